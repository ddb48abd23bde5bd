/*
 * Builds ReaderActivity from an intent holding a title and a file path whose extension the reader
 * refuses. It then checks the title bar text, that a TbsReaderView is the first child of the
 * binding's frame layout, and that the unsupported-type toast is shown.
 */
package com.allera.life.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.allera.life.R;
import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The document reader. */
@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {

    @Test
    public void showsTitleAndReportsATypeTheReaderDoesNotTake() {
        Intent intent = new Intent().putExtra("title", "订单导出").putExtra("filePath", "/data/orderExport/order.xyz");
        ReaderActivity activity = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        assertEquals("订单导出", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(activity.binding.frameLayout.getChildAt(0) instanceof TbsReaderView);
        assertEquals("暂不支持打开该类型的文件", ShadowToast.getTextOfLatestToast());
    }
}
