// Stand-in for JVerification's cn.jiguang.verifysdk.api.PreLoginListener (JVerification is not served): the
// answer to preLogin.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
