/*
 * Displays the media URLs from the launching intent in a swipeable pager, with MyPagerAdapter
 * building each page as a video or an image. The "type" extra decides both the toolbar title and
 * whether the pages are a video or images.
 */
package com.ixrara.runfast.shop.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MediaActivity extends ToolBarActivity {


    private MyPagerAdapter adapter;
    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Each category code maps to the same label as the album tabs; any other value leaves the
        // title set by the superclass call.
        String type = getIntent().getStringExtra("type");
        switch (type){
            case "":
                tvToolbarTitle.setText("全部");
                break;
            case "1":
                tvToolbarTitle.setText("门店");
                break;
            case "2":
                tvToolbarTitle.setText("店内");
                break;
            case "3":
                tvToolbarTitle.setText("菜品实拍");
                break;
            case "4":
                tvToolbarTitle.setText("门店实拍");
                break;
        }
    }

    public void initViews(){
        mPager = (ViewPager) findViewById(R.id.viewPager);

        List<MyPagerAdapter.MediaItemData> list = new ArrayList<>();
        String[] imageUrls = getIntent().getStringArrayExtra("imageUrl");
        // For code "4" a single video page is built from the first URL only; every other code
        // yields one image page per URL, in array order.
        if("4".equals(getIntent().getStringExtra("type"))){
            list.add(new MyPagerAdapter.MediaItemData("video", imageUrls[0]));
        }else{
            for (int i = 0; i < imageUrls.length; i++) {
                list.add(new MyPagerAdapter.MediaItemData("image", imageUrls[i]));
            }
        }

        adapter = new MyPagerAdapter(getSupportFragmentManager(), list);
        // A gap of 15 dp between pages, converted to pixels, e.g. 45 pixels at a density of 3.
        float density = getResources().getDisplayMetrics().density;
        mPager.setPageMargin((int) (15 * density));
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
