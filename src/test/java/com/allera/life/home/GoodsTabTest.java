/*
 * Drives the goods tab that MainActivity shows, and AllGoodsActivity opened by route, under
 * Robolectric. It checks category tabs, the third-level chip strip, sort and filter, cart
 * quantities and navigation. Each test starts from setUp: a fresh backend, a restarted router,
 * dept "101" and a new SortConfig. tearDown stops the backend. goodsTab taps the goods page and
 * waits until the goods list holds five products, so assertions begin after the first load. Lists
 * are read through HomeSteps helpers, which lay them out at 1080 by 4000 pixels so rows exist as
 * view holders before they are tapped or read.
 */
package com.allera.life.home;

import static com.allera.life.home.HomeSteps.*;
import static com.allera.life.login.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allera.life.R;
import com.allera.life.model.PmsProduct;
import com.allera.life.ui.activity.AllGoodsActivity;
import com.allera.life.ui.activity.MainActivity;
import com.allera.life.ui.activity.ShoppingCartActivity;
import com.google.android.material.tabs.TabLayout;

import app.adapter.GoodsAdapter;
import app.adapter.ThirdClassicAdapter;
import app.home.index.MainTabPage;
import app.router.AppRouter;
import app.util.AppPrefs;
import backend.BackendServer;
import config.SortConfigStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The goods tab (MainTabPage) as MainActivity hosts it, and All goods, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTabTest {

    @Before
    public void setUp() {
        freshBackend();
        com.allera.life.RouterReset.restart();
        // The dept is set before any activity starts; the product names and counts the tests
        // expect are the ones returned for dept "101".
        AppPrefs.instance.setDept("101");
        // the store keeps its preferences in a static: no sort left from another test
        SortConfigStore.INSTANCE.saveConfig(new com.allera.life.SortConfig());
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private View goodsTab(MainActivity a) {
        tap(a, R.id.page_goods);
        MainTabPage page = tab(a, MainTabPage.class);
        // getView is checked first because requireView throws while the fragment has no view. The
        // count of 5 is the first category's products, the five names goodsTabLoadsTheTree
        // asserts.
        await(() -> page.getView() != null && count(list(page.requireView(), R.id.recycler_classic_goods)) == 5);
        return page.requireView();
    }

    /**
     * Returns an empty list instead of failing when no adapter is set. That lets await conditions
     * that compare names be polled before anything has loaded.
     */
    private static List<String> names(RecyclerView goods) {
        List<String> out = new ArrayList<>();
        if (goods.getAdapter() == null) return out; // set when the first answer arrives
        for (PmsProduct p : ((GoodsAdapter) goods.getAdapter()).getData()) out.add(p.getName());
        return out;
    }

    private static TabLayout tabs(View page) {
        return page.findViewById(R.id.tab_classic);
    }

    /** First-level tabs, second-level list, third-level strip, products under sticky headers; detail, search. */
    @Test
    public void goodsTabLoadsTheTree() {
        View page = goodsTab(startMain());
        assertEquals(2, tabs(page).getTabCount());
        assertEquals("生鲜", tabs(page).getTabAt(0).getText().toString());
        // The first category shows two second-level rows and two third-level chips.
        assertEquals(2, count(list(page, R.id.recycler_classic)));
        assertEquals(2, count(list(page, R.id.recycler_third_classic)));
        RecyclerView goods = list(page, R.id.recycler_classic_goods);
        assertEquals(List.of("上海青", "菠菜", "生菜", "土豆", "胡萝卜"), names(goods));
        assertEquals(1, goods.getItemDecorationCount());
        // On the main tab the cart icon is hidden and the sort icon shown. allGoodsWithIds asserts
        // the reverse for AllGoodsActivity.
        assertEquals(View.GONE, page.findViewById(R.id.iv_cart).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_sort).getVisibility());

        // A product opens its detail page, the search bar the search page
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Started activities were cleared just above, so the next started activity read afterwards
        // comes from this tap.
        tapRow(goods, 0, 0);
        assertEquals("/page/good_detail", nextFlutterPage());
        page.findViewById(R.id.view_search).performClick();
        assertEquals("/page/search", nextFlutterPage());
    }

    /** First level, second level, third-level chip scrolls the list; scrolling moves the chip. */
    @Test
    public void pickCategoriesAndFollowTheStrip() {
        View page = goodsTab(startMain());
        RecyclerView goods = list(page, R.id.recycler_classic_goods);
        RecyclerView strip = list(page, R.id.recycler_third_classic);
        ThirdClassicAdapter chips = (ThirdClassicAdapter) strip.getAdapter();
        assertEquals(111, chips.getSelectedId());

        // The list is measured 300 pixels high instead of 4000, so only a few rows fit and
        // position 3 has to be scrolled into view. Measure comes before scrollToPosition and
        // layout. After layout the strip's selection moves from 111 to 112.
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        goods.scrollToPosition(3);
        goods.layout(0, 0, 1080, 300);
        assertEquals("the strip follows the list", 112, chips.getSelectedId());

        // Tapping the first chip scrolls the list back and selects 111 again.
        tapRow(strip, 0, 0);
        assertEquals(111, chips.getSelectedId());

        // The second first-level tab reloads the goods asynchronously to the single product 东北大米,
        // and its chip 211 becomes selected.
        tabs(page).getTabAt(1).select();
        await(() -> names(goods).equals(List.of("东北大米")));
        assertEquals(211, chips.getSelectedId());
        // Tapping the second second-level row reloads to 花生油, whose category leaves one chip in
        // the strip.
        tapRow(list(page, R.id.recycler_classic), 1, 0);
        await(() -> names(goods).equals(List.of("花生油")));
        assertEquals(1, count(strip));
    }

    /** The "all" buttons open the first- and third-level pop-ups; a pick selects it. */
    @Test
    public void allButtonsOpenPopups() {
        View page = goodsTab(startMain());
        page.findViewById(R.id.layout_all_types).performClick();
        // getLatestPopupWindow is read right after the click, so it is the pop-up this click
        // showed.
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(first.isShowing());
        // The pop-up has its own recycler_classic, with two entries matching the two tabs.
        RecyclerView firsts = list(first.getContentView(), R.id.recycler_classic);
        assertEquals(2, count(firsts));
        // Picking the second entry selects tab position 1 and loads that category's single
        // product.
        tapRow(firsts, 1, 0);
        assertEquals(1, tabs(page).getSelectedTabPosition());
        RecyclerView goods = list(page, R.id.recycler_classic_goods);
        await(() -> names(goods).equals(List.of("东北大米")));

        // Back on the first tab with its five products, so the third-level pop-up lists that tab's
        // two chips.
        tabs(page).getTabAt(0).select();
        await(() -> names(goods).size() == 5);
        page.findViewById(R.id.layout_all_third).performClick();
        PopupWindow third = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirms a second pop-up was shown, rather than the first one being read again.
        assertNotEquals(first, third);
        RecyclerView thirds = list(third.getContentView(), R.id.recycler_classic);
        assertEquals(2, count(thirds));
        tapRow(thirds, 1, 0);
        // Picking the second chip in the pop-up selects chip 112 in the page's own strip.
        assertEquals(112, ((ThirdClassicAdapter) list(page, R.id.recycler_third_classic).getAdapter()).getSelectedId());
    }

    /** Sort by price and filter by deduction; stored and applied to the reload. */
    @Test
    public void sortAndFilter() {
        View page = goodsTab(startMain());
        page.findViewById(R.id.iv_sort).performClick();
        // Options in the sort dialog are found by visible text, since withText walks the dialog's
        // decor view.
        android.app.AlertDialog sort = ShadowAlertDialog.getLatestAlertDialog();
        withText(sort.getWindow().getDecorView(), "价格降序").performClick();
        withText(sort.getWindow().getDecorView(), "不可用甄铢").performClick();
        // Confirm stores price "desc" from 价格降序 and deduction "N" from 不可用甄铢. The reload then
        // drops 上海青 and 胡萝卜 and lists the other three in the asserted order.
        sort.findViewById(R.id.btn_confirm).performClick();
        assertEquals("desc", SortConfigStore.INSTANCE.getConfig().getPrice());
        assertEquals("N", SortConfigStore.INSTANCE.getConfig().getDeduction());
        RecyclerView goods = list(page, R.id.recycler_classic_goods);
        await(() -> names(goods).equals(List.of("菠菜", "生菜", "土豆")));
    }

    /** Single SKU adds one; specs expand and add per SKU; stepper, number dialog and 0. */
    @Test
    public void addToCartAndChangeQuantities() {
        // Logged in first: without a token, add to cart opens the login page instead of adding
        // (see HomeTabTest).
        logIn("zhangsan", "abc123");
        MainActivity a = startMain();
        View page = goodsTab(a);
        RecyclerView goods = list(page, R.id.recycler_classic_goods);
        // Row 0 holds SKU 1001; its add icon adds one, and the row then shows a stepper instead.
        tapRow(goods, 0, R.id.iv_add_cart);
        // A one-element array lets the lambda hand the found TextView out, since captured locals
        // must be effectively final.
        TextView[] num = new TextView[1];
        await(() -> {
            // The list is laid out again on each poll and tv_num looked up afresh, because the row
            // may be rebound when the cart count changes.
            tapRowLayout(goods);
            View row = goods.findViewHolderForAdapterPosition(0).itemView;
            num[0] = row.findViewById(R.id.goods_num_input).findViewById(R.id.tv_num);
            return num[0].isShown() && "1".equals(num[0].getText().toString());
        });
        ((View) num[0].getParent()).findViewById(R.id.iv_plus).performClick();
        await(() -> cartCount(a, 1001) == 2);
        // Tapping the number opens an input dialog; confirming 5 sets the count straight from 2 to
        // 5, not step by step.
        num[0].performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_num)).setText("5");
        input.findViewById(R.id.tv_confirm).performClick();
        await(() -> cartCount(a, 1001) == 5);
        // The count is set back to 1 through the dialog, and one tap on minus follows.
        num[0].performClick();
        input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_num)).setText("1");
        input.findViewById(R.id.tv_confirm).performClick();
        await(() -> cartCount(a, 1001) == 1);
        tapRowLayout(goods);
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_num_input).findViewById(R.id.iv_dec).performClick();
        // -1 means the key is gone from the counts, so decrementing from 1 removes SKU 1001
        // instead of storing 0.
        await(() -> cartCount(a, 1001) == -1);

        // Row 3's toggle expands layout_specs to two SKU rows; the add icon in the second one adds
        // SKU 1004.
        tapRow(goods, 3, R.id.tv_spec_toggle);
        tapRowLayout(goods);
        View specs = goods.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.layout_specs);
        assertEquals(View.VISIBLE, specs.getVisibility());
        assertEquals(2, ((android.view.ViewGroup) specs).getChildCount());
        ((android.view.ViewGroup) specs).getChildAt(1).findViewById(R.id.iv_spec_add_cart).performClick();
        await(() -> cartCount(a, 1004) == 1);

        // a sold-out single SKU that the cart holds keeps its sold-out state, with no stepper
        android.util.SparseIntArray held = new android.util.SparseIntArray();
        held.put(1002, 1);
        // The counts LiveData is written directly, putting 1002 in the counts without a backend
        // call. ViewModelProvider(a) reads the same activity-scoped CartViewModel that cartCount
        // reads.
        new androidx.lifecycle.ViewModelProvider(a).get(app.viewmodel.CartViewModel.class).getSkuCounts().setValue(held);
        tapRowLayout(goods);
        View soldOut = goods.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, soldOut.findViewById(R.id.goods_num_input).getVisibility());
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.iv_sold_out).getVisibility());
    }

    /**
     * Same 1080 by 4000 measure and layout as HomeSteps.list, but on a list already held, so
     * rebound rows are in place before view holders are read.
     */
    private static void tapRowLayout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /**
     * Returns -1 both when no counts have been posted and when the SKU is absent; any stored
     * value, 0 included, is returned as is.
     */
    private static int cartCount(MainActivity a, int skuId) {
        android.util.SparseIntArray counts = new androidx.lifecycle.ViewModelProvider(a).get(app.viewmodel.CartViewModel.class).getSkuCounts().getValue();
        return counts == null || counts.indexOfKey(skuId) < 0 ? -1 : counts.get(skuId);
    }

    /** /app/allGoods with ids selects them and shows the product; back closes; cart opens the cart. */
    @Test
    public void allGoodsWithIds() {
        logIn("zhangsan", "abc123");
        // fId 2, sId 22 and id 9 open the page on first-level tab position 1 with 花生油 listed. That
        // is the product pickCategoriesAndFollowTheStrip reached through the second tab and second
        // row.
        android.os.Bundle ids = new android.os.Bundle();
        ids.putInt("fId", 2);
        ids.putInt("sId", 22);
        ids.putInt("id", 9);
        // The route starts the activity through the application, which nextStarted polls for. The
        // returned intent is then built into an AllGoodsActivity with Robolectric.
        AppRouter.INSTANCE.navigateNative("/app/allGoods", ids);
        Intent open = nextStarted();
        assertEquals(AllGoodsActivity.class.getName(), open.getComponent().getClassName());
        AllGoodsActivity all = Robolectric.buildActivity(AllGoodsActivity.class, open).setup().get();
        // The goods page here is a fragment inside fg_all_goods rather than a MainActivity tab.
        Fragment page = all.getSupportFragmentManager().findFragmentById(R.id.fg_all_goods);
        RecyclerView goods = list(page.requireView(), R.id.recycler_classic_goods);
        await(() -> names(goods).equals(List.of("花生油")));
        assertEquals(1, tabs(page.requireView()).getSelectedTabPosition());
        assertEquals(View.GONE, page.requireView().findViewById(R.id.iv_sort).getVisibility());
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.iv_cart).getVisibility());

        page.requireView().findViewById(R.id.iv_cart).performClick();
        assertEquals(ShoppingCartActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The navigation icon finishes AllGoodsActivity.
        page.requireView().findViewById(R.id.iv_navi).performClick();
        assertTrue(all.isFinishing());
    }
}
