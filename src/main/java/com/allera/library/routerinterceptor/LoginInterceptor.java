/*
 * Routes each ARouter navigation by its path. A request for /app/Second is interrupted and a
 * separate navigation to /app/Third is started in its place, while any other path, or a null
 * postcard, is passed on unchanged. init and process both log through Log.e.
 */
package com.allera.library.routerinterceptor;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;

@Interceptor(name = "Login", priority = 1)
public final class LoginInterceptor implements IInterceptor {
    @Override
    public void init(Context context) {
        Log.e("LoginInterceptor", "init: ");
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback interceptorCallback) {
        Log.e("LoginInterceptor", "process: " + (postcard == null ? null : postcard.getPath()));

        // A null postcard gives a null path, which never equals the string, so it falls through to
        // the continue branch.
        if ("/app/Second".equals(postcard == null ? null : postcard.getPath())) {
            if (interceptorCallback != null) {
                interceptorCallback.onInterrupt(null);
            }
            // The redirect builds a fresh postcard, and its path does not match /app/Second.
            ARouter.getInstance().build("/app/Third").navigation();
        } else if (interceptorCallback != null) {
            interceptorCallback.onContinue(postcard);
        }

    }
}
