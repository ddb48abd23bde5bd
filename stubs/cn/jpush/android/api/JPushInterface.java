// Stand-in for JPush's cn.jpush.android.api.JPushInterface (JPush and its push server are not served).
// setAlias/deleteAlias succeed at once (error code 0) and report the result as JPush does: a broadcast with the
// action cn.jpush.android.intent.RECEIVE_MESSAGE to the app's own package, which the app's JPushMessageReceiver
// (declared in the manifest with that action) turns into onAliasOperatorResult. No push is ever received.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OPERATION = "jpush.operation";
    public static final String EXTRA_ALIAS = "jpush.alias";
    public static final String EXTRA_SEQUENCE = "jpush.sequence";
    public static final String EXTRA_ERROR_CODE = "jpush.error_code";
    public static final String OPERATION_ALIAS = "alias";

    public static void setAlias(Context context, int sequence, String alias) {
        reportAlias(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        reportAlias(context, sequence, null);
    }

    private static void reportAlias(Context context, int sequence, String alias) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_OPERATION, OPERATION_ALIAS)
                .putExtra(EXTRA_ALIAS, alias)
                .putExtra(EXTRA_SEQUENCE, sequence)
                .putExtra(EXTRA_ERROR_CODE, 0));
    }
}
