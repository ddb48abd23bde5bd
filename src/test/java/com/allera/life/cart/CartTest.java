/*
 * Exercises the shopping-cart screen against the test backend. setUp logs in, adds three lines
 * through CartViewModel, then opens ShoppingCartActivity and waits for its rows. The helpers find
 * a row by product-name prefix, read texts and confirm the latest dialog. Each test clicks through
 * ticking, quantities, deletion, settling or navigation and checks the totals and screens that
 * follow. The prices in setUp's comments are what the expected totals are built from: only ticked,
 * available lines count, at member price.
 */
package com.allera.life.cart;

import static com.allera.life.login.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allera.life.R;
import com.allera.life.model.CartGoodsModel;
import com.allera.life.ui.activity.ShoppingCartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppPrefs;
import app.viewmodel.CartViewModel;
import backend.BackendServer;

/** The cart, shown by /app/trolleyList (ShoppingCartActivity with the cart fragment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CartTest {
    private ShoppingCartActivity activity;

    @Before
    public void setUp() {
        freshBackend();
        logIn("13800000001", "abc123");
        CartViewModel model = new CartViewModel();
        AppPrefs.instance.setDept("101");
        // Each add is awaited before the next step, so every request has finished before the area
        // is switched.
        model.toggleCartGoods(-1, 1, 1001);        // line 1, greens 4.50, member 3.99
        await(() -> lines(model) == 1);
        model.toggleCartGoods(-1, 3, 1003);        // line 2, potatoes 6.00, member 5.60
        await(() -> lines(model) == 2);
        AppPrefs.instance.setDept("102");
        model.toggleCartGoods(-1, 8, 1010);        // line 3, flour: sold in area 102 only
        await(() -> lines(model) == 3);
        // The area goes back to 101 before the screen opens, so the flour line, sold only in 102,
        // shows as not sold here.
        AppPrefs.instance.setDept("101");
        activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        await(() -> row("上海青") != null);
    }

    @After
    public void tearDown() {
        done();
    }

    private static int lines(CartViewModel model) {
        // A cart that has not loaded yet counts as zero lines.
        return model.getCartInfo().getValue() == null ? 0 : model.getCartInfo().getValue().getTrolleysList().size();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recycler_cart_goods);
    }

    /** The shown row of the line whose name starts with the product name, or null. */
    private View row(String product) {
        RecyclerView list = list();
        // Only rows the RecyclerView has attached are searched, so a row that isn't laid out also
        // reads as null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_goods_name);
            if (name != null && name.getText().toString().startsWith(product)) return list.getChildAt(i);
        }
        return null;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String summary() {
        return text(activity.getWindow().getDecorView(), R.id.tv_summary);
    }

    private void confirmDialog(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_dialog_msg));
        // Confirm is pressed only after the message matched, so an unexpected dialog fails the
        // test instead of being confirmed.
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void job1_linesPricesReasonsAndTotals() {
        View greens = row("上海青");
        assertEquals("上海青 500g", text(greens, R.id.tv_goods_name));
        assertEquals("¥4.5/份", text(greens, R.id.tv_origin_price));
        // The original price is struck through because the line is charged at member price.
        assertTrue((((TextView) greens.findViewById(R.id.tv_origin_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("1", text(greens, R.id.tv_num));
        View flour = row("高筋面粉");
        assertEquals("当前区域不售", text(flour, R.id.tv_err));
        assertEquals(View.GONE, flour.findViewById(R.id.goods_num_view).getVisibility());
        // The total is 3.99 + 5.60 = 9.59 for the two available lines; the flour line adds
        // nothing.
        assertEquals("合计：¥9.59", summary());
        // The saving is (4.50 + 6.00) − 9.59 = 0.91.
        assertEquals("共优惠¥0.91", text(activity.getWindow().getDecorView(), R.id.tv_discount_detail));
    }

    @Test
    public void job1_anEmptyCartShowsItsEmptyState() {
        logIn("13800000002", "lisi888");
        activity.getViewModel().refreshCart();
        // An empty cart leaves one adapter item, the empty-state view, and no product rows.
        await(() -> list().getAdapter().getItemCount() == 1 && row("上海青") == null);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bottom).getVisibility());
        assertTrue(activity.findViewById(R.id.tv_choose_goods) != null);
    }

    @Test
    public void job2_tickOneAndAllAndUnavailableLinesStayUnticked() {
        row("上海青").findViewById(R.id.iv_goods_checked).performClick();
        // Unticking the greens leaves only the potatoes: 5.60, shown as 5.6.
        await(() -> summary().equals("合计：¥5.6"));
        activity.findViewById(R.id.layout_checked).performClick();
        // The first tick-all click ticks both available lines again (3.99 + 5.60); the second
        // unticks everything, giving 0.
        await(() -> summary().equals("合计：¥9.59"));
        activity.findViewById(R.id.layout_checked).performClick();
        await(() -> summary().equals("合计：¥0"));
        // With everything unticked, tapping the flour line's box must leave no line whose optType
        // is "1".
        row("高筋面粉").findViewById(R.id.iv_goods_checked).performClick();
        for (CartGoodsModel line : activity.getViewModel().getCartInfo().getValue().getTrolleysList()) {
            assertNotEquals("1", line.getOptType());
        }
    }

    @Test
    public void job3_plusChangesTheQuantityAndMinusAtOneAsksToDelete() {
        row("上海青").findViewById(R.id.iv_plus).performClick();
        await(() -> "2".equals(text(row("上海青"), R.id.tv_num)));
        // Two greens at 3.99 plus the potatoes: 7.98 + 5.60 = 13.58.
        await(() -> summary().equals("合计：¥13.58"));
        row("上海青").findViewById(R.id.iv_dec).performClick();
        await(() -> "1".equals(text(row("上海青"), R.id.tv_num)));
        row("土豆").findViewById(R.id.tv_num).performClick();      // the number dialog
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_num)).setText("5");
        dialog.findViewById(R.id.tv_confirm).performClick();
        await(() -> "5".equals(text(row("土豆"), R.id.tv_num)));
        // The greens are back at 1, so minus now asks to delete the line instead of lowering it.
        row("上海青").findViewById(R.id.iv_dec).performClick();
        assertEquals("确定要删除该商品吗?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_msg));
    }

    @Test
    public void job4_deleteOneLineAndAllTickedLines() {
        row("上海青").findViewById(R.id.iv_dec).performClick();   // line 1 at quantity 1
        confirmDialog("确定要删除该商品吗?");
        await(() -> row("上海青") == null);
        // A long press on a row leads to the same delete confirmation.
        row("土豆").performLongClick();
        confirmDialog("确定要删除该商品吗?");
        await(() -> row("土豆") == null);
        activity.getViewModel().toggleCartGoods(-1, 12, 1014);
        await(() -> row("生菜") != null);
        // tv_func deletes the ticked lines; the flour line was never ticked, so it stays.
        activity.findViewById(R.id.tv_func).performClick();
        confirmDialog("确定删除商品吗");
        await(() -> row("生菜") == null);
        assertTrue(row("高筋面粉") != null);
    }

    @Test
    public void job5_settleNeedsTheAreaMinimumThenOpensTheOrderPage() {
        TextView settle = activity.findViewById(R.id.tv_confirm);
        assertFalse(settle.isEnabled());
        // With 9.59 ticked and 10.41 still missing, the area's minimum works out to 20.00.
        assertEquals("差¥10.41起送", settle.getText().toString());
        activity.getViewModel().toggleCartGoods(5, 5, 1006);
        await(() -> "去结算".equals(settle.getText().toString()));
        // This drains any Flutter page opened earlier, so the next read returns the page the
        // settle click opens.
        nextFlutterPage();
        settle.performClick();
        assertEquals("/page/confirmOrderPage", nextFlutterPage());
    }

    @Test
    public void job6_aLineOpensItsProductPage() {
        nextFlutterPage();
        row("上海青").performClick();
        assertEquals("/page/good_detail", nextFlutterPage());
    }

    @Test
    public void job6_theEmptyCartButtonOpensTheGoodsTab() {
        // MainActivity navigates through ARouter, so the router's static set-up is rebuilt for
        // this test's application first.
        com.allera.life.RouterReset.restart();
        logIn("13800000002", "lisi888");
        AppPrefs.instance.setNotificationRemind(true);
        com.allera.life.ui.activity.MainActivity main = Robolectric.buildActivity(com.allera.life.ui.activity.MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_nav).findViewById(R.id.page_shop_cart).performClick();
        await(() -> main.findViewById(R.id.tv_choose_goods) != null && main.findViewById(R.id.tv_choose_goods).isShown());
        main.findViewById(R.id.tv_choose_goods).performClick();
        // Tapping the empty cart's button moves the main pager to page 1.
        await(() -> ((androidx.viewpager2.widget.ViewPager2) main.findViewById(R.id.pager_main)).getCurrentItem() == 1);
    }

    @Test
    public void job7_theScreenShowsItsLoadingDialogAndToasts() {
        activity.getViewModel().toggleCartGoods(-1, 10, 1012);
        // This is checked right after the call, with no looper idling, so the dialog has to be
        // shown as the request starts.
        assertTrue(activity.loadingDialog.isShowing());
        awaitToast("已添加至购物车");
        await(() -> !activity.loadingDialog.isShowing());
        await(() -> row("苹果") != null);
    }
}
