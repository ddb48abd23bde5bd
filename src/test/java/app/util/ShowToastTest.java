package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A toast asked for off the main thread shows on the main thread, and the asking thread goes on. */
@RunWith(RobolectricTestRunner.class)
public class ShowToastTest {
    @Test
    public void toastFromAWorkerThread() throws Exception {
        Thread worker = new Thread(() -> AppHelperKt.showToast("网络异常", RuntimeEnvironment.getApplication()));
        worker.start();
        worker.join(2000);
        assertFalse(worker.isAlive());
        ShadowLooper.idleMainLooper();
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
