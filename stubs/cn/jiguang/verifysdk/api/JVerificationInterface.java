// Stand-in for JVerification's cn.jiguang.verifysdk.api.JVerificationInterface (the carrier one-key sign-in
// service, the SIM and JVerification's server are not served). Whether one-key login is available is a setting:
// the system property jverify.enable ("true" = available; unset or anything else = not available, the default).
// init always answers 8000 (initialised). Available: checkVerifyEnable true, preLogin 7000, loginAuth 6000 with
// the token from the system property jverify.token (default "jverify-stand-in-token"), operator "CM".
// Not available: checkVerifyEnable false, preLogin 7001, loginAuth 6001 "fetch loginToken failed".
// Answers come on the main looper. No authorisation page is shown, so dismissLoginAuthActivity does nothing.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    private static final String DEFAULT_TOKEN = "jverify-stand-in-token";

    private static boolean enabled() {
        return Boolean.parseBoolean(System.getProperty("jverify.enable"));
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        post(() -> callback.onResult(8000, "init success"));
    }

    public static boolean checkVerifyEnable(Context context) {
        return enabled();
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        boolean enabled = enabled();
        post(() -> listener.onResult(enabled ? 7000 : 7001, enabled ? "preLogin success" : "preLogin failed"));
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        if (enabled()) {
            String token = System.getProperty("jverify.token", DEFAULT_TOKEN);
            post(() -> listener.onResult(6000, token, "CM"));
        } else {
            post(() -> listener.onResult(6001, "fetch loginToken failed", null));
        }
    }

    public static void dismissLoginAuthActivity() {
    }
}
