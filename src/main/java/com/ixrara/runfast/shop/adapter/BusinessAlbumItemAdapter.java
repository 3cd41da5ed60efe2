/*
 * Binds a list of albums into recycler rows showing an image, a type label, the album title and
 * its creation date. Holders are created per row view and rebound as the list scrolls. Each bind
 * stores the row's position as the view's tag and installs a click listener that reads that tag
 * back. A click passes the clicked album's type code, as text, to the callback given at
 * construction, if there is one.
 */
package com.ixrara.runfast.shop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.business.BusinessAlbum;
import com.ixrara.runfast.shop.view.RoundImageView;

import java.util.ArrayList;

public class BusinessAlbumItemAdapter extends RecyclerView.Adapter {

    private Activity context;
    private ArrayList<BusinessAlbum> businessAlbums;
    /**
     * May be null; clicks are then ignored.
     */
    private OnClickItem onClickItem;


    public BusinessAlbumItemAdapter(Activity context, ArrayList<BusinessAlbum> businessAlbums, OnClickItem onClickItem) {
        this.context = context;
        this.businessAlbums = businessAlbums;
        this.onClickItem = onClickItem;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_business_album_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        BusinessAlbum businessAlbum = businessAlbums.get(position);

        viewHolder.tvAlbumType.setText(businessAlbum.title);
        viewHolder.tvAlbumTime.setText(businessAlbum.createDate);


        // The click listener reads this tag, so it sees the position from the latest bind of this
        // view.
        holder.itemView.setTag(position);

        // The frame at 1000 microseconds is used when the url is a video; a failed load falls back
        // to the placeholder drawable.
        Glide.with(context)
                .load(businessAlbum.url)
                .frame(1000)
                .error(R.drawable.icon_prefecture)
                .into(viewHolder.ivAlbum);


        // Only codes 1 to 4 set the label; other codes leave the view's current text unchanged.
        switch (businessAlbum.type) {
            case 1:
                viewHolder.tvAlbumName.setText("门店");
                break;
            case 2:
                viewHolder.tvAlbumName.setText("店内");
                break;
            case 3:
                viewHolder.tvAlbumName.setText("菜品");
                break;
            case 4:
                viewHolder.tvAlbumName.setText("门店实拍");
                break;
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItem != null) {
                    // For an album with type 3, the callback receives "3".
                    onClickItem.onClickItem(businessAlbums.get((int) v.getTag()).type+"");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return businessAlbums.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items move.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_album)
        RoundImageView ivAlbum;
        @BindView(R.id.tv_album_name)
        TextView tvAlbumName;
        @BindView(R.id.tv_album_type)
        TextView tvAlbumType;
        @BindView(R.id.tv_album_time)
        TextView tvAlbumTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickItem {
        void onClickItem(String type);
    }


}
