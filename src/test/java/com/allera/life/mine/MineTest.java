/*
 * Logs a user in, opens the main screen on its mine tab, and checks what the tab shows from the
 * backend. That covers the name and masked phone, order counts per status, banners, and a function
 * grid whose cells open Flutter pages, settings or a web page. open runs in a fixed order: router
 * reset, fresh backend, stored area and notification flag, login, then the activity. That order
 * puts the token and area in place before the tab loads. The tall screen qualifier keeps both
 * grids laid out, so their child views can be counted and clicked.
 */
package com.allera.life.mine;

import static com.allera.life.login.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allera.life.R;
import com.allera.life.RouterReset;
import com.allera.life.ui.activity.MainActivity;
import com.allera.life.ui.activity.SettingsActivity;
import com.allera.life.ui.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.AppPrefs;
import backend.BackendServer;

/** The mine tab (user, orders, banners, functions). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MineTest {
    private MainActivity main;

    private void open(String user, String password) {
        RouterReset.restart();
        freshBackend();
        // A stored area and a true notification flag leave the main screen no area or notification
        // prompt to show.
        AppPrefs.instance.setDept("101");
        AppPrefs.instance.setNotificationRemind(true);
        logIn(user, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_nav).findViewById(R.id.page_mine).performClick();
        // the user info has arrived once the name replaces the logged-out 点击登录
        await(() -> main.findViewById(R.id.tv_nickname) != null && ((TextView) main.findViewById(R.id.tv_nickname)).length() > 0
                && !"点击登录".contentEquals(((TextView) main.findViewById(R.id.tv_nickname)).getText()));
        // Drains every activity the main screen started by itself, so nextStarted only sees starts
        // the tests trigger.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
    }

    @After
    public void tearDown() {
        done();
    }

    private RecyclerView grid(int id) {
        return main.findViewById(id);
    }

    /**
     * Searches only the grid's current child views and matches the label text exactly; a cell not
     * yet bound fails the test with an AssertionError.
     */
    private View cell(RecyclerView grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.tv_func);
            if (label != null && text.contentEquals(label.getText())) return grid.getChildAt(i);
        }
        throw new AssertionError("no cell " + text);
    }

    /**
     * Waits until an activity start is queued on the application, then consumes it.
     */
    private Intent nextStarted() {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void job1_userOrdersAndBanners() {
        open("13800000001", "abc123");
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("138****0001", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
        RecyclerView orders = grid(R.id.recycler_order_func);
        // Waits for all five order cells and the first count before reading the other counts.
        await(() -> orders.getChildCount() == 5 && "1".contentEquals(((TextView) cell(orders, "待付款").findViewById(R.id.tv_num)).getText()));
        assertEquals("1", ((TextView) cell(orders, "待发货").findViewById(R.id.tv_num)).getText().toString());
        // The in-transit cell's count is expected hidden rather than showing a number.
        assertEquals(View.GONE, cell(orders, "运输中").findViewById(R.id.tv_num).getVisibility());
        assertEquals("1", ((TextView) cell(orders, "待收货").findViewById(R.id.tv_num)).getText().toString());
        assertEquals("1", ((TextView) cell(orders, "退货/售后").findViewById(R.id.tv_num)).getText().toString());
        await(() -> main.findViewById(R.id.banner_mine).getVisibility() == View.VISIBLE);
    }

    @Test
    public void job2_shortcutsAndFunctionsOpenTheirPages() {
        open("13800000001", "abc123");
        main.findViewById(R.id.tv_all_type).performClick();
        assertEquals("/app/orderTypes", nextStarted().getStringExtra("flutterboost.url"));
        RecyclerView functions = grid(R.id.recycler_func);
        // All eight function cells must be bound before cells are looked up by label.
        await(() -> functions.getChildCount() == 8);
        cell(functions, "收货地址").performClick();
        assertEquals("/page/addressListView", nextStarted().getStringExtra("flutterboost.url"));
        cell(functions, "设置").performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        cell(functions, "客服").performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The service page URL is built from the base URL that freshBackend stored in
        // api.base.url.
        assertEquals(System.getProperty("api.base.url") + "doc/service", web.getStringExtra("url"));
    }

    @Test
    public void job2_hiddenBehalfHidesTheOperatorEntries() {
        // This second user sees six functions instead of eight, because the operator entries are
        // left out.
        open("13800000002", "lisi888");
        RecyclerView functions = grid(R.id.recycler_func);
        await(() -> functions.getChildCount() == 6);
    }
}
