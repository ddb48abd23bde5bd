/*
 * Drives the quick-order tab of MainActivity under Robolectric while logged in. It covers
 * categories and products for the stored type tags, the xN cart badge on grid cells, toggling
 * tags, picking a category and the product sheet dialog. quickTab starts a new MainActivity on
 * every call, keeps it in activity so tests can reach its CartViewModel, and waits for the
 * category list to fill. names and badge read the grid through QuickGoodsAdapter and each cell's
 * tv_num.
 */
package com.allera.life.home;

import static com.allera.life.home.HomeSteps.*;
import static com.allera.life.login.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.allera.life.R;
import com.allera.life.model.QuickProduct;
import com.allera.life.ui.activity.MainActivity;

import app.adapter.QuickGoodsAdapter;
import app.home.index.QuickOrderFragment;
import app.util.AppHelperKt;
import app.util.AppPrefs;
import app.viewmodel.CartViewModel;
import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The quick-order tab as MainActivity hosts it (logged in), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class QuickOrderTabTest {
    /**
     * Set by quickTab; a second call replaces it, which typeTagsToggleStoreAndRestore uses to
     * check the stored tags after a restart.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        freshBackend();
        com.allera.life.RouterReset.restart();
        AppPrefs.instance.setDept("101");
        logIn("zhangsan", "abc123");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private View quickTab() {
        activity = startMain();
        tap(activity, R.id.page_quick_order);
        QuickOrderFragment page = tab(activity, QuickOrderFragment.class);
        await(() -> page.getView() != null && count(list(page.requireView(), R.id.recycler_classic)) > 0);
        return page.requireView();
    }

    private static List<String> names(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        if (grid.getAdapter() == null) return out;
        for (QuickProduct p : ((QuickGoodsAdapter) grid.getAdapter()).getData()) out.add(p.getName());
        return out;
    }

    private static String badge(RecyclerView grid, int position) {
        // tapRow with id -1 only scrolls to the cell and lays it out, so its holder exists. An
        // invisible tv_num counts as no badge, returned as "".
        tapRow(grid, position, -1);
        TextView num = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_num);
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
    }

    /** Categories and the first category's products for the stored types, with the "xN" count. */
    @Test
    public void loadsCategoriesAndProductsWithCounts() {
        View page = quickTab();
        RecyclerView grid = list(page, R.id.recycler_quick_goods);
        assertEquals(2, count(list(page, R.id.recycler_classic)));
        assertEquals(List.of("上海青", "砂糖橘", "车厘子", "苹果", "芒果", "菠菜", "土豆", "胡萝卜", "生菜"), names(grid));
        CartViewModel cart = new ViewModelProvider(activity).get(CartViewModel.class);
        // toggleCartGoods(2, 1, 1001) gives the first cell, 上海青, the badge "x2"; the second cell
        // has no count and so no badge.
        cart.toggleCartGoods(2, 1, 1001);
        await(() -> "x2".equals(badge(grid, 0)));
        assertEquals("", badge(grid, 1));
    }

    /** The type tags toggle and reload, one stays on, the choice is stored and survives a restart. */
    @Test
    public void typeTagsToggleStoreAndRestore() {
        View page = quickTab();
        TextView recommend = page.findViewById(R.id.tv_type_recommend);
        TextView collect = page.findViewById(R.id.tv_type_collect);
        // Recommend starts selected. Turning it off while it is the only tag shows 至少选择一个 and
        // keeps it on.
        assertTrue(recommend.isSelected());
        recommend.performClick();
        awaitToast("至少选择一个");
        assertTrue(recommend.isSelected());

        collect.performClick();
        // Selecting collect stores "1,3"; deselecting recommend then leaves "3", and the grid
        // reloads to 车厘子 alone.
        assertEquals("1,3", AppHelperKt.getQuickType(RuntimeEnvironment.getApplication()));
        // The reload from the first toggle is let through before the second toggle starts another,
        // so the last answer to arrive is for "3".
        settle();
        recommend.performClick();
        assertEquals("3", AppHelperKt.getQuickType(RuntimeEnvironment.getApplication()));
        RecyclerView grid = list(page, R.id.recycler_quick_goods);
        await(() -> names(grid).equals(List.of("车厘子")));

        // A new MainActivity reads "3" back: collect selected, recommend not, and the same single
        // product.
        View again = quickTab();
        assertTrue(((TextView) again.findViewById(R.id.tv_type_collect)).isSelected());
        assertFalse(((TextView) again.findViewById(R.id.tv_type_recommend)).isSelected());
        await(() -> names(list(again, R.id.recycler_quick_goods)).equals(List.of("车厘子")));
    }

    /** Picking a category loads its products. */
    @Test
    public void pickCategory() {
        View page = quickTab();
        // The second category's products are 东北大米 and 花生油.
        tapRow(list(page, R.id.recycler_classic), 1, 0);
        RecyclerView grid = list(page, R.id.recycler_quick_goods);
        await(() -> names(grid).equals(List.of("东北大米", "花生油")));
    }

    /** The product sheet: product, category title, related products; add; counts in sheet and grid; detail. */
    @Test
    public void productSheet() {
        View page = quickTab();
        RecyclerView grid = list(page, R.id.recycler_quick_goods);
        // Tapping the first cell opens the sheet. The dialog is polled for until it shows and has
        // tv_title, the category title 叶菜.
        tapRow(grid, 0, 0);
        Dialog[] sheet = new Dialog[1];
        await(() -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].isShowing() && sheet[0].findViewById(R.id.tv_title) != null);
        assertEquals("叶菜", ((TextView) sheet[0].findViewById(R.id.tv_title)).getText().toString());
        // getRootView hands list() the dialog's view tree to lay out; recent holds one product and
        // other holds two.
        RecyclerView recent = list(sheet[0].findViewById(R.id.recycler_main_goods).getRootView(), R.id.recycler_main_goods);
        RecyclerView other = list(sheet[0].findViewById(R.id.recycler_other_goods).getRootView(), R.id.recycler_other_goods);
        assertEquals(1, count(recent));
        assertEquals(2, count(other));

        // Adding from the sheet updates both the grid badge, to x1, and the sheet row's stepper,
        // to 1.
        tapRow(recent, 0, R.id.iv_add_cart);
        awaitToast("已添加至购物车");
        await(() -> "x1".equals(badge(grid, 0)));
        await(() -> {
            tapRow(recent, 0, -1);
            TextView num = recent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_num_input).findViewById(R.id.tv_num);
            return num.isShown() && "1".equals(num.getText().toString());
        });

        // Tapping a related product opens its detail page.
        tapRow(other, 1, 0);
        assertEquals("/page/good_detail", nextFlutterPage());
    }
}
