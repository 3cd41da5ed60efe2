/*
 * Shows a list of coupon beans as RecyclerView rows and forwards taps on each row's use button to
 * an optional listener. Each new holder binds its child views through ButterKnife,
 * onBindViewHolder fills them from the bean at that position, and the button's tag carries that
 * bean. A single onClick on the adapter reads the tag back and passes it on. setList swaps the
 * backing list and redraws every row.
 */
package com.ixrara.runfast.shop.adapter.moneyadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.coupon.CouponBean;
import com.ixrara.runfast.shop.config.NetConfig;

import java.util.List;

import org.xutils.x;

public class MyCouponAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<CouponBean> data;
    private Context context;
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public MyCouponAdapter(List<CouponBean> list, Context context) {
        this.data = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false attaches nothing yet but still takes layout params from the parent;
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cash_coupon_new_info, parent, false);
        return new MyCouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyCouponViewHolder viewHolder = (MyCouponViewHolder) holder;
        CouponBean couponBean = data.get(position);
        // Visibility is set on every bind because holders are recycled, so a reused row must not
        // keep another row's state.
        viewHolder.tvPrice.setVisibility(View.VISIBLE);
        viewHolder.tvSymbol.setVisibility(View.VISIBLE);
        viewHolder.tvRandomType.setVisibility(View.GONE);
        viewHolder.tvRandomPrice.setVisibility(View.GONE);
        viewHolder.tvName.setText(couponBean.businessName);
        // For example, a value of 10.00 becomes "10", and 100 stripped to 1E+2 prints as "100"
        // through toPlainString.
        viewHolder.tvPrice.setText(couponBean.less.stripTrailingZeros().toPlainString() + "");
        viewHolder.tvFull.setText("满"+couponBean.full+"可用");
        // Keeps the first ten characters of endTime, such as the date part of "2024-05-01
        // 12:00:00"; a shorter string throws.
        viewHolder.tvEndTime.setText("有效期至"+couponBean.endTime.substring(0,10));
        viewHolder.tvRule.setText(couponBean.regulation);

        // Expired coupons hide the use button, which also removes any way to click them.
        viewHolder.tvGetCoupon.setVisibility(couponBean.expired ? View.GONE : View.VISIBLE);
        viewHolder.mIvCouponType.setImageResource(couponBean.shared ? R.drawable.icon_share_coupon : R.drawable.icon_not_share_coupon);
        x.image().bind(viewHolder.ivImgBusiness, "http://image.shop.example/" + couponBean.imgPath, NetConfig.optionsLogoImage);
        viewHolder.tvGetCoupon.setText("立即使用");
        // The adapter is the one listener for all rows, and the tag set on the next line tells it
        // which coupon was tapped; it is rewritten on every bind.
        viewHolder.tvGetCoupon.setOnClickListener(this);
        viewHolder.tvGetCoupon.setTag(couponBean);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    public void setList(List<CouponBean> list) {
        this.data = list;
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The cast works because the tag is always set to a CouponBean during bind.
            mOnItemClickListener.onItemClick(v, (CouponBean) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, CouponBean couponBean);
    }

    class MyCouponViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_symbol)
        TextView tvSymbol;
        @BindView(R.id.tv_random_type)
        TextView tvRandomType;
        @BindView(R.id.tv_random_price)
        TextView tvRandomPrice;
        @BindView(R.id.tv_full)
        TextView tvFull;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_rule)
        TextView tvRule;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        @BindView(R.id.tv_get_coupon)
        TextView tvGetCoupon;
        @BindView(R.id.iv_coupon_type)
        ImageView mIvCouponType;
        @BindView(R.id.iv_img_business)
        RoundedImageView ivImgBusiness;

        MyCouponViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class, which throws if any
            // id is missing from the layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
