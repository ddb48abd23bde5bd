/*
 * Shared helpers for toasts, logging, opening the app store, a login gate, a stored quick type,
 * banner routing, tab title styling and a clickable consent line. Toasts always end up on the main
 * thread. The login gate reads the token through AppPrefs, and routing, login and consent links
 * all hand navigation to AppRouter. Each `$default` companion reads a bitmask of omitted
 * arguments, fills those from fixed defaults or the application context, then calls the full
 * method.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.router.AppRouter;

import com.allera.life.LifeApp;
import com.allera.life.model.IndexBannerModel;
import com.google.android.material.tabs.TabLayout;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * 公共扩展方法
 */
public final class AppHelperKt {
    /**
     * 弹窗吐司
     */
    public static final void showToast(Object obj, Context context) {
        String obj2;
        // Returns without showing anything when the object, the context or its string form is
        // missing or empty, so showToast("", ctx) shows nothing.
        if (obj == null || context == null || (obj2 = obj.toString()) == null || TextUtils.isEmpty(obj2)) {
            return;
        }
        // Off the main thread the toast is posted to the main thread, so the calling thread goes on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, obj2, Toast.LENGTH_SHORT).show();
            return;
        }
        String text = obj2;
        new android.os.Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    /**
     * Bit 2 of i marks the context as omitted, so mask 2 uses the application context; obj2 is
     * never read.
     */
    public static void showToast$default(Object obj, Context context, int i, Object obj2) {
        if ((i & 2) != 0) {
            context = LifeApp.Companion.getAppContext();
        }
        showToast(obj, context);
    }

    /**
     * 打印日志
     */
    public static final void logShow(Object obj, String tag, String prefix) {
        // Logged at error level. A non-empty prefix is put first: obj 5 with prefix "net" logs
        // "net:showLog: 5".
        Log.e(tag, prefix + (prefix.length() == 0 ? "" : ":") + "showLog: " + obj);
    }

    /**
     * Bit 2 defaults the tag to "TAG" and bit 4 the prefix to empty, so mask 6 with obj 5 logs
     * "showLog: 5" under tag TAG.
     */
    public static void logShow$default(Object obj, String str, String str2, int i, Object obj2) {
        if ((i & 2) != 0) {
            str = "TAG";
        }
        if ((i & 4) != 0) {
            str2 = "";
        }
        logShow(obj, str, str2);
    }

