/*
 * Lists stores in a RecyclerView. Each row shows the store name, a label built from configValue,
 * and a logo loaded from a fixed image host. The type flag chooses the label's wording. Tapping a
 * row passes the store's businessId to the OnItemClickListener given at construction.
 */
package com.ixrara.runfast.shop.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.PreferredBean;
import com.ixrara.runfast.shop.util.StringColorUtil;
import com.ixrara.runfast.shop.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PreferredAdapter extends RecyclerView.Adapter {

    private Activity context;
    private List<PreferredBean> data;
    private int type;// 0: monthly sales label, otherwise order-count label
    private OnItemClickListener listener;
    private StringColorUtil util;

    public PreferredAdapter(List<PreferredBean> data, Activity activity, int type, OnItemClickListener listener) {
        this.data = data;
        this.context = activity;
        this.type = type;
        this.listener = listener;
        util = new StringColorUtil(context);
    }

    @Override
    public PreferredViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_preferred, parent, false);
        return new PreferredViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreferredViewHolder preferredViewHolder = (PreferredViewHolder) holder;
        PreferredBean bean = data.get(position);
        preferredViewHolder.tvStoreName.setText(bean.name);
        if (type == 0) {
            // Example: a configValue of 120 gives "月售120" for type 0 and "120人下单" otherwise.
            preferredViewHolder.tvLabel.setText("月售" + bean.configValue);
        } else {
            preferredViewHolder.tvLabel.setText(bean.configValue + "人下单");
        }
        // The image path is appended to a fixed host along with a "?imageView2/0/w/300/h/300"
        // query. The placeholder icon is shown both while loading and on error.
        Picasso.with(context).load("https://image.shop.example/" + bean.imgPath + "?imageView2/0/w/300/h/300").config(Bitmap.Config.RGB_565).placeholder(R.drawable.icon_business_nearby).error(R.drawable.icon_business_nearby).into(preferredViewHolder.ivBusinessLogo);
        // The position is stored in the tag so that the click handler can read it later.
        preferredViewHolder.itemView.setTag(position);
        preferredViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so it must be non-null when
                // constructed.
                listener.onItemClick(data.get((Integer) view.getTag()).businessId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public void setList(List<PreferredBean> data) {
        // Keeps the caller's list reference rather than a copy. A null value makes the adapter
        // empty.
        this.data = data;
        notifyDataSetChanged();
    }

    class PreferredViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.iv_business_logo)
        RoundImageView ivBusinessLogo;

        PreferredViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int businessId);

        void onItemKeywordsClick(String keywords);

    }
}
