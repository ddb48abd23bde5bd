/*
 * Drives the home tab of MainActivity under Robolectric. It covers the header, banners and
 * announcements, three product tabs with paged lists, refresh with a retry after the backend
 * stops, navigation targets, changing area through the guide and chooser, and adding to cart. Each
 * test starts with a fresh backend, a restarted router and dept "101". home() returns the
 * IndexFragment once its tab bar holds three tabs. Activities started for a result are read from
 * MainActivity's shadow and built by hand. Their results are fed back with receiveResult.
 */
package com.allera.life.home;

import static com.allera.life.home.HomeSteps.*;
import static com.allera.life.login.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allera.life.R;
import com.allera.life.model.AreaModel;
import com.allera.life.ui.activity.ChooseAreaActivity;
import com.allera.life.ui.activity.Guide2Activity;
import com.allera.life.ui.activity.LoginDispatchActivity;
import com.allera.life.ui.activity.MainActivity;

import app.home.index.IndexFragment;
import app.home.index.ProductListFragment;
import app.util.AppPrefs;
import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab as MainActivity hosts it, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void setUp() {
        freshBackend();
        com.allera.life.RouterReset.restart();
        AppPrefs.instance.setDept("101");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private IndexFragment home(MainActivity a) {
        IndexFragment home = tab(a, IndexFragment.class);
        // Three tabs mean the home data has loaded; the retry in the first test is checked against
        // the same count.
        await(() -> home.binding.tab.getTabCount() == 3);
        return home;
    }

    /** Banners, announcements, area, tabs and their paged lists; refresh; retry after an error. */
    @Test
    public void homeLoadsPagesRefreshesAndRetries() {
        IndexFragment home = home(startMain());
        // Dept 101 shows 城东服务站; after the switch to 102 the header shows 城西服务站.
        assertEquals("城东服务站", home.binding.indexHeader.tvLocation.getText().toString());
        assertEquals(2, home.binding.banner.getRealCount());
        assertEquals(View.VISIBLE, home.binding.layoutAnnounce.getVisibility());
        assertEquals("今日推荐", home.binding.tab.getTabAt(0).getText().toString());
        // The first tab's four items are fewer than a full page, so a single load ends its paging.
        RecyclerView first = list(home.fragments.get(0).requireView(), R.id.recycler_goods);
        await(() -> count(first) == 4);
        assertTrue("a short first page ends paging", home.fragments.get(0).getNoMoreData());

        home.binding.tab.getTabAt(2).select();
        ProductListFragment all = home.fragments.get(2);
        await(() -> all.getView() != null && count(list(all.requireView(), R.id.recycler_goods)) == 10);
        RecyclerView allList = list(all.requireView(), R.id.recycler_goods);
        assertFalse(all.getNoMoreData());
        // A full first page of 10 leaves paging open; the next page adds one item, for 11, and
        // ends paging.
        all.loadNextPage();
        await(() -> count(allList) == 11 && all.getNoMoreData());
        // Another loadNextPage after the end must not add rows; the count must stay at 11.
        all.loadNextPage();
        await(() -> !all.getNoMoreData() || count(allList) == 11);
        assertEquals("no item twice after the short page", 11, count(allList));

        // With the backend stopped, the refresh fails and layoutStatus shows 刷新. With a fresh
        // backend, tapping it reloads until the text is hidden and the three tabs are back.
        BackendServer.stop();
        IndexFragment.onRefresh(home, home.binding.layoutRefresh);
        View retry = home.binding.layoutStatus;
        await(() -> withText(retry, "刷新") != null && withText(retry, "刷新").isShown());
        freshBackend();
        withText(retry, "刷新").performClick();
        await(() -> withText(retry, "刷新") == null || !withText(retry, "刷新").isShown());
        assertEquals(3, home.binding.tab.getTabCount());
    }

    /** Banner, announcement, search bar and message icon. */
    @Test
    public void bannerAnnouncementSearchAndMessages() {
        MainActivity a = startMain();
        IndexFragment home = home(a);
        // Without a token the message icon opens LoginDispatchActivity; after logIn the same icon
        // opens the message center page.
        AppPrefs.instance.clearToken();
        home.binding.indexHeader.ivMsg.performClick();
        assertEquals(LoginDispatchActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The banner and announcement handlers are called directly, with the first data item and
        // position 0, not through a click on the banner views.
        IndexFragment.onIndexBannerClick(home.binding.banner, home.binding.banner.getAdapter().getData(0), 0);
        assertEquals("/page/good_detail", nextFlutterPage());
        IndexFragment.onAnnounceClick(home.binding.bannerAnnounce.getAdapter().getData(0), 0);
        assertEquals("/page/announceDetail", nextFlutterPage());
        home.binding.indexHeader.viewSearch.performClick();
        assertEquals("/page/search", nextFlutterPage());

        logIn("zhangsan", "abc123");
        home.binding.indexHeader.ivMsg.performClick();
        assertEquals("/page/messageCenter", nextFlutterPage());
    }

    /** The area name opens the guide once, then the area chooser with every area; the chosen area reloads home. */
    @Test
    public void changeAreaThroughGuideAndChooser() {
        MainActivity a = startMain();
        IndexFragment home = home(a);
        assertEquals("城东服务站", home.binding.indexHeader.tvLocation.getText().toString());
        home.binding.tab.getTabAt(1).select();
        // Tab 1 is loaded first so its four products can be compared with the two it lists after
        // the area change.
        await(() -> home.fragments.get(1).getView() != null && count(list(home.fragments.get(1).requireView(), R.id.recycler_goods)) == 4);

        home.binding.indexHeader.tvLocation.performClick();
        // The location click starts Guide2Activity for a result. Clicking its image finishes it
        // and leaves isGuide2 false.
        Intent guideIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Guide2Activity.class.getName(), guideIntent.getComponent().getClassName());
        Guide2Activity guide = Robolectric.buildActivity(Guide2Activity.class, guideIntent).setup().get();
        guide.binding.ivGuide.performClick();
        assertTrue(guide.isFinishing());
        assertFalse(AppPrefs.instance.isGuide2());
        // Feeding RESULT_OK back to MainActivity makes it start ChooseAreaActivity next.
        shadowOf(a).receiveResult(guideIntent, Activity.RESULT_OK, null);

        Intent chooseIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ChooseAreaActivity.class.getName(), chooseIntent.getComponent().getClassName());
        ChooseAreaActivity choose = Robolectric.buildActivity(ChooseAreaActivity.class, chooseIntent).setup().get();
        await(() -> count(list(choose.binding.getRoot(), R.id.recycler_nearby)) == 3);
        RecyclerView nearby = list(choose.binding.getRoot(), R.id.recycler_nearby);
        // a row that showed main products, bound again to an area without any, shows none
        choose.nearbyAdapter.getData().get(1).setMainProduct(null);
        // Holder 0 is bound again with position 1 to reproduce a reuse; the empty text shows the
        // products from the earlier binding were cleared.
        RecyclerView.ViewHolder row = nearby.findViewHolderForAdapterPosition(0);
        choose.nearbyAdapter.onBindViewHolder((com.chad.library.adapter.base.viewholder.BaseViewHolder) row, 1);
        assertEquals("", ((android.widget.TextView) row.itemView.findViewById(R.id.tv_products)).getText().toString());
        // tvChangeArea shows the normal list of all three areas. Tapping the second sets RESULT_OK
        // with an AreaModel of deptId 102 and stores "102" as the dept.
        choose.binding.tvChangeArea.performClick();
        RecyclerView checked = list(choose.normalBinding.getRoot(), R.id.recycler_area);
        assertEquals(3, count(checked));
        tapRow(checked, 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals(Integer.valueOf(102), ((AreaModel) result.getSerializableExtra("model")).getDeptId());
        assertEquals("102", AppPrefs.instance.getDept());

        // Passing the chooser's result back reloads home for dept 102: new header, and tab 1 drops
        // from four products to two.
        shadowOf(a).receiveResult(chooseIntent, Activity.RESULT_OK, result);
        await(() -> "城西服务站".equals(home.binding.indexHeader.tvLocation.getText().toString()));
        // the west station sells two of the four fruits
        await(() -> count(list(home.fragments.get(1).requireView(), R.id.recycler_goods)) == 2);

        // isGuide2 is now false, so a second location tap skips the guide and opens the chooser
        // directly.
        home.binding.indexHeader.tvLocation.performClick();
        Intent again = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("the guide shows only once", ChooseAreaActivity.class.getName(), again.getComponent().getClassName());
    }

    /** A product opens its detail page; add to cart asks for login first, then adds and badges the cart tab. */
    @Test
    public void productDetailAndAddToCart() {
        MainActivity a = startMain();
        IndexFragment home = home(a);
        RecyclerView first = list(home.fragments.get(0).requireView(), R.id.recycler_goods);
        await(() -> count(first) == 4);
        // Cleared so the next started activity read comes from the tap below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapRow(first, 0, 0);
        assertEquals("/page/good_detail", nextFlutterPage());

        // Without a token, the add icon opens LoginDispatchActivity instead of adding. After
        // logIn, adding row 1 shows the toast and the bottom-nav cart badge reads 1.
        AppPrefs.instance.clearToken();
        tapRow(first, 0, R.id.iv_add_cart);
        assertEquals(LoginDispatchActivity.class.getName(), nextStarted().getComponent().getClassName());
        logIn("zhangsan", "abc123");
        tapRow(first, 1, R.id.iv_add_cart);
        awaitToast("已添加至购物车");
        com.google.android.material.bottomnavigation.BottomNavigationView nav = a.findViewById(R.id.bottom_nav);
        await(() -> nav.getBadge(R.id.page_shop_cart) != null && nav.getBadge(R.id.page_shop_cart).getNumber() == 1);
    }
}
