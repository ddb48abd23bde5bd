// Stand-in for JVerification's cn.jiguang.verifysdk.api.VerifyListener (JVerification is not served): the answer
// to loginAuth; on code 6000 content is the login token.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
