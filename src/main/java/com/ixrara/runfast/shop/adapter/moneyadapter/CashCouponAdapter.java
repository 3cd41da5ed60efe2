package com.ixrara.runfast.shop.adapter.moneyadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.BusinessCouponInfo;

import java.util.List;

/**
 * The coupons on offer in the coupon centre. A row that can still be claimed hands its claim
 * button to the given click listener, tagged with the row's index in the list.
 */
public class CashCouponAdapter extends RecyclerView.Adapter<CashCouponAdapter.CashCouponViewHolder> {
    private List<BusinessCouponInfo> data;
    private Context context;
    private View.OnClickListener onClickListener;

    /**
     * isSelect and type are the list's mode as its screen gives it; the coupon centre passes
     * false and 1, a list to claim from.
     */
    public CashCouponAdapter(List<BusinessCouponInfo> list, Context context, View.OnClickListener onClickListener, boolean isSelect, int type) {
        // isSelect and type are not kept, so rows look the same in any mode.
        this.data = list;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public void setList(List<BusinessCouponInfo> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public CashCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CashCouponViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(CashCouponViewHolder holder, int position) {
        BusinessCouponInfo info = data.get(position);
        // A "/" in redAmount marks a random amount: the range shows until it is claimed.
        if (info.redAmount.contains("/") && !info.picked) {
            // For example, "3/8" shows as "随机 (3-8元)". redAmount must not be null.
            holder.tvAmount.setText("随机 (" + info.redAmount.replace("/", "-") + "元)");
        } else {
            // Once claimed, the amount received is shown when known; otherwise redAmount is.
            holder.tvAmount.setText("¥" + (info.picked && info.amountReceived != null ? info.amountReceived : info.redAmount));
        }
        holder.tvFull.setText("满" + info.fulls + "可用");
        // endTime must contain a space after the date. "yyyy-MM-dd HH:mm:ss" shows as
        // "有效期至yyyy.MM.dd".
        holder.tvEndTime.setText("有效期至" + info.endTime.substring(0, info.endTime.indexOf(" ")).replaceAll("-", "."));
        if (info.canPicked) {
            holder.tvPick.setText("立即领取");
            holder.tvPick.setBackgroundResource(R.drawable.biankuang_unaccalimed_ff6e72);
            // The tag is the position at bind time, an Integer, which the listener uses to index
            // the list.
            holder.tvPick.setTag(position);
            holder.tvPick.setOnClickListener(onClickListener);
        } else {
            // When the coupon cannot be claimed, the button text is the server's pickFailCause.
            holder.tvPick.setText(info.pickFailCause);
            holder.tvPick.setBackgroundResource(R.drawable.biankuang_ff6e72);
            // Recycled holders would otherwise keep the click of the row bound before.
            holder.tvPick.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class CashCouponViewHolder extends RecyclerView.ViewHolder {
        TextView tvAmount;
        TextView tvFull;
        TextView tvEndTime;
        TextView tvPick;

        CashCouponViewHolder(View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tv_store_coupon_amount);
            tvFull = itemView.findViewById(R.id.tv_store_coupon_full);
            tvEndTime = itemView.findViewById(R.id.tv_store_coupon_end_time);
            tvPick = itemView.findViewById(R.id.tv_store_coupon_pick);
        }
    }
}
