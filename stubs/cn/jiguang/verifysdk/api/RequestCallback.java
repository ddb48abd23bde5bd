// Stand-in for JVerification's cn.jiguang.verifysdk.api.RequestCallback (JVerification is not served): the
// answer to init.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
