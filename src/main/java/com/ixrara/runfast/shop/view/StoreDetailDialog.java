/*
 * Shows a store's details in a full-width dialog: its name, minimum order and delivery fee,
 * opening hours, announcement, a column of promotion rows and a horizontal list of store coupons.
 * The constructor only stores the detail, the coupon list and a click callback. Views are looked
 * up in onCreate by initView and then filled by initData, so neither step runs before the dialog
 * is created. Coupon cards come from the inner adapter, which passes a coupon's id to the callback
 * when an unclaimed card is tapped. setInfoList swaps in a new coupon list later, either
 * refreshing the existing adapter or building a new one.
 */
package com.ixrara.runfast.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.BusinessCouponInfo;
import com.ixrara.runfast.shop.bean.BusinessNewDetail;
import com.ixrara.runfast.shop.bean.home.BusinessEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于商店详情的弹窗
 */
public class StoreDetailDialog extends Dialog {
    /**
     * Container that receives one inflated row per promotion entry; initData empties it before
     * adding rows.
     */
    private LinearLayout llDetailPreferential;//优惠活动
    /**
     * Wrapper whose visibility follows whether the detail's activityList has any entries.
     */
    private LinearLayout ll_detail_showPreferential;
    private Context context;
    private BusinessNewDetail businessNewDetail;
    /**
     * May be null; initData hides the coupon section when it is null or empty. setInfoList
     * replaces it.
     */
    private ArrayList<BusinessCouponInfo> businessCouponInfoList;
    /**
     * Receives the id of a coupon card tapped while unclaimed; it is invoked from the adapter's
     * click handler.
     */
    private OnStoreDetailDialogClickListener listener;
    private TextView tv_store_name;//商店名称
    private TextView tv_store_activity_type;//活动类型
    /**
     * Package-private; holds the combined minimum-order, delivery-fee and delivery-mode text.
     */
    TextView tv_store_delivery;//配送费
    private TextView tv_store_delivery_time;//配送时间
    private TextView tv_store_announcement;//公告
    //优惠券
    private ImageView iv_cancel;
    private LinearLayout ll_store_activity_type; //优惠券部分主布局
    private HorizontalListView hl_store_coupon;
    private MyHorizontalListViewAdapter adapter;
    private List<String> reasonList;

    private String reason;
    /**
     * Scratch buffer reused across promotion entries; it is reset to "" before each tier list is
     * built.
     */
    private String actFullLessStr;

