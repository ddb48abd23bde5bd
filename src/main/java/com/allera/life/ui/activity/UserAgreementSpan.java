/*
 * A clickable span for the user-agreement phrase in the splash agreement text. A tap opens the
 * agreement page through AppRouter.openWeb, and the span draws in the link color with no
 * underline.
 */
package com.allera.life.ui.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.router.AppRouter;

import kotlin.jvm.internal.Intrinsics;

public final class UserAgreementSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        AppRouter.INSTANCE.openWeb("用户协议", "https://company.example/h5/app/agreement.html");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // This matches the ForegroundColorSpan that SplashActivity puts on the same phrase, so the
        // link looks the same.
        ds.setColor(Color.parseColor("#6633cc"));
        ds.setUnderlineText(false);
    }
}
