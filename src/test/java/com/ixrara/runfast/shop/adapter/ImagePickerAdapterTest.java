/*
 * Tests for ImagePickerAdapter and the full-screen ImgViewPagerActivity. The first test creates
 * and binds a single view holder by hand, with no RecyclerView, taps its image and inspects the
 * viewer it started. The second test starts the viewer with "position" and "imgList" extras and
 * checks the page and toolbar title it opens on.
 */
package com.ixrara.runfast.shop.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;
import com.ixrara.runfast.shop.activity.ImgViewPagerActivity;
import com.ixrara.runfast.shop.bean.ImageItem;
import com.ixrara.runfast.shop.view.PhotoView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerAdapterTest {

    @Test
    public void shownImageOpensFullScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<ImageItem> images = new ArrayList<>();
        for (String url : new String[]{"http://img.example.com/e1.jpg", "http://img.example.com/e2.jpg"}) {
            ImageItem item = new ImageItem();
            item.pictureAddress = url;
            images.add(item);
        }
        // Two images are given with the arguments 9 and 1. The item count equals the two images.
        ImagePickerAdapter adapter = new ImagePickerAdapter(host, images, 9, 1);
        assertEquals(2, adapter.getItemCount());
        // A FrameLayout stands in as the parent, and only position 1 is created and bound, so the
        // tap comes from the second image's row.
        RecyclerView.ViewHolder second = adapter.createViewHolder(new FrameLayout(host), adapter.getItemViewType(1));
        adapter.bindViewHolder(second, 1);
        second.itemView.findViewById(R.id.iv_image).performClick();
        ImgViewPagerActivity viewer = (ImgViewPagerActivity) TestSupport.next(host);
        ViewPager pager = viewer.findViewById(R.id.pager);
        // One page titled "1/1", although two images were given, so the tap passes just the tapped
        // image. That page is a PhotoView.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals(PhotoView.class, pager.getChildAt(0).getClass());
    }

    @Test
    public void viewerOpensAtTheChosenImage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgViewPagerActivity.class).putExtra("position", 2)
                .putExtra("imgList", new String[]{"http://img.example.com/e1.jpg", "http://img.example.com/e2.jpg", "http://img.example.com/e3.jpg"});
        ImgViewPagerActivity viewer = Robolectric.buildActivity(ImgViewPagerActivity.class, intent).setup().get();
        // Position 2 of three urls opens on index 2. The title is the index plus one over the
        // count: "3/3".
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("3/3", ((TextView) viewer.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }
}
