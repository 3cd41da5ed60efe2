/*
 * Shows the add-on items offered for a chosen spec, one row each with name, price, a count badge
 * and minus and plus buttons. The adapter holds the caller's list by reference and its click
 * handlers change each item's num field in place, so the caller sees every change. Adding is
 * blocked once the counts of all items together reach 2. After each accepted change the optional
 * listener gets the whole list and every row is redrawn.
 */
package com.ixrara.runfast.shop.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.GoodsSellAdditional;
import com.ixrara.runfast.shop.util.ToastUtil;

import java.util.ArrayList;

/**
 * description: 规格选择加料的适配器
 */

public class AdditionalAdapter extends RecyclerView.Adapter<AdditionalAdapter.EntranceViewHolder> {

    /**
     * Built once from the activity so each onCreateViewHolder reuses it.
     */
    private final LayoutInflater mLayoutInflater;
    private Activity mContext;

    /**
     * Shared with the caller; the click handlers below write num values straight into these
     * objects.
     */
    private ArrayList<GoodsSellAdditional> goodsSellAdditionals;//配料的数组

    /**
     * Leaves clickListener null, so clicks still change counts and redraw rows but report nothing
     * back.
     */
    public AdditionalAdapter(Activity mContext, ArrayList<GoodsSellAdditional> goodsSellAdditionals) {
        this.mContext = mContext;
        this.goodsSellAdditionals = goodsSellAdditionals;
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    public AdditionalAdapter(Activity mContext, ArrayList<GoodsSellAdditional> goodsSellAdditionals, OnAdditionalClickListener clickListener) {
        this.mContext = mContext;
        this.goodsSellAdditionals = goodsSellAdditionals;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.clickListener = clickListener;
    }

    @Override
    public EntranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params on the row's root element are not applied;
        // the annotation silences the lint warning for that.
        @SuppressLint("InflateParams")
        View view = mLayoutInflater.inflate(R.layout.item_spec_additional_button, null);
        //使用自定义的ViewHolder，减少findViewById调用次数
        return new EntranceViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final EntranceViewHolder holder, final int position) {
        GoodsSellAdditional goodsSellAdditional = goodsSellAdditionals.get(position);
        holder.additionalName.setText(goodsSellAdditional.additionalName);
        // One decimal place, e.g. a price of 3 shows as "￥3.0" and 2.55 rounds to one digit.
        holder.tvPrice.setText("￥" + String.format("%.1f", goodsSellAdditional.price));
        // The badge is hidden at zero but its text is still set, so it is correct when it
        // reappears.
        holder.tvSpecNum.setVisibility(goodsSellAdditional.num == 0 ? View.GONE : View.VISIBLE);
        holder.tvSpecNum.setText(goodsSellAdditional.num + "");
        // The row index travels in each button's tag, so a handler reads the position it was bound
        // for instead of capturing it.
        holder.ivReduce.setTag(position);
        holder.ivAdd.setTag(position);
        // 按数量是否为0切换背景
        // 为0 白底灰色边框，否则浅黄底橙色边框
        holder.llAdditional.setBackgroundResource(goodsSellAdditional.num == 0 ? R.drawable.biankuang_dddddd_solid_ffffff : R.drawable.biankuang_ffcf8e_solid_fefaf0);
        // 减少
        holder.ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click at zero does nothing at all, with no callback and no redraw, which keeps
                // num from going negative.
                if (goodsSellAdditionals.get((int) v.getTag()).num > 0) {
                    goodsSellAdditionals.get((int) v.getTag()).num--;
                    if (clickListener!=null){
                        clickListener.onReduceClickListener(goodsSellAdditionals);
                    }
                    // Rebinding every row refreshes the badge, its visibility and the background
                    // chosen from num.
                    notifyDataSetChanged();
                }
            }
        });
        // 添加加料
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit covers all items together: with one item at 1 and another at 1 the sum
                // is 2, so any further plus shows the toast and nothing changes.
                int addNum = 0;
                for (int i = 0; i < goodsSellAdditionals.size(); i++) {
                    addNum += goodsSellAdditionals.get(i).num;
                }
                if (addNum >= 2) {
                    ToastUtil.showToast("小料限购2份");
                } else {
                    // The count goes up before the listener runs, so the callback sees the new
                    // value.
                    goodsSellAdditionals.get((int) v.getTag()).num++;
                    if (clickListener!=null){
                        clickListener.onAddClickListener(goodsSellAdditionals);
                    }
                    notifyDataSetChanged();
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return goodsSellAdditionals.size();
    }

    /**
     * The id is just the row index, so it follows position rather than the item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the six row views once per holder so onBindViewHolder only sets values.
     */
    class EntranceViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivReduce;
        private ImageView ivAdd;
        private TextView additionalName;
        private TextView tvPrice;
        private TextView tvSpecNum;
        private LinearLayout llAdditional;

        public EntranceViewHolder(View itemView) {
            super(itemView);
            ivReduce = (ImageView) itemView.findViewById(R.id.iv_reduce);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            additionalName = (TextView) itemView.findViewById(R.id.tv_additional_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvSpecNum = (TextView) itemView.findViewById(R.id.tv_spec_num);
            llAdditional = (LinearLayout) itemView.findViewById(R.id.ll_additional);
        }
    }
    /**
     * Set only by the three-argument constructor; both handlers check it for null first.
     */
    private OnAdditionalClickListener clickListener;
    /**
     * Each callback receives the entire shared list after the count has been changed.
     */
    public interface OnAdditionalClickListener{
        void onAddClickListener(ArrayList<GoodsSellAdditional> goodsSellAdditionals);
        void onReduceClickListener(ArrayList<GoodsSellAdditional> goodsSellAdditionals);
    }
}
