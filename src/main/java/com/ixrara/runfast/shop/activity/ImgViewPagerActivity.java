/*
 * Shows a swipeable full-screen gallery of image URLs passed in the intent, opening at a given
 * index and keeping a "current/total" counter in the toolbar. The pager adapter creates one
 * zoomable PhotoView per page as it is needed and removes it when the page is destroyed. The
 * page-change listener updates the counter after each swipe.
 */
package com.ixrara.runfast.shop.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.PhotoView;
import com.squareup.picasso.Picasso;

public class ImgViewPagerActivity extends ToolBarActivity {

    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_view_pager);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        // imgList must be present in the intent, because the adapter reads its length. position
        // defaults to 0, which shows the first image.
        String[] imgList = getIntent().getStringArrayExtra("imgList");
        final int startPosition = getIntent().getIntExtra("position", 0);
        mPager = (ViewPager) findViewById(R.id.pager);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Converts 15 dp to pixels; at density 2.0 the gap between pages is 30 px.
        int pageMargin = (int) (15 * dm.density);
        mPager.setPageMargin(pageMargin);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Sets the counter from the start index, not from the page being built. For start
                // index 2 of 5 images it shows "3/5"; later swipes are covered by onPageSelected.
                tvToolbarTitle.setText((startPosition + 1) + "/" + imgList.length);
                PhotoView image = new PhotoView(ImgViewPagerActivity.this);
                image.enable();
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(image);
                Log.e("PhotoView", "-----" + imgList[position]);
                // A fixed query suffix is appended to every URL. RGB_565 uses 2 bytes per pixel
                // instead of the 4 of ARGB_8888, which halves the bitmap memory.
                Picasso.with(image.getContext())
                        .load(imgList[position] + "?imageMogr2/auto-orient")
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.drawable.icon_prefecture)
                        .error(R.drawable.icon_prefecture)
                        .into(image);
                return image;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The object returned by instantiateItem is the page view itself, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public int getCount() {
                return imgList.length;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The adapter is set before the start page is selected, so the index is valid for the
        // pager.
        mPager.setCurrentItem(startPosition);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Counts pages from 1 for display, so page 0 of 4 shows "1/4".
                tvToolbarTitle.setText((position + 1) + "/" + imgList.length);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


}
