/*
 * An activity that receives the pay SDK's result and forwards it to the Flutter "/page/payResult"
 * page. Both init and onNewIntent pass the current intent to ICBCAPI.handleIntent, which calls
 * back onResp or onErr on this handler. Each callback builds the same argument map with the order
 * id taken from the static payId, then finishes the activity. Companion.setPayId must therefore
 * run before the result arrives, or the page receives 0.
 */
package com.allera.life.icbcPay;

import android.content.Intent;
import android.view.View;

import com.allera.life.widget.AppBar;
import com.icbc.paysdk.ICBCAPI;
import com.icbc.paysdk.IPayEventHandler;
import com.icbc.paysdk.model.PayResp;
import com.icbc.paysdk.model.ReqErr;

import app.base.BaseActivity;
import app.router.AppRouter;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PayResultHandler extends BaseActivity implements IPayEventHandler {

    /**
     * Process-wide state shared by the Companion setter and both result callbacks.
     */
    public static int payId = 0;


    public static final Companion companion = new Companion(null);


    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void setPayId(int id) {
            PayResultHandler.payId = id;
        }
    }

    @Override
    public void init() {
        ICBCAPI.getInstance().handleIntent(getIntent(), this);
    }

    @Override
    public void onErr(ReqErr reqErr) {
        // An error always reports paySuccess as false.
        AppRouter.INSTANCE.navigateFlutter(
                "/page/payResult",
                MapsKt.mapOf(
                        TuplesKt.to("selfPay", true),
                        TuplesKt.to("paySuccess", false),
                        TuplesKt.to("id", payId),
                        TuplesKt.to("amount", 0)
                )
        );
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that later getIntent calls see the new intent; then the new
        // result is handled.
        setIntent(intent);
        ICBCAPI.getInstance().handleIntent(intent, this);
    }

    @Override
    public void onResp(PayResp payResp) {
        AppRouter.INSTANCE.navigateFlutter(
                "/page/payResult",
                MapsKt.mapOf(
                        TuplesKt.to("selfPay", true),
                        TuplesKt.to("paySuccess", Intrinsics.areEqual(payResp == null ? null : payResp.getTranCode(), "1")),
                        TuplesKt.to("id", payId),
                        TuplesKt.to("amount", 0)
                )
        );
        finish();
    }

    @Override
    public AppBar getAppBar() {
        // No app bar and, below, a blank content view, because the activity only relays the
        // result.
        return null;
    }

    @Override
    public View createContentView() {
        return new View(this);
    }
}
