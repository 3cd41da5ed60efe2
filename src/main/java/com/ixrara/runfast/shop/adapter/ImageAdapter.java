/*
 * Supplies AdvertInfo items to a Banner carousel. onCreateHolder builds a full-size,
 * center-cropped TextImageView for each page. onBindView switches GIF mode by the advert's type,
 * then loads the image with Glide from a fixed base address plus the advert's adImages path.
 */
package com.ixrara.runfast.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.home.AdvertInfo;
import com.ixrara.runfast.shop.view.TextImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<AdvertInfo, ImageAdapter.BannerViewHolder> {
    private Context context;
    private List<AdvertInfo> mDatas;


    public ImageAdapter(Context context, List<AdvertInfo> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater.from(context).inflate(R.layout.item_page_indicator, parent, false);
        final TextImageView imageView = new TextImageView(parent.getContext());
        // MATCH_PARENT on both axes makes each page fill the banner, and CENTER_CROP fills it
        // without stretching the picture.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, AdvertInfo advert, int position, int size) {
        // Only type 9 turns GIF mode on. Every other type resets it to false, which matters
        // because holders are reused across adverts.
        if (advert.type == 9) {
            holder.imageView.isGif(true);
        } else {
            holder.imageView.isGif(false);
        }
        // adImages is appended as is after the base address's trailing slash, so it is taken as a
        // path relative to that host.
        Glide.with(context).load("http://image.shop.example/" + advert.adImages).into(holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder{
        TextImageView imageView;

        public BannerViewHolder(TextImageView view) {
            super(view);
            ButterKnife.bind(this, view);
            imageView = view;
        }
    }
}
