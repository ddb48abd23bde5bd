package com.allera.life;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.RuntimeEnvironment;

/**
 * ARouter keeps its set-up in statics (application, main-looper handler, routes) that outlive one test's
 * application and looper; LifeApp starts it once per process. Tests that navigate call restart() first.
 */
public final class RouterReset {
    private RouterReset() {
    }

    public static void restart() {
        ARouter.openDebug(); // destroy() works in debug mode only
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
    }
}
