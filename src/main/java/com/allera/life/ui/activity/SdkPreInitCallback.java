/*
 * Takes the QbSdk pre-init notices and only logs them. It writes one line when the core finishes
 * and one carrying the success flag, such as "onViewInitFinished-true", when the view finishes.
 */
package com.allera.life.ui.activity;

import com.tencent.smtt.sdk.QbSdk;

import app.util.AppHelperKt;

import kotlin.jvm.internal.Intrinsics;

public final class SdkPreInitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onCoreInitFinished() {
        AppHelperKt.logShow$default("onCoreInitFinished", null, null, 6, null);
    }

    @Override
    public void onViewInitFinished(boolean isSuccess) {
        AppHelperKt.logShow$default(Intrinsics.stringPlus("onViewInitFinished-", isSuccess),
                null, null, 6, null);
    }
}
