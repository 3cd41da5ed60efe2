/*
 * Shows picked images in a RecyclerView, optionally followed by one trailing "add" cell. setImages
 * copies the list and, when it holds fewer than maxImgCount items and type is not 1, appends an
 * empty ImageItem as a placeholder and sets isAdded. getItemViewType marks that placeholder as
 * view type 1, which onCreateViewHolder inflates as an add cell, and getImages strips it again.
 * Type 1 is display-only: no add cell, the delete icon is hidden, and tapping an image opens
 * ImgViewPagerActivity with that image's address. Taps on images, delete icons and the add cell
 * are all reported through OnRecyclerViewItemClickListener.
 */
package com.ixrara.runfast.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.ImgViewPagerActivity;
import com.ixrara.runfast.shop.bean.ImageItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter {
    private List<ImageItem> mData;
    private int maxImgCount;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    /**
     * True exactly when the last element of mData is the placeholder rather than a real image.
     */
    private boolean isAdded;
    private int type;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        this.mData = new ArrayList<>(data);
        // getItemCount here is the size of the fresh copy, taken before any placeholder is added.
        // Example: with maxImgCount 3, two images give 2 < 3, so a placeholder is added and the
        // size becomes 3. Three images add nothing.
        if (getItemCount() < maxImgCount && type != 1) {
            this.mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        if (isAdded) {
            // Copies every element but the last, so callers never see the placeholder.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            // Returns the adapter's own list rather than a copy, so changes to it show up in the
            // adapter.
            return mData;
        }

    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount, int type) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        this.type = type;
        // maxImgCount and type must be assigned before this call, because setImages reads both.
        setImages(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the trailing placeholder gets type 1. Every real image gets 0.
        if (isAdded && position == mData.size() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View addView = mInflater.inflate(R.layout.item_evaluation_image_add, parent, false);
            return new AddPicViewHolder(addView);
        } else {
            View selectedView = mInflater.inflate(R.layout.item_evaluation_image, parent, false);
            return new SelectedPicViewHolder(selectedView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Add cells carry no per-position data, so only selected-image holders are bound.
        if (holder instanceof SelectedPicViewHolder) {
            ((SelectedPicViewHolder) holder).bind(position);
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private ImageView image_delete;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_image);
            image_delete = itemView.findViewById(R.id.image_delete);
        }

        public void bind(int position) {
            iv_img.setOnClickListener(this);
            // The position is kept in the tag so that the type 1 viewer can look up the tapped
            // item in mData.
            iv_img.setTag(position);
            image_delete.setOnClickListener(this);
            ImageItem item = mData.get(position);
            if (type == 1) {
                // The "?imageMogr2/auto-orient" query is appended to the address. RGB_565 uses 2
                // bytes per pixel instead of 4.
                Picasso.with(mContext).load(item.pictureAddress + "?imageMogr2/auto-orient").config(Bitmap.Config.RGB_565).placeholder(R.drawable.icon_business_loading).error(R.drawable.icon_business_loading).into(iv_img);
                this.clickPosition = position;
                image_delete.setVisibility(View.GONE);
            } else {
                if (isAdded && position == getItemCount() - 1) {
                    this.clickPosition = -1;
                } else {
                    Picasso.with(mContext).load(item.pictureAddress + "?imageMogr2/auto-orient").config(Bitmap.Config.RGB_565).placeholder(R.drawable.icon_business_loading).error(R.drawable.icon_business_loading).into(iv_img);
                    this.clickPosition = position;
                }
                image_delete.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the id of the tapped child, because the same holder listens to both
            // the image and the delete icon.
            switch (v.getId()) {
                case R.id.iv_image:
                    if (listener != null) {
                        listener.onItemClick(v, clickPosition);
                    }
                    if (type == 1) {
                        String[] resultImageUrl = new String[1];
                        // Reads the position from the tag set in bind, not from clickPosition.
                        resultImageUrl[0] = mData.get((int) v.getTag()).pictureAddress;
                        Intent intent = new Intent(mContext, ImgViewPagerActivity.class);
                        intent.putExtra("imgList", resultImageUrl);
                        mContext.startActivity(intent);
                    }
                    break;
                case R.id.image_delete:
                    if (listener != null) {
                        listener.deleteClick(clickPosition);
                    }
                    break;
            }
        }
    }

    public class AddPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout add_img;
        private int clickPosition;

        public AddPicViewHolder(View itemView) {
            super(itemView);
            add_img = itemView.findViewById(R.id.ll_add_image);
            // The listener is attached once here, since the add cell never needs a position.
            add_img.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.addClick();
            }
        }
    }

    /**
     * Callbacks for image taps, add-cell taps and delete taps. The positions passed are indexes
     * into mData.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void addClick();

        void deleteClick(int position);
    }
}
