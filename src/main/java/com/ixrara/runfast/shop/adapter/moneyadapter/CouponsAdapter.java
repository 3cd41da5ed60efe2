/*
 * Shows one flat list of CouponBean holding three kinds of row: section titles, member red packets
 * and the user's own red packets. getItemViewType picks the kind from the bean's fields,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it by holder class.
 * The selected packet's id is kept in isSelectedID. Tapping a usable packet first checks its end
 * time against the clock, then marks it selected and redraws before telling the listener. A packet
 * found expired at tap time makes the listener refresh the data instead.
 */
package com.ixrara.runfast.shop.adapter.moneyadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.coupon.CouponBean;
import com.ixrara.runfast.shop.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The member red packet list: section titles, member packets on show and the user's red packets,
 * all in one flat list of CouponBean (see CouponBean for how a row tells what it is).
 */
public class CouponsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_MEMBER = 1;
    private static final int TYPE_COUPON = 2;

    private List<CouponBean> data;
    private Context context;
    /**
     * Compared with String.valueOf(bean.id); the initial empty string matches no packet, so none
     * shows as selected.
     */
    private String isSelectedID = "";
    /**
     * May stay null; each click handler checks it before calling.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * type and price are the list's mode and the order amount as its screen gives them; the red
     * packet page passes 102 and 0.00, a list to look at rather than to pick for an order.
     */
    public CouponsAdapter(List<CouponBean> list, Context context, int type, double price) {
        this.data = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Redraws all rows so the previously selected packet turns back to 立即使用.
     */
    public void setIsSelectedID(String isSelectedID) {
        this.isSelectedID = isSelectedID;
        notifyDataSetChanged();
    }

    public void setList(List<CouponBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order. A bean with memberFake is a member row even if it also has a
        // title, and a bean with only a title is a title row. Anything else is a coupon.
        CouponBean bean = data.get(position);
        if (bean.memberFake != null) {
            return TYPE_MEMBER;
        }
        return bean.title != null ? TYPE_TITLE : TYPE_COUPON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_TITLE) {
            return new TitleViewHolder(inflater.inflate(R.layout.item_coupon_title, parent, false));
        } else if (viewType == TYPE_MEMBER) {
            return new MemberViewHolder(inflater.inflate(R.layout.item_member_red_packet, parent, false));
        }
        return new CouponViewHolder(inflater.inflate(R.layout.item_cash_coupon_new_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listeners created below can use it.
        final CouponBean bean = data.get(position);
        if (holder instanceof TitleViewHolder) {
            TextView tvTitle = ((TitleViewHolder) holder).tvTitle;
            // A title of exactly "999" gets the fixed member red packet heading instead of the
            // count format.
            if ("999".equals(bean.title)) {
                tvTitle.setText("会员红包");
            } else {
                // Any other title goes inside the label: with available true and title "3" the
                // text is 可用红包 (3); otherwise it is 已失效红包 (3).
                tvTitle.setText((bean.available ? "可用红包 (" : "已失效红包 (") + bean.title + ")");
            }
        } else if (holder instanceof MemberViewHolder) {
            MemberViewHolder viewHolder = (MemberViewHolder) holder;
            viewHolder.tvName.setText(bean.memberFake.showName);
            // stripTrailingZeros with toPlainString drops trailing zeros without scientific
            // notation, so 5.00 shows as 5 and 2.50 as 2.5.
            viewHolder.tvLess.setText(bean.memberFake.less.stripTrailingZeros().toPlainString());
            viewHolder.tvValidity.setText(bean.memberFake.showValidity);
            viewHolder.tvOperation.setText(bean.memberFake.operationName);
            viewHolder.tvOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onInquireMember(bean);
                    }
                }
            });
        } else {
            CouponViewHolder viewHolder = (CouponViewHolder) holder;
            viewHolder.tvName.setText(bean.businessName);
            viewHolder.tvPrice.setText(bean.less.stripTrailingZeros().toPlainString());
            viewHolder.tvFull.setText("满" + bean.full.stripTrailingZeros().toPlainString() + "可用");
            // The first ten characters of endTime are its yyyy-MM-dd date part, so endTime must
            // hold at least ten characters.
            viewHolder.tvEndTime.setText("有效期至" + bean.endTime.substring(0, 10));
            viewHolder.tvRule.setText(bean.regulation);
            // The listener is cleared because holders are reused; a holder that last showed a
            // usable packet would otherwise keep that packet's click handler.
            if (bean.expired) {
                viewHolder.tvGetCoupon.setText("已失效");
                viewHolder.tvGetCoupon.setOnClickListener(null);
                return;
            }
            // Only the row whose id equals isSelectedID reads 已选择; every other usable row reads
            // 立即使用.
            viewHolder.tvGetCoupon.setText(isSelectedID.equals(String.valueOf(bean.id)) ? "已选择" : "立即使用");
            viewHolder.tvGetCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener == null) {
                        return;
                    }
                    // A packet whose time ran out since the list came is stale: the list is asked
                    // for again.
                    String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
                    // endTime and now share the yyyy-MM-dd HH:mm:ss form, so comparing the strings
                    // orders them by time; a negative result means the end time has passed.
                    if (bean.endTime.compareTo(now) < 0) {
                        ToastUtil.showToast("红包已过期");
                        mOnItemClickListener.onRefreshData();
                        return;
                    }
                    // Selection is recorded and redrawn before the listener runs, so the row
                    // already reads 已选择 when onItemClick is called.
                    setIsSelectedID(String.valueOf(bean.id));
                    mOnItemClickListener.onItemClick(v, bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Callbacks for three cases: a usable packet is picked, a member row's operation button is
     * tapped, or a packet is found expired at tap time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, CouponBean bean);

        void onInquireMember(CouponBean bean);

        void onRefreshData();
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_coupon_title);
        }
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvLess;
        TextView tvValidity;
        TextView tvOperation;

        MemberViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_member_name);
            tvLess = itemView.findViewById(R.id.tv_member_less);
            tvValidity = itemView.findViewById(R.id.tv_member_validity);
            tvOperation = itemView.findViewById(R.id.tv_member_operation);
        }
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice;
        TextView tvFull;
        TextView tvName;
        TextView tvRule;
        TextView tvEndTime;
        TextView tvGetCoupon;

        CouponViewHolder(View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvFull = itemView.findViewById(R.id.tv_full);
            tvName = itemView.findViewById(R.id.tv_name);
            tvRule = itemView.findViewById(R.id.tv_rule);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvGetCoupon = itemView.findViewById(R.id.tv_get_coupon);
        }
    }
}
