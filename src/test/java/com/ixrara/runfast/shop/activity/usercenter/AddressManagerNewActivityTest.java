/*
 * Drives the place picker against the stub server, opened with a starting Address whose coordinate
 * is also set as the device location. Nearby places are listed for that point. Picking a hot city
 * and typing a keyword switch the screen from the map to a search list. Tapping a row or the
 * current-address button finishes the screen with the place in the address and addressLat extras.
 * Other tests cover restarting location when the map re-enables it, returning to the map on an
 * empty keyword, and closing when location permission is missing.
 */
package com.ixrara.runfast.shop.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;
import com.ixrara.runfast.shop.bean.Address;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddressManagerNewActivityTest {

    /**
     * Built in setUp. Each test grants the permissions it needs and then builds its own activity
     * from it.
     */
    private Intent intent;

    @Before
    public void setUp() {
        StubServer.start();
        // The device fix matches the starting Address, so the located point and the passed point
        // agree.
        TencentLocationManager.setDeviceLocation(39.9005, 116.4001);
        Address start = new Address();
        start.latLng = new LatLng(39.9005, 116.4001);
        intent = new Intent(RuntimeEnvironment.getApplication(), AddressManagerNewActivity.class).putExtra("Address", start);
    }

    @Test
    public void listsNearbySearchesTheHotCityPickedAndReturnsTheChosenPlace() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        AddressManagerNewActivity activity = Robolectric.buildActivity(AddressManagerNewActivity.class, intent).setup().get();
        RecyclerView nearby = activity.findViewById(R.id.view_address_list);
        // The nearby request answers with eight places; checking the first and last titles pins
        // their order.
        TestSupport.waitFor(() -> nearby.getAdapter().getItemCount() == 8);
        assertEquals("老王面馆", title(nearby, 0));
        assertEquals("阿娘面馆", title(nearby, 7));

        activity.findViewById(R.id.tv_location_city).performClick();
        // The city picker is a DialogFragment added under the tag CityPicker. Its view exists only
        // after the fragment is created, hence the second wait.
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CityPicker") != null);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CityPicker");
        TestSupport.waitFor(() -> picker.getView() != null);
        ((ViewGroup) picker.getView().findViewById(R.id.cp_hot_list)).getChildAt(1).performClick();
        assertEquals("上海", ((TextView) activity.findViewById(R.id.tv_location_city)).getText().toString());

        EditText keyword = activity.findViewById(R.id.tv_search_name_two);
        RecyclerView results = activity.findViewById(R.id.search_recycleview);
        // A non-empty keyword hides the map and fills the search list, which answers with one
        // match here.
        keyword.setText("面");
        TestSupport.waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_map).getVisibility());
        // Rows exist as children only after measure and layout, so a full-screen size is forced
        // before tapping the first row.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        results.getChildAt(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Address chosen = shadowOf(activity).getResultIntent().getParcelableExtra("addressLat");
        assertEquals("阿娘面馆", shadowOf(activity).getResultIntent().getStringExtra("address"));
        // The chosen place's coordinate travels inside the Address parcelable; doubles are
        // compared with a tiny tolerance.
        assertEquals(31.22, chosen.latLng.latitude, 1e-9);
        assertEquals(121.47, chosen.latLng.longitude, 1e-9);
    }

    @Test
    public void currentAddressReturnsTheFirstNearbyPlace() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AddressManagerNewActivity activity = Robolectric.buildActivity(AddressManagerNewActivity.class, intent).setup().get();
        RecyclerView nearby = activity.findViewById(R.id.view_address_list);
        TestSupport.waitFor(() -> nearby.getAdapter().getItemCount() == 8);
        // The current-address button returns the first nearby place, with no search involved.
        activity.findViewById(R.id.tv_current_address).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("老王面馆", shadowOf(activity).getResultIntent().getStringExtra("address"));
        Address chosen = shadowOf(activity).getResultIntent().getParcelableExtra("addressLat");
        assertEquals("老王面馆", chosen.title);
    }

    @Test
    public void locationStartsAgainWhenTheMapReactivatesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AddressManagerNewActivity activity = Robolectric.buildActivity(AddressManagerNewActivity.class, intent).setup().get();
        TencentMap map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
        // Turning my-location off and on again after moving the device fix must restart location,
        // so the map's location ends at the new latitude.
        map.setMyLocationEnabled(false);
        TencentLocationManager.setDeviceLocation(31.22, 121.47);
        map.setMyLocationEnabled(true);
        TestSupport.waitFor(() -> map.getMyLocation() != null && map.getMyLocation().getLatitude() == 31.22);
    }

    @Test
    public void emptyKeywordShowsTheMapAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AddressManagerNewActivity activity = Robolectric.buildActivity(AddressManagerNewActivity.class, intent).setup().get();
        EditText keyword = activity.findViewById(R.id.tv_search_name_two);
        keyword.setText("广场");
        assertEquals(View.GONE, activity.findViewById(R.id.rl_map).getVisibility());
        // Clearing the keyword brings the map back and hides the search list.
        keyword.setText("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_map).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_recycleview).getVisibility());
    }

    @Test
    public void withoutLocationPermissionTheScreenCloses() {
        // No permission is granted here, so the screen finishes right after start and shows a
        // toast.
        AddressManagerNewActivity activity = Robolectric.buildActivity(AddressManagerNewActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("未开启定位权限", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Binds a fresh holder at the given position instead of reading laid-out children, so titles
     * can be checked without a layout pass. View type 0 is assumed for every row.
     */
    private static String title(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString();
    }
}
