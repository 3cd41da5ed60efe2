/*
 * Robolectric tests that follow the shop's album covers into BusinessAlbumActivity and then into
 * MediaActivity, with a StubServer started before each test. Cover cells come from
 * BusinessAlbumAdapter and are clicked directly, and TestSupport.next returns the activity that
 * the click started. The album screen fills a RecyclerView from the server under a TabLayout.
 * Tapping an item requests storage permission, or goes straight on if it is already granted, and
 * then opens the viewer. The tests check tab counts and titles, the item count on each tab, and
 * the viewer's pages and which media view each page shows.
 */
package com.ixrara.runfast.shop.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;
import com.ixrara.runfast.shop.activity.BusinessAlbumActivity;
import com.ixrara.runfast.shop.activity.MediaActivity;
import com.ixrara.runfast.shop.bean.business.BusinessAlbum;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BusinessAlbumAdapterTest {

    @Before
    public void setUp() {
        // The second test calls start() again and edits the data of the server it returns, adding
        // an album before any screen loads.
        StubServer.start();
    }

    @Test
    public void albumOpensWithATabPerTypeAndShowsTheViewer() {
        // A bare Activity hosts the adapter so that a cover click has a context to start
        // BusinessAlbumActivity from.
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        // There are three covers: type 4 with a video url, type 1 and type 2. The adapter gets
        // shop id "101", which the album screen uses to query the server.
        ArrayList<BusinessAlbum> covers = new Gson().fromJson("[{\"type\":4,\"url\":\"http://img.example.com/a101-4.mp4\"},{\"type\":1},{\"type\":2}]",
                new TypeToken<ArrayList<BusinessAlbum>>() {
                }.getType());
        BusinessAlbumAdapter adapter = new BusinessAlbumAdapter(shop, covers, "101");
        FrameLayout grid = new FrameLayout(shop);
        // Every cell is built into the grid before the click, so cell 1 is tapped after all the
        // others are bound. The last test checks the opposite order.
        for (int i = 0; i < adapter.getCount(); i++) {
            grid.addView(adapter.getView(i, null, grid));
        }
        // Taps the type 1 cover, the second in the list.
        grid.getChildAt(1).performClick();
        BusinessAlbumActivity album = (BusinessAlbumActivity) TestSupport.next(shop);
        RecyclerView list = album.findViewById(R.id.rv_business_album);
        // The list loads from the server, so the test polls until the first tab shows its four
        // items.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        TabLayout tabs = album.findViewById(R.id.rl_business_album);
        // Three cover types give four tabs, one more than the types. The last test expects the
        // same count.
        assertEquals(4, tabs.getTabCount());
        assertEquals("门店实拍", tabs.getTabAt(1).getText().toString());
        // Selecting the fourth tab narrows the list to two items.
        tabs.getTabAt(3).select();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Idling the main looper lets the RecyclerView lay out the new items, so that position 0
        // has a view holder to click.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first tap only asks for a permission. The test waits until Robolectric has recorded
        // the request, then grants it. Robolectric does not call back on its own, so the test
        // replays the result with the recorded request code.
        TestSupport.waitFor(() -> shadowOf(album).getLastRequestedPermission() != null);
        shadowOf(album).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the host gets shared storage, as a device has, and the app all-files access
        ShadowEnvironment.addExternalDir("sdcard");
        // All-files access is set in app ops for this app's uid and package, beside the storage
        // permission.
        shadowOf((AppOpsManager) album.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                album.getApplicationInfo().uid, album.getPackageName(), AppOpsManager.MODE_ALLOWED);
        album.onRequestPermissionsResult(shadowOf(album).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The viewer starts only after the replayed grant. Its toolbar shows the chosen tab's
        // title, and it has one page for each of that tab's two items.
        MediaActivity viewer = (MediaActivity) TestSupport.next(album);
        assertEquals("店内", ((TextView) viewer.findViewById(R.id.tv_toolbar_title)).getText().toString());
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The first page shows the image view and hides the player, so that item is displayed as
        // an image.
        assertEquals(View.VISIBLE, pager.getChildAt(0).findViewById(R.id.imageView).getVisibility());
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.playerView).getVisibility());
    }

    @Test
    public void allTabOfAnAlbumWithTwoVideosShowsEveryImage() {
        // Adds a second type 4 video for business 101, so the album now holds two videos.
        StubServer.start().data.getAsJsonArray("albums").add(JsonParser.parseString("{\"businessId\": 101, \"type\": 4, \"url\": \"http://img.example.com/a101-5.mp4\"}"));
        // Opens the album directly with the type list "4,1,2" and the shop id as extras, without
        // going through the cover grid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessAlbumActivity.class).putExtra("type", "4,1,2").putExtra("id", "101");
        BusinessAlbumActivity album = Robolectric.buildActivity(BusinessAlbumActivity.class, intent).setup().get();
        // Permission and all-files access are granted before any tap, so the tap opens the viewer
        // with no request round trip.
        shadowOf(album).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) album.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                album.getApplicationInfo().uid, album.getPackageName(), AppOpsManager.MODE_ALLOWED);
        RecyclerView list = album.findViewById(R.id.rv_business_album);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        // A zero (unspecified) measure followed by a 1080x1920 layout creates the rows, so
        // position 2 has a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The viewer starts after asynchronous work, so the test polls for the started intent
        // before TestSupport.next reads it.
        TestSupport.waitFor(() -> shadowOf(album).peekNextStartedActivity() != null);
        MediaActivity viewer = (MediaActivity) TestSupport.next(album);
        // Five items minus the two videos leaves three pages, one for each image.
        assertEquals(3, ((ViewPager) viewer.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void aCellTappedBeforeTheOthersAreBoundStillGetsATabPerType() {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<BusinessAlbum> covers = new Gson().fromJson("[{\"type\":4},{\"type\":1},{\"type\":2}]",
                new TypeToken<ArrayList<BusinessAlbum>>() {
                }.getType());
        FrameLayout grid = new FrameLayout(shop);
        // Only cell 0 is built before it is clicked. Four tabs are still expected, the same count
        // as when all three cells were bound first.
        new BusinessAlbumAdapter(shop, covers, "101").getView(0, null, grid).performClick();
        TabLayout tabs = TestSupport.next(shop).findViewById(R.id.rl_business_album);
        assertEquals(4, tabs.getTabCount());
    }
}