    /**
     * 跳转应用市场
     */
    public static final void openMarket(Context context) {
        // Builds a market details URI for this app's own package name.
        Uri parse = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, parse);
        // Required when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The store page opens only when some activity can handle the URI; otherwise a notice is
        // toasted through the application context (mask 2).
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            showToast$default("手机未安装应用市场", null, 2, null);
        }
    }

    /**
     * 未登录时返回 true，并可跳转登录页
     */
    public static final boolean checkLogin(boolean jump) {
        // A null token (preference file unavailable) and an empty one both count as logged out, so
        // callers go on only when this returns false.
        String token = AppPrefs.instance.getToken();
        if (token == null || token.length() == 0) {
            if (jump) {
                AppRouter.INSTANCE.navigateNative("/app/loginDispatcher");
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 makes jump default to true, so a logged-out check with no argument also opens the
     * login dispatcher route.
     */
    public static boolean checkLogin$default(boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        return checkLogin(z);
    }

    /**
     * 读取 quick_type
     */
    public static final String getQuickType(Context context) {
        // Falls back to "1" when nothing is stored; the file and key are both named quick_type,
        // the same pair setQuickType writes.
        String string = context.getSharedPreferences("quick_type", Context.MODE_PRIVATE).getString("quick_type", "1");
        if (string == null) {
            throw new NullPointerException();
        }
        return string;
    }

    /**
     * Bit 1 substitutes the application context; if that is not yet set, a NullPointerException is
     * thrown instead of passing null on.
     */
    public static String getQuickType$default(Context context, int i, Object obj) {
        if ((i & 1) != 0) {
            context = LifeApp.Companion.getAppContext();
            if (context == null) {
                throw new NullPointerException();
            }
        }
        return getQuickType(context);
    }

    /**
     * commit writes synchronously, so a following getQuickType already sees the new value; the
     * annotation silences the lint hint to use apply.
     */
    @SuppressLint({"ApplySharedPref"})
    public static final void setQuickType(String str, Context context) {
        context.getSharedPreferences("quick_type", Context.MODE_PRIVATE).edit().putString("quick_type", str).commit();
    }

    /**
     * Bit 2 substitutes the application context, throwing NullPointerException when it is not yet
     * set.
     */
    public static void setQuickType$default(String str, Context context, int i, Object obj) {
        if ((i & 2) != 0) {
            context = LifeApp.Companion.getAppContext();
            if (context == null) {
                throw new NullPointerException();
            }
        }
        setQuickType(str, context);
    }

    /**
     * Routes on pushType: 1 opens goods detail, 2 opens a web page titled by name, 3 opens
     * pushContent as an external URL, 4 opens live detail, 5 uses pushContent itself as a Flutter
     * route; null or any other type does nothing.
     */
    public static final void handlePush(IndexBannerModel indexBannerModel, Context context) {
        Integer pushType = indexBannerModel.getPushType();
        String str = "";
        if (pushType != null && pushType.intValue() == 1) {
            AppRouter appRouter = AppRouter.INSTANCE;
            String pushContent = indexBannerModel.getPushContent();
            int goodsId = -1;
            if (pushContent != null) {
                // A null pushContent, or a null result from toIntOrNull, gives id -1, which is still
                // navigated to.
                Integer parsedId = StringsKt.toIntOrNull(pushContent);
                goodsId = parsedId == null ? -1 : parsedId.intValue();
            }
            // pushContent "42" navigates with {goodId: 42}.
            appRouter.navigateFlutter("/page/good_detail", MapsKt.mapOf(TuplesKt.to("goodId", Integer.valueOf(goodsId))));
        } else if (pushType != null && pushType.intValue() == 2) {
            AppRouter appRouter2 = AppRouter.INSTANCE;
            String name = indexBannerModel.getName();
            if (name == null) {
                name = "";
            }
            String pushContent2 = indexBannerModel.getPushContent();
            if (pushContent2 != null) {
                str = pushContent2;
            }
            appRouter2.openWeb(name, str);
        } else if (pushType != null && pushType.intValue() == 3) {
            // pushContent is passed as-is, null included; this is the only branch that uses
            // context.
            AppRouter.INSTANCE.openExternalUrl(indexBannerModel.getPushContent(), context);
        } else if (pushType != null && pushType.intValue() == 4) {
            AppRouter appRouter3 = AppRouter.INSTANCE;
            String pushContent3 = indexBannerModel.getPushContent();
            int liveId = -1;
            if (pushContent3 != null) {
                Integer parsedId2 = StringsKt.toIntOrNull(pushContent3);
                // Same parsing as type 1: "7" gives liveId 7, while a null or non-numeric value
                // gives -1.
                liveId = parsedId2 == null ? -1 : parsedId2.intValue();
            }
            appRouter3.navigateFlutter("/page/liveDetail", MapsKt.mapOf(TuplesKt.to("liveId", Integer.valueOf(liveId))));
        } else if (pushType != null && pushType.intValue() == 5) {
            AppRouter appRouter4 = AppRouter.INSTANCE;
            String pushContent4 = indexBannerModel.getPushContent();
            if (pushContent4 != null) {
                str = pushContent4;
            }
            // A null pushContent becomes an empty route string.
            appRouter4.navigateFlutter(str);
        }
    }

    /**
     * Tabs without text are left alone. The text is rebuilt from its plain string each call, so
     * spans from earlier calls are dropped rather than stacked.
     */
    public static final void applyTabTextStyle(boolean bold, TabLayout.Tab tab) {
        CharSequence trimmed;
        if (tab == null || tab.getText() == null) {
            return;
        }
        // The trimmed title replaces the tab text; bold applies across the whole title.
        trimmed = StringsKt.trim(String.valueOf(tab.getText()));
        String obj = trimmed.toString();
        SpannableString spannableString = new SpannableString(obj);
        spannableString.setSpan(new StyleSpan(bold ? Typeface.BOLD : Typeface.NORMAL), 0, obj.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tab.setText(spannableString);
    }

    /**
     * Both links open their document in the in-app web view, drawn in a fixed color without
     * underline; the second link also clears any shadow layer.
     */
    public static final SpannableString createAgreementText() {
        SpannableString spannableString = new SpannableString("我已阅读并同意示例平台《用户协议》、《隐私政策》");
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AppRouter.INSTANCE.openWeb("用户协议", "https://app.example/h5/app/agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(Color.parseColor("#6633cc"));
                textPaint.setUnderlineText(false);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AppRouter.INSTANCE.openWeb("隐私政策", "https://app.example/h5/app/private.html");
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(Color.parseColor("#6633cc"));
                textPaint.setUnderlineText(false);
                textPaint.clearShadowLayer();
            }
        };
        // Offsets fit this exact sentence: 11–17 covers 《用户协议》 and 18–24 covers 《隐私政策》, brackets
        // included, so changing the text means recounting them.
        spannableString.setSpan(agreementSpan, 11, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 18, 24, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
