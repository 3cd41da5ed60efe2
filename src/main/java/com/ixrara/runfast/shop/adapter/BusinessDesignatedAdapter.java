/*
 * Lists designated businesses, each row showing a logo loaded through xUtils and the business
 * name. The list may be null, which shows an empty list, and setList swaps it for another and
 * redraws every row. Holders get their views through the ButterKnife binding on the nested
 * ViewHolder.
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

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.BusinessDesignated;
import com.ixrara.runfast.shop.config.NetConfig;

import java.util.List;

import org.xutils.x;

/**
 * description: 指定商家的适配器
 */

public class BusinessDesignatedAdapter extends RecyclerView.Adapter {
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Activity context = null;

    /**
     * May be null; getItemCount treats that as zero rows.
     */
    private List<BusinessDesignated> list;

    public BusinessDesignatedAdapter(Activity context, List<BusinessDesignated> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching it keeps the row's layout params from XML
        // while leaving attachment to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_business_designated, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        final BusinessDesignated business = list.get(position);
        // The image address is a fixed base followed by the item's imgPath, loaded asynchronously
        // with the shared logo options from NetConfig.
        x.image().bind(itemHolder.ivBusinessImage, "https://image.shop-images.example/" + business.imgPath, NetConfig.optionsLogoImage);
        itemHolder.tvBusinessName.setText(business.name);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return list == null ? 0 : list.size();
    }

    /**
     * Stores the new list by reference and redraws every row.
     */
    public void setList(List<BusinessDesignated> listBusinessDesignateds) {
        this.list = listBusinessDesignateds;
        notifyDataSetChanged();
    }

    /**
     * The id is the row index, not anything taken from the item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_business_image)
        RoundedImageView ivBusinessImage;
        @BindView(R.id.tv_business_name)
        TextView tvBusinessName;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the two annotated fields through the binding class for this holder.
            ButterKnife.bind(this, itemView);
        }
    }

}
