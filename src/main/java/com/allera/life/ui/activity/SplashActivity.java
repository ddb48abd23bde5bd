/*
 * The startup screen, which gates the app on the user's consent. Until AppPrefs records agreement,
 * it shows a confirm dialog with the spanned agreement text, and the agree action saves consent.
 * The map, QbSdk and JVerification SDKs are set up in this class only on that agree tap, and
 * launches with consent already saved skip that setup. Either way it then opens the guide or the
 * main screen and finishes itself.
 */
package com.allera.life.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import app.base.BaseActivity;
import app.ui.binding.SplashBinding;
import ui.dialog.ConfirmDialog;
import app.ui.listener.SplashClickListener;
import app.util.AppHelperKt;
import app.util.AppPrefs;
import app.util.SpannableBuilderKt;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.allera.life.util.SpannableData;
import com.tencent.smtt.sdk.QbSdk;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

public final class SplashActivity extends BaseActivity {
    public SplashBinding binding;

    @Override
    public boolean needsRouterInject() {
        return false;
    }

    /**
     * Joins six SpannableData pieces, each with a 14dp size span. The two link pieces also get the
     * link color and a clickable span that opens the matching web page.
     */
    public final CharSequence buildAgreementText() {
        return SpannableBuilderKt.combine(
                new SpannableData("请您务必审慎阅读、充分理解\"用户协议\"和\"隐私政策\"各条款，包括但不限于:我们需要收集你的设备信息、操作日志等个人信息。\n",
                        CollectionsKt.mutableListOf(new CharacterStyle[]{new AbsoluteSizeSpan(14, true)})),
                new SpannableData("请阅读", CollectionsKt.mutableListOf(new CharacterStyle[]{new AbsoluteSizeSpan(14, true)})),
                new SpannableData("《用户协议》", CollectionsKt.mutableListOf(new CharacterStyle[]{new AbsoluteSizeSpan(14, true),
                        new ForegroundColorSpan(Color.parseColor("#6633cc")), new UserAgreementSpan()})),
                new SpannableData("和", CollectionsKt.mutableListOf(new CharacterStyle[]{new AbsoluteSizeSpan(14, true)})),
                new SpannableData("《隐私政策》", CollectionsKt.mutableListOf(new CharacterStyle[]{new AbsoluteSizeSpan(14, true),
                        new ForegroundColorSpan(Color.parseColor("#6633cc")), new PrivacyPolicySpan()})),
                new SpannableData("了解详情信息。如你同意，请点击\"同意\"开始接受我们的服务",
                        CollectionsKt.mutableListOf(new CharacterStyle[]{new AbsoluteSizeSpan(14, true)}))
        );
    }

    @Override
    public void init() {
        showAgreementOrProceed();
    }

    @Override
    public View createContentView() {
        binding = SplashBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public final void showAgreementOrProceed() {
        // Consent is checked on every start, so the dialog shows on each launch until agreement
        // has been saved.
        if (!AppPrefs.instance.isAgree()) {
            SplashActivity activity = this;
            ConfirmDialog.instance.showConfirm(this,
                    buildAgreementText(),
                    "温馨提示", "拒绝", "同意",
                    Gravity.START, false, true, false,
                    SplashClickListener.instance,
                    v -> {
                        // The lambda captures this activity so that the static onAgreeClick can
                        // move on and finish it.
                        onAgreeClick(activity, v);
                    }
            );
        } else {
            proceedToMain(false);
        }
    }

    public static void onRejectClick(View clickedView) {
        exitApp(clickedView);
    }

    public static final void exitApp(View clickedView) {
        // This ends the whole process, not only this activity.
        System.exit(0);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

    public static final void onAgreeClick(SplashActivity activity, View clickedView) {
        // Consent is saved before moving on, so the next launch takes the isAgree branch and skips
        // the dialog.
        AppPrefs.instance.setAgree();
        activity.proceedToMain(true);
    }


    public final void proceedToMain(boolean agreed) {
        // SDK setup runs only when the caller passes true, which onAgreeClick does.
        // showAgreementOrProceed passes false.
        if (agreed) {
            SDKInitializer.initialize(this);
            SDKInitializer.setCoordType(CoordType.GCJ02);

            Pair[] configs = new Pair[2];
            Boolean enabled = Boolean.TRUE;
            // Both TBS flags are set to true and go to initTbsSettings before initX5Environment is
            // called.
            configs[0] = TuplesKt.to("use_speedy_classloader", enabled);
            configs[1] = TuplesKt.to("use_dexloader_service", enabled);
            QbSdk.initTbsSettings(MapsKt.mapOf(configs));
            QbSdk.initX5Environment(this, new com.allera.life.X5InitCallback());

            JVerificationInterface.setDebugMode(false);
            // The init result is handed to onJVerifyInit with its code and message.
            JVerificationInterface.init(this, (code, message) -> {
                onJVerifyInit(this, code, message);
            });
        }
        // When isGuide is true the user goes to GuideActivity, otherwise to MainActivity. finish
        // then takes the splash off the back stack.
        if (AppPrefs.instance.isGuide()) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    public static final void onJVerifyInit(SplashActivity activity, int code, String message) {
        AppHelperKt.logShow$default("极光认证初始化: " + code + "--" + message,
                null, null, 6, null);
        // Only code 8000 goes on to preLogin, called with 10000. Any other code is only logged.
        if (code == 8000) {
            JVerificationInterface.preLogin(activity, 10000, (code1, msg1) -> {
                onPreLoginResult(code1, msg1);
            });
        }
    }

    public static final void onPreLoginResult(int code, String message) {
        AppHelperKt.logShow$default("极光认证预取号: " + code + "---" + message,
                null, null, 6, null);
    }
}
