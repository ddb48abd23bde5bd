/*
 * Receives push SDK callbacks. Only the alias-operation result is overridden: it is passed to the
 * base class first, then written to the error log with the message appended.
 */
package com.allera.life.net;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import kotlin.jvm.internal.Intrinsics;

public final class PushReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        super.onAliasOperatorResult(context, message);
        Log.e("TAG", Intrinsics.stringPlus("onAliasOperatorResult: ", message));
    }
}
