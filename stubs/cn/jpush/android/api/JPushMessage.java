// Stand-in for JPush's cn.jpush.android.api.JPushMessage (JPush and its push server are not served): the result
// of an alias operation, as JPushMessageReceiver hands it to onAliasOperatorResult.
package cn.jpush.android.api;

public class JPushMessage {
    private final String alias;
    private final int sequence;
    private final int errorCode;

    public JPushMessage(String alias, int sequence, int errorCode) {
        this.alias = alias;
        this.sequence = sequence;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', sequence=" + sequence + ", errorCode=" + errorCode + "}";
    }
}
