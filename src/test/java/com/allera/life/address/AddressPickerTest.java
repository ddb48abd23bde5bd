/*
 * Drives the address-picking activity under Robolectric. Each test hands it a location-permission
 * grant directly, then watches its nearby-places list, city label, keyword search list and the
 * result it finishes with. One test runs with a location fix and picks a search hit. The other
 * blanks the latitude system property so no fix arrives, and checks that nothing on screen
 * changes.
 */
package com.allera.life.address;

import static com.allera.life.login.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allera.life.R;
import com.allera.life.ui.address.ChooseAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The map address picker (Baidu map, location and search stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class AddressPickerTest {

    @Test
    public void nearbyPlacesKeywordSearchAndPick() {
        ChooseAddressActivity activity = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // The grant goes straight to onRequestPermissionsResult with request code 100 and both
        // location permissions granted; the nearby list is expected to fill after it.
        activity.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        RecyclerView nearby = activity.findViewById(R.id.recycler_result);
        await(() -> nearby.getAdapter().getItemCount() > 0);
        assertEquals("上海市", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());

        type(activity, R.id.et_key, "没有这个地方");
        RecyclerView search = activity.findViewById(R.id.recycler_search);
        // A keyword with no match has to leave the search list empty before a matching keyword is
        // typed.
        await(() -> search.getAdapter().getItemCount() == 0);
        type(activity, R.id.et_key, "公寓");
        // getChildCount() is awaited too because the adapter can report items before the
        // RecyclerView has attached a row that can be clicked.
        await(() -> search.getAdapter().getItemCount() > 0 && search.getChildCount() > 0);
        search.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String result = shadowOf(activity).getResultIntent().getStringExtra("result");
        // The result extra is text holding the city as a quoted JSON field plus the picked name;
        // it is passed as the failure message so a mismatch prints it.
        assertTrue(result, result.contains("\"city\":\"上海市\"") && result.contains("公寓"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noFixLeavesTheMapWhereItIs() {
        System.setProperty("baidu.location.lat", "");
        try {
            ChooseAddressActivity activity = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
            TextView city = activity.findViewById(R.id.tv_location);
            CharSequence before = city.getText();
            activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
            // Idling the main looper for one second lets any delayed location callback run before
            // the checks.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals(before.toString(), city.getText().toString());
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_result)).getAdapter().getItemCount());
        } finally {
            // The property is cleared in finally so later tests get a fix even when an assertion
            // fails.
            System.clearProperty("baidu.location.lat");
        }
    }
}
