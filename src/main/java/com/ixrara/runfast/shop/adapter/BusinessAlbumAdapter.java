/*
 * Shows one tile per album in an AdapterView, each with an image and a fixed label chosen by the
 * album's type code. The adapter keeps the caller's list and the business id. A click on any tile
 * opens BusinessAlbumActivity with that id and a code string built from the whole list, not just
 * the clicked tile. Each getView call builds a fresh row and binds it through the nested holder.
 */
package com.ixrara.runfast.shop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.BusinessAlbumActivity;
import com.ixrara.runfast.shop.bean.business.BusinessAlbum;
import com.ixrara.runfast.shop.view.RoundImageView;

import java.util.ArrayList;

public class BusinessAlbumAdapter extends BaseAdapter {

    private Activity context;
    private ArrayList<BusinessAlbum> businessAlbums;
    /**
     * Written only inside the click handler, which rebuilds it from the current list on each
     * click.
     */
    private String type = "";
    private String id;

    public BusinessAlbumAdapter(Activity context, ArrayList<BusinessAlbum> businessAlbums, String id) {
        this.context = context;
        this.businessAlbums = businessAlbums;
        this.id = id;
    }

    @Override
    public int getCount() {
        return businessAlbums.size();
    }

    @Override
    public Object getItem(int position) {
        return businessAlbums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BusinessAlbum businessAlbum = businessAlbums.get(position);

        // The passed convertView is not reused; each call inflates a new row and returns that
        // instead.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_business_album, null);

        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);

        // The type extra lists the codes of every album in the list when clicked (appended as
        // text), so the album screen gets a tab for each.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset first so repeated clicks do not add codes onto the previous result; for
                // albums of types 1, 2 and 4 the extra becomes "124".
                type = "";
                for (BusinessAlbum album : businessAlbums) {
                    type += album.type;
                }
                Intent intent = new Intent(context, BusinessAlbumActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });


        // frame(0) asks for the frame at time zero when the url is a video; if loading fails, the
        // fallback drawable is shown.
        Glide.with(context)
                .load(businessAlbum.url)
                .frame(0)
                .error(R.drawable.icon_prefecture)
                .into(viewHolder.ivAlbum);

        // Only codes 1 to 4 set a label; any other code leaves the text as inflated from the
        // layout.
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
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_album)
        RoundImageView ivAlbum;
        @BindView(R.id.tv_album_name)
        TextView tvAlbumName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