    /**
     * Only stores its arguments. No view work can happen here because the content view is not set
     * until onCreate.
     */
    public StoreDetailDialog(Context context, BusinessNewDetail businessNewDetail, ArrayList<BusinessCouponInfo> businessCouponInfoList, OnStoreDetailDialogClickListener listener) {
        super(context);
        this.context = context;
        this.businessNewDetail = businessNewDetail;
        this.businessCouponInfoList = businessCouponInfoList;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window background transparent so the dialog's default frame does not show
        // around the layout.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_store_detail);
        // initView must run before initData, which reads every view field that initView fills.
        initView();
        initData();
        //宽度铺满屏幕，高度自适应
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    private void initData() {
        // Builds a fresh adapter over the current list on each creation, replacing any adapter
        // that setInfoList made before onCreate.
        adapter = new MyHorizontalListViewAdapter(businessCouponInfoList, context);
        hl_store_coupon.setAdapter(adapter);
        //优惠活动及优惠券
        if (businessCouponInfoList == null || businessCouponInfoList.size() == 0) {
            ll_store_activity_type.setVisibility(View.GONE);
        } else {
            ll_store_activity_type.setVisibility(View.VISIBLE);
        }

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Clearing first keeps promotion rows from being added twice if initData runs again on the
        // same view.
        llDetailPreferential.removeAllViews();
        llDetailPreferential.setTag(false);
        // With a null detail, every text view keeps its layout default and the promotion wrapper's
        // visibility is left unchanged.
        if (businessNewDetail != null) {
            tv_store_name.setText(businessNewDetail.name == null ? "" : businessNewDetail.name);
            // When startPay is null the text shows 0. A null deliveryFee, or any value not above
            // zero, gives the free-delivery text. For example, startPay 20.00 and deliveryFee 3.50
            // give "¥20起送 | 配送费¥3.5".
            String deliveryInfo = "¥" + (businessNewDetail.startPay == null ? 0 : businessNewDetail.startPay.stripTrailingZeros().toPlainString()) + "起送" + " | " +
                    (businessNewDetail.deliveryFee != null && businessNewDetail.deliveryFee.compareTo(BigDecimal.ZERO) == 1 ? "配送费¥" + businessNewDetail.deliveryFee.stripTrailingZeros().toPlainString() : "免配送费");
            // isDeliver 0 picks the first delivery label and any other value picks the second. The
            // duration is appended as is, so 30 gives "约30分钟", directly after the fee text.
            if (businessNewDetail.isDeliver == 0) {
                deliveryInfo += "快车专送·" + "约" + businessNewDetail.deliveryDuration + "分钟";
            } else {
                deliveryInfo += "商家配送·" + "约" + businessNewDetail.deliveryDuration + "分钟";
            }
            tv_store_delivery.setText(deliveryInfo);

            // An empty start time gives the round-the-clock text. Otherwise the start and end
            // strings must both be non-empty, or the text is not set at all.
            if (TextUtils.isEmpty(businessNewDetail.startwork)) {
                tv_store_delivery_time.setText("营业时间：24小时营业");
            } else {
                // Each further pair is shown only when both of its strings are non-empty and every
                // earlier pair is shown. Characters 11 to 15 are kept, so a "yyyy-MM-dd HH:mm:ss"
                // value gives "HH:mm". A string shorter than 16 characters throws
                // StringIndexOutOfBoundsException.
                if (!TextUtils.isEmpty(businessNewDetail.startwork) && !TextUtils.isEmpty(businessNewDetail.endwork)) {
                    if (!TextUtils.isEmpty(businessNewDetail.startwork2) && !TextUtils.isEmpty(businessNewDetail.endwork2)) {
                        if (!TextUtils.isEmpty(businessNewDetail.startwork3) && !TextUtils.isEmpty(businessNewDetail.endwork3)) {
                            if (!TextUtils.isEmpty(businessNewDetail.startwork4) && !TextUtils.isEmpty(businessNewDetail.endwork4)) {
                                // Two ranges go on each line, separated by three spaces, with a
                                // line break after the second range.
                                tv_store_delivery_time.setText(businessNewDetail.startwork.substring(11, 16) + " - " + businessNewDetail.endwork.substring(11, 16) + "   " + businessNewDetail.startwork2.substring(11, 16) + " - " + businessNewDetail.endwork2.substring(11, 16) + "\n" + businessNewDetail.startwork3.substring(11, 16) + " - " + businessNewDetail.endwork3.substring(11, 16) + "   " + businessNewDetail.startwork4.substring(11, 16) + " - " + businessNewDetail.endwork4.substring(11, 16));
                            } else {
                                tv_store_delivery_time.setText(businessNewDetail.startwork.substring(11, 16) + " - " + businessNewDetail.endwork.substring(11, 16) + "   " + businessNewDetail.startwork2.substring(11, 16) + " - " + businessNewDetail.endwork2.substring(11, 16) + "\n" + businessNewDetail.startwork3.substring(11, 16) + " - " + businessNewDetail.endwork3.substring(11, 16));
                            }
                        } else {
                            tv_store_delivery_time.setText(businessNewDetail.startwork.substring(11, 16) + " - " + businessNewDetail.endwork.substring(11, 16) + "   " + businessNewDetail.startwork2.substring(11, 16) + " - " + businessNewDetail.endwork2.substring(11, 16));
                        }
                    } else {
                        tv_store_delivery_time.setText(businessNewDetail.startwork.substring(11, 16) + " - " + businessNewDetail.endwork.substring(11, 16));
                    }
                }
            }
            // Falls back to a default welcome line when content is empty. Otherwise the content
            // gets a leading space, matching the default's indent.
            tv_store_announcement.setText(TextUtils.isEmpty(businessNewDetail.content) ? " 欢迎光临，高峰期请提前下单，谢谢" : " " + businessNewDetail.content);
            if (businessNewDetail.activityList != null && businessNewDetail.activityList.size() > 0) {
                ll_detail_showPreferential.setVisibility(View.VISIBLE);
                for (int i = 0; i < businessNewDetail.activityList.size(); i++) {
                    // Inflated with a null parent and attached to the container at the end of each
                    // pass.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_business_act, null);
                    ImageView ivAct = view.findViewById(R.id.iv_act);
                    TextView tvAct = view.findViewById(R.id.tv_act);
                    // The ptype chain picks the label text. Any ptype not listed falls back to the
                    // entry's own name.
                    if (businessNewDetail.activityList.get(i).ptype == 1) {
                        actFullLessStr = "";
                        // With no tiers the text stays "". For tiers 30/5 and 50/10 the result is
                        // "满30减5, 满50减10".
                        for (int j = 0; j < businessNewDetail.activityList.get(i).fullLessList.size(); j++) {
                            actFullLessStr += "满" + businessNewDetail.activityList.get(i).fullLessList.get(j).full.stripTrailingZeros().toPlainString() + "减" + businessNewDetail.activityList.get(i).fullLessList.get(j).less.stripTrailingZeros().toPlainString() + ", ";
                        }
                        // Cuts off the final ", " separator. Math.max keeps the end index at 0
                        // when no tier was appended.
                        actFullLessStr = actFullLessStr.substring(0, Math.max(0, actFullLessStr.length() - 2));
                        tvAct.setText(actFullLessStr);
                    } else if (businessNewDetail.activityList.get(i).ptype == 10) {
                        tvAct.setText("商家红包");
                    } else if (businessNewDetail.activityList.get(i).ptype == 4) {
                        tvAct.setText("特价" + businessNewDetail.activityList.get(i).disprice);
                    } else if (businessNewDetail.activityList.get(i).ptype == 2) {
                        // The discount is multiplied by 10, so 0.85 gives "8.5折起".
                        tvAct.setText((businessNewDetail.activityList.get(i).discount.multiply(new BigDecimal(10))).stripTrailingZeros().toPlainString() + "折起");
                    } else if (businessNewDetail.activityList.get(i).ptype == 9 || businessNewDetail.activityList.get(i).ptype == 8) {
                        tvAct.setText("首单减" + businessNewDetail.activityList.get(i).lesss);
                    } else if (businessNewDetail.activityList.get(i).ptype == 11) {
                        // A comma-separated amount becomes a range, so "5,10" gives "返5-10元券".
                        // Values without a comma are shown unchanged.
                        if (businessNewDetail.activityList.get(i).redAmount == null || businessNewDetail.activityList.get(i).redAmount.indexOf(",") == -1) {
                            tvAct.setText("返" + businessNewDetail.activityList.get(i).redAmount + "元券");
                        } else {
                            tvAct.setText("返" + businessNewDetail.activityList.get(i).redAmount.replace(",", "-") + "元券");
                        }
                    } else if (businessNewDetail.activityList.get(i).ptype == 3) {
                        // The threshold loses trailing zeros, so 30.00 gives "满30元赠送" followed by
                        // the goods text.
                        tvAct.setText("满" + businessNewDetail.activityList.get(i).fulls.stripTrailingZeros().toPlainString() + "元赠送" + businessNewDetail.activityList.get(i).goods);
                    } else if (businessNewDetail.activityList.get(i).ptype == 5) {
                        tvAct.setText("减配送费");
                    } else if (businessNewDetail.activityList.get(i).ptype == 7) {
                        tvAct.setText("免" + businessNewDetail.activityList.get(i).lesss + "配送费");
                    } else {
                        tvAct.setText(businessNewDetail.activityList.get(i).name);
                    }
                    // The icon is chosen separately from the label, by ptype alone.
                    showActImage(ivAct, businessNewDetail.activityList.get(i));
                    llDetailPreferential.addView(view);
                }
            } else {
                ll_detail_showPreferential.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run after setContentView, because findViewById looks inside the content view. It also
     * wires the close button.
     */
    private void initView() {
        llDetailPreferential = (LinearLayout) findViewById(R.id.ll_detail_preferential);
        ll_detail_showPreferential = (LinearLayout) findViewById(R.id.ll_detail_showPreferential);
        tv_store_name = (TextView) findViewById(R.id.tv_store_name);
        tv_store_activity_type = (TextView) findViewById(R.id.tv_store_activity_type);
        tv_store_delivery = (TextView) findViewById(R.id.tv_store_delivery);
        tv_store_delivery_time = (TextView) findViewById(R.id.tv_store_delivery_time);
        tv_store_announcement = (TextView) findViewById(R.id.tv_store_announcement);
        tv_store_announcement = (TextView) findViewById(R.id.tv_store_announcement);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        ll_store_activity_type = (LinearLayout) findViewById(R.id.ll_store_activity_type);
        // The list is found under an id that differs from the field's name.
        hl_store_coupon = (HorizontalListView) findViewById(R.id.hlv_store_detail_activity);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Can be called before or after onCreate. Before it, hl_store_coupon is still null, so an
     * adapter is only created, and initData later builds another from the stored list. Only the
     * list contents change here; the coupon section's visibility set in initData stays as it was.
     */
    public void setInfoList(ArrayList<BusinessCouponInfo> infoList) {
        businessCouponInfoList = infoList;
        if (adapter != null) {
            adapter.refreshAdapter(businessCouponInfoList);
        } else {
            adapter = new MyHorizontalListViewAdapter(businessCouponInfoList, context);
            if (hl_store_coupon != null) {
                hl_store_coupon.setAdapter(adapter);
            }
        }
    }

    /**
     * Implemented by the dialog's creator, which gets the id of the coupon whose claim button was
     * tapped.
     */
    public interface OnStoreDetailDialogClickListener {
        void onStoreDetailDialogClick(int couponId);
    }

    /**
     * Maps ptype to an icon. Types 5 and 7 share an icon, as do 8 and 9, and 6 and 10. Any other
     * ptype leaves the image from the inflated layout.
     */
    private void showActImage(ImageView actImage, BusinessEvent act) {
        switch (act.ptype) {
            case 1:
                actImage.setImageResource(R.drawable.icon_reduce_new);
                break;
            case 2:
                actImage.setImageResource(R.drawable.icon_fracture_new);
                break;
            case 3:
                actImage.setImageResource(R.drawable.icon_give_new);
                break;
            case 4:
                actImage.setImageResource(R.drawable.icon_special_new);
                break;
            case 5:
                actImage.setImageResource(R.drawable.icon_free_new);
                break;
            case 6:
                actImage.setImageResource(R.drawable.icon_coupon_new);
                break;
            case 7:
                actImage.setImageResource(R.drawable.icon_free_new);
                break;
            case 8:
                actImage.setImageResource(R.drawable.icon_new_new);
                break;
            case 9:
                actImage.setImageResource(R.drawable.icon_new_new);
                break;
            case 10:
                actImage.setImageResource(R.drawable.icon_coupon_new);
                break;
            case 11:
                actImage.setImageResource(R.drawable.icon_return_new);
                break;
        }
    }

    //商家优惠券
    public class MyHorizontalListViewAdapter extends BaseAdapter {

        /**
         * The adapter's own reference, separate from the dialog field; refreshAdapter replaces it.
         */
        private ArrayList<BusinessCouponInfo> businessCouponInfoList;
        private LayoutInflater mInflater;

        public MyHorizontalListViewAdapter(ArrayList<BusinessCouponInfo> businessCouponInfoList, Context context) {
            this.businessCouponInfoList = businessCouponInfoList;
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return this.businessCouponInfoList.size();
        }

        public Object getItem(int position) {
            return this.businessCouponInfoList.get(position);
        }

        public long getItemId(int position) {
            // Uses the position as the id, so ids follow list order rather than coupon identity.
            return position;
        }

        /**
         * Inflates a card and caches its views in a ViewHolder tag when no recycled view is given,
         * or reuses the holder from the recycled view. It then fills the amount, threshold, expiry
         * and claim state for the coupon at that position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            StoreDetailDialog.ViewHolder holder = null;
            if (convertView == null) {
                if (businessCouponInfoList != null && businessCouponInfoList.get(position) != null) {
                    convertView = mInflater.inflate(R.layout.item_store_detail_coupon, parent, false);
                    holder = new StoreDetailDialog.ViewHolder();
                    holder.tv_store_detail_amount = (TextView) convertView.findViewById(R.id.tv_store_detail_amount);
                    holder.tv_store_detail_mark = (TextView) convertView.findViewById(R.id.tv_store_detail_mark);
                    holder.tv_store_random_type = (TextView) convertView.findViewById(R.id.tv_store_random_type);
                    holder.tv_store_detail_amount_random = (TextView) convertView.findViewById(R.id.tv_store_detail_amount_random);
                    holder.tv_store_detail_satisfy = (TextView) convertView.findViewById(R.id.tv_store_detail_satisfy);
                    holder.tv_store_detail_effective = (TextView) convertView.findViewById(R.id.tv_store_detail_effective);
                    holder.tv_store_detail_picked = (TextView) convertView.findViewById(R.id.tv_store_detail_picked);
                    holder.layout_discount = (RelativeLayout) convertView.findViewById(R.id.layout_discount);
                    convertView.setTag(holder);
                }
            } else {
                if (businessCouponInfoList != null && businessCouponInfoList.get(position) != null) {
                    holder = (StoreDetailDialog.ViewHolder) convertView.getTag();
                }
            }
            if (businessCouponInfoList != null && businessCouponInfoList.get(position) != null) {
                // A "/" in redAmount marks a random amount. Unclaimed, it shows "随机 " and, for
                // "3/8", "(3-8元)". Claimed, it shows amountReceived. Without a "/", redAmount is
                // shown directly.
                if (businessCouponInfoList.get(position).redAmount.contains("/")) {
                    String amountStr = businessCouponInfoList.get(position).redAmount.replace("/", "-");
                    if (businessCouponInfoList.get(position).picked) {
                        // Every branch sets all four visibilities because a recycled card still
                        // carries the previous coupon's state.
                        holder.tv_store_detail_mark.setVisibility(View.VISIBLE);
                        holder.tv_store_detail_amount.setVisibility(View.VISIBLE);
                        holder.tv_store_detail_amount_random.setVisibility(View.GONE);
                        holder.tv_store_random_type.setVisibility(View.GONE);
                        holder.tv_store_detail_amount.setText(businessCouponInfoList.get(position).amountReceived);
                    } else {
                        holder.tv_store_detail_mark.setVisibility(View.GONE);
                        holder.tv_store_detail_amount.setVisibility(View.GONE);
                        holder.tv_store_detail_amount_random.setVisibility(View.VISIBLE);
                        holder.tv_store_random_type.setVisibility(View.VISIBLE);
                        holder.tv_store_random_type.setText("随机 ");
                        holder.tv_store_detail_amount_random.setText("(" + amountStr + "元)");
                    }
                } else {
                    holder.tv_store_detail_mark.setVisibility(View.VISIBLE);
                    holder.tv_store_detail_amount.setVisibility(View.VISIBLE);
                    holder.tv_store_detail_amount_random.setVisibility(View.GONE);
                    holder.tv_store_random_type.setVisibility(View.GONE);
                    holder.tv_store_detail_amount.setText(businessCouponInfoList.get(position).redAmount);
                }
                holder.tv_store_detail_satisfy.setText("满" + businessCouponInfoList.get(position).fulls + "可用");
                // Keeps the text before the first space and turns dashes into dots, so "yyyy-MM-dd
                // HH:mm:ss" gives "yyyy.MM.dd". With no space, indexOf returns -1 and substring
                // throws.
                holder.tv_store_detail_effective.setText("有效期至" + businessCouponInfoList.get(position).endTime.substring(0, businessCouponInfoList.get(position).endTime.indexOf(" ")).replaceAll("-", "."));
                if (businessCouponInfoList.get(position).picked) {
                    holder.tv_store_detail_picked.setText("已领取");
                    holder.layout_discount.setBackground(context.getResources().getDrawable(R.drawable.biankuang_ff6e72));
                } else {
                    holder.tv_store_detail_picked.setText("领取");
                    holder.layout_discount.setBackground(context.getResources().getDrawable(R.drawable.biankuang_unaccalimed_ff6e72));
                    // The tag stores the position so the handler looks the coupon up at click
                    // time. Claimed cards get no new listener, but a recycled view may still hold
                    // an old one, and the picked check inside stops a second claim from being
                    // sent.
                    holder.layout_discount.setTag(position);
                    holder.layout_discount.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (!businessCouponInfoList.get((Integer) v.getTag()).picked) {
                                listener.onStoreDetailDialogClick(businessCouponInfoList.get((Integer) v.getTag()).id);
                            }
                        }
                    });
                }
            }
            return convertView;
        }

        /**
         * Swaps in the given list reference without copying it, then asks the list view to redraw.
         */
        public void refreshAdapter(ArrayList<BusinessCouponInfo> businessCouponInfoList) {
            this.businessCouponInfoList = businessCouponInfoList;
            notifyDataSetChanged();
        }

    }

    /**
     * Caches one coupon card's views; it is stored as the card view's tag.
     */
    private class ViewHolder {
        TextView tv_store_detail_amount, tv_store_detail_mark, tv_store_random_type, tv_store_detail_amount_random, tv_store_detail_satisfy, tv_store_detail_effective, tv_store_detail_picked;
        RelativeLayout layout_discount;
    }

    private class UnaccalimedViewHolder {
        TextView tv_store_detail_amount, tv_store_detail_satisfy, tv_store_detail_effective;
        RelativeLayout layout_discount;
    }
}
