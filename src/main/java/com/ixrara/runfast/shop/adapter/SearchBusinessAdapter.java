/*
 * Fills a RecyclerView list of shops from search results: each row inflates one layout, its view
 * fields are bound through the holder class, and onBindViewHolder copies one SearchBusinessInfo
 * into those views. Distance, price, rating, the closed mask, booking status and a strip of
 * promotion tags are derived per row; the tag strings come from onLoadTagAdapter and are drawn by
 * a TagAdapter. The row position is kept as the item view's tag, and a click passes it with the
 * list entry to the listener from setOnItemClickListener. setList swaps the backing list and
 * forces a full redraw.
 */
package com.ixrara.runfast.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.SearchBusinessInfo;
import com.ixrara.runfast.shop.bean.home.BusinessEvent;
import com.ixrara.runfast.shop.config.NetConfig;
import com.ixrara.runfast.shop.view.RoundImageView;
import com.willy.ratingbar.BaseRatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class SearchBusinessAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * May be null; getItemCount then reports no rows, so onBindViewHolder is never reached.
     */
    private List<SearchBusinessInfo> data;
    private Context context;

    public SearchBusinessAdapter(List<SearchBusinessInfo> data, Context context) {
        this.data = data;
        this.context = context;

    }

    @Override
    public SearchBusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the RecyclerView attaches the
        // row itself while the parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_business, parent, false);
        return new SearchBusinessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchBusinessViewHolder searchBusinessViewHolder = (SearchBusinessViewHolder) holder;
        // A null entry skips all filling below, leaving whatever an earlier bind put into the
        // recycled views.
        final SearchBusinessInfo searchBusinessInfo = data.get(position);

        if (searchBusinessInfo != null) {
            BigDecimal distanceM = new BigDecimal(searchBusinessInfo.distance);
            // The raw distance is in metres and is shown in kilometres with two decimals, rounded
            // half up: 1234.5 becomes 1.2345 and then 1.23, and 2500 becomes 2.50. Dividing by
            // 1000 always ends in a finite decimal, so the unscaled divide cannot throw.
            BigDecimal distanceKM = distanceM.divide(new BigDecimal("1000")).setScale(2, RoundingMode.HALF_UP);

            x.image().bind(searchBusinessViewHolder.ivHomeBusinessLogo, "http://image.shop.example/" + searchBusinessInfo.mini_imgPath, NetConfig.optionsLogoImage);
            searchBusinessViewHolder.tvHomeBusinessName.setText(searchBusinessInfo.name);
            // The text prefers the new-shop label when both flags are set; the next line hides the
            // label when neither flag is set.
            searchBusinessViewHolder.tvHomeBusinessLabel.setText(searchBusinessInfo.newBusiness ? "新店" : "金牌");
            searchBusinessViewHolder.tvHomeBusinessLabel.setVisibility(searchBusinessInfo.newBusiness || searchBusinessInfo.goldBusiness ? View.VISIBLE : View.GONE);
            searchBusinessViewHolder.tvHomeBusinessCategory.setText(searchBusinessInfo.saleRange);
            // A null sales count prints as 0 rather than failing on intValue.
            searchBusinessViewHolder.tvHomeBusinessEvaluateSale.setText(searchBusinessInfo.scoreAvg + " 月售" + (searchBusinessInfo.salesnum == null ? 0 : searchBusinessInfo.salesnum.intValue()));
            searchBusinessViewHolder.tvHomeBusinessDistance.setText(distanceKM + "km");
            searchBusinessViewHolder.tvHomeBusinessTime.setText(searchBusinessInfo.deliveryDuration + "分钟");
            searchBusinessViewHolder.tvHomeBusinessStartPrice.setText("起送 ¥" + searchBusinessInfo.startPay);
            // Only a zero fee reads as free delivery. Otherwise trailing zeros are dropped, so 5.00
            // shows as 5 and 0.50 as 0.5.
            searchBusinessViewHolder.tvHomeBusinessShippingPrice.setText(searchBusinessInfo.deliveryFee.signum() == 0 ? "免配送费" : "配送费 ¥" + searchBusinessInfo.deliveryFee.stripTrailingZeros().toPlainString());
            // An isDeliver of 0 picks the deliver icon; any other value picks the no-deliver icon.
            searchBusinessViewHolder.ivSendType.setImageResource(searchBusinessInfo.isDeliver == 0 ? R.drawable.icon_deliver : R.drawable.icon_no_deliver);
            //直接使用评级吧
            searchBusinessViewHolder.rbHomeBusinessEvaluate.setRating(searchBusinessInfo.scoreAvg);
            searchBusinessViewHolder.ivSendType.setImageResource(searchBusinessInfo.isDeliver != 0 ? R.drawable.icon_no_deliver : R.drawable.icon_deliver);
            //营业中。遮罩就强制不显示
            searchBusinessViewHolder.viewClose.setVisibility(searchBusinessInfo.isopen == 1 ? View.GONE : View.VISIBLE);
            //支持预订的商家，根据不同情况设置不同的遮罩背景
            searchBusinessViewHolder.viewClose.setBackgroundResource((searchBusinessInfo.statu == 0 && searchBusinessInfo.bookable) ? R.color.bg_33ffffff : R.color.bg_80ffffff);
            searchBusinessViewHolder.tvHomeBusinessClose.setVisibility(searchBusinessInfo.isopen == 1 ? View.GONE : View.VISIBLE);

            // The booking line shows only for a closed shop whose statu is 0 and which is
            // bookable, giving the next opening time; every other case hides it, so recycled rows
            // do not keep a stale line.
            if (searchBusinessInfo.isopen != 1 && searchBusinessInfo.statu == 0 && searchBusinessInfo.bookable) {
                searchBusinessViewHolder.tvHomeBusinessStatus.setText("预定中" + searchBusinessInfo.nextOpenTime + "配送");
                searchBusinessViewHolder.tvHomeBusinessStatus.setVisibility(View.VISIBLE);
            } else {
                searchBusinessViewHolder.tvHomeBusinessStatus.setVisibility(View.GONE);
            }

            // The tag strip and its container are shown only when the shop has at least one
            // activity; a null or empty list hides both.
            if (!(searchBusinessInfo.activityList == null || searchBusinessInfo.activityList.size() <= 0)) {
                List<String> mVals;
                mVals = onLoadTagAdapter(searchBusinessInfo);

                searchBusinessViewHolder.llHomeBusinessContainAct.setVisibility(View.VISIBLE);
                searchBusinessViewHolder.fl_home_business_contain_act.setVisibility(View.VISIBLE);
                // The flow layout carries the row position as its tag, alongside the item view's
                // own tag.
                searchBusinessViewHolder.fl_home_business_contain_act.setTag(position);
                // A new TagAdapter is set on each bind, so the strip always reflects this row's
                // tags; the inner position parameter is the tag index, not the row position.
                searchBusinessViewHolder.fl_home_business_contain_act.setAdapter(new TagAdapter(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, Object o) {
                        TextView tv;
                        // The self-pickup tag is drawn with the gray layout; every other tag uses
                        // the normal act layout.
                        if ("支持自取".equals(o.toString())) {
                            tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_business_act_text_gray, searchBusinessViewHolder.fl_home_business_contain_act, false);
                        } else {
                            tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_business_act_text, searchBusinessViewHolder.fl_home_business_contain_act, false);
                        }
                        tv.setText(o.toString());
                        return tv;
                    }
                });

            } else {
                searchBusinessViewHolder.llHomeBusinessContainAct.setVisibility(View.GONE);
                searchBusinessViewHolder.fl_home_business_contain_act.setVisibility(View.GONE);
            }

            searchBusinessViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick((Integer) v.getTag(), searchBusinessInfo);
                    }
                }
            });

        }


        // Click handlers read the position back from this tag, so it is set on every bind, a null
        // entry's too. This listener reads the row from data using the tag.
        searchBusinessViewHolder.itemView.setTag(position);
        // On click the position is read back from the tag and the entry is fetched from data at
        // that moment, so after setList the listener receives the entry of the current list.
        searchBusinessViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((Integer) (v.getTag()), data.get((Integer) (v.getTag())));
                }
            }
        });
    }


    /**
     * Turns a shop's activity list into display strings, in list order, one per activity except
     * the full-less type, which adds one per tier. Activities whose ptype matches no branch add
     * nothing; a null or empty activity list returns an empty list, and then the self-pickup tag
     * is not added either.
     */
    private List<String> onLoadTagAdapter(SearchBusinessInfo nearByBusinessInfo) {
        List<String> mVals = new ArrayList<>();

        int j;
        if (!(nearByBusinessInfo.activityList == null || nearByBusinessInfo.activityList.size() <= 0)) {
            for (int i = 0; i < nearByBusinessInfo.activityList.size(); i++) {
                String actStr;
                if (nearByBusinessInfo.activityList.get(i).ptype == 1) {
                    j = 0;
                    for (; j < nearByBusinessInfo.activityList.get(i).fullLessList.size(); j++) {
                        // Each tier reads like full 20.00 less 5.00 giving 满20减5;
                        // stripTrailingZeros with toPlainString drops the zeros without switching
                        // to exponent notation.
                        actStr = "满" + nearByBusinessInfo.activityList.get(i).fullLessList.get(j).full.stripTrailingZeros().toPlainString() + "减" + nearByBusinessInfo.activityList.get(i).fullLessList.get(j).less.stripTrailingZeros().toPlainString();
                        mVals.add(actStr);
                    }
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 10) {
                    actStr = "商家红包";
                    mVals.add(actStr);
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 4) {
                    actStr = "特价" + nearByBusinessInfo.activityList.get(i).disprice;
                    mVals.add(actStr);
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 2) {
                    // The discount is a fraction scaled by 10 for display: 0.85 gives 8.5 and 0.80
                    // gives 8.
                    actStr = nearByBusinessInfo.activityList.get(i).discount.multiply(new BigDecimal(10)).stripTrailingZeros().toPlainString() + "折起";
                    mVals.add(actStr);
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 9 || nearByBusinessInfo.activityList.get(i).ptype == 8) {
                    actStr = "首单减" + nearByBusinessInfo.activityList.get(i).lesss;
                    mVals.add(actStr);
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 11) {
                    //返代金券
                    if (nearByBusinessInfo.activityList.get(i).redAmount != null && nearByBusinessInfo.activityList.get(i).redAmount.indexOf(",") != -1) {
                        // A comma-separated amount is shown as a range, so 5,10 becomes 5-10; an
                        // amount without a comma is used as it stands.
                        actStr = "返" + nearByBusinessInfo.activityList.get(i).redAmount.replace(",", "-") + "元券";
                    } else {
                        actStr = "返" + nearByBusinessInfo.activityList.get(i).redAmount + "元券";
                    }
                    mVals.add(actStr);
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 12) {
                    //领代金券
                    if (nearByBusinessInfo.activityList.get(i).redAmount != null && nearByBusinessInfo.activityList.get(i).redAmount.indexOf(",") != -1) {
                        // Same range handling as the return-voucher case, with a different prefix.
                        actStr = "领" + nearByBusinessInfo.activityList.get(i).redAmount.replace(",", "-") + "元券";
                    } else {
                        actStr = "领" + nearByBusinessInfo.activityList.get(i).redAmount + "元券";
                    }
                    mVals.add(actStr);
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 3) {
                    actStr = "满" + nearByBusinessInfo.activityList.get(i).fulls + "元送赠品";
                    mVals.add(actStr);
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 5) {
                    actStr = "减配送费";
                    mVals.add(actStr);
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 7) {
                    actStr = "免" + nearByBusinessInfo.activityList.get(i).lesss + "配送费";
                    mVals.add(actStr);
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 16) {
                    actStr = "银行卡优惠活动";
                    mVals.add(actStr);
                }
            }

            // Added after all activity tags, so the self-pickup tag is always last in the strip.
            if (nearByBusinessInfo.suportSelf) {
                mVals.add("支持自取");
            }

        }
        return mVals;
    }

    /**
     * 设置商家活动类型图标
     *
     * @param ivAct         活动图标view
     * @param businessEvent 活动实体类
     */
    private void showActImage(ImageView ivAct, BusinessEvent businessEvent) {
        // Activity types 1 to 11 each map to an icon, several sharing one; any other ptype leaves
        // the view's image unchanged.
        switch (businessEvent.ptype) {
            case 1:
                ivAct.setImageResource(R.drawable.icon_reduce);
                break;
            case 2:
                ivAct.setImageResource(R.drawable.icon_fracture);
                break;
            case 3:
                ivAct.setImageResource(R.drawable.icon_give);
                break;
            case 4:
                ivAct.setImageResource(R.drawable.icon_special);
                break;
            case 5:
                ivAct.setImageResource(R.drawable.icon_free);
                break;
            case 6:
                ivAct.setImageResource(R.drawable.icon_coupon);
                break;
            case 7:
                ivAct.setImageResource(R.drawable.icon_free);
                break;
            case 8:
                ivAct.setImageResource(R.drawable.icon_new);
                break;
            case 9:
                ivAct.setImageResource(R.drawable.icon_new);
                break;
            case 10:
                ivAct.setImageResource(R.drawable.icon_coupon);
                break;
            case 11:
                ivAct.setImageResource(R.drawable.icon_return);
                break;
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list reference without copying it and redraws every row; later changes to the
     * passed list show up only after another notify call.
     */
    public void setList(List<SearchBusinessInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Receives the clicked row position and the list entry at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, SearchBusinessInfo searchBusinessInfo);
    }

    /**
     * Passing null turns click handling off; the listener is read at click time, so it can be set
     * after rows are bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * Each annotated field is filled by the generated binding when the constructor calls
     * ButterKnife.bind, so all of them are non-null once a holder exists.
     */
    class SearchBusinessViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_home_business_logo)
        RoundImageView ivHomeBusinessLogo;
        @BindView(R.id.tv_home_business_label)
        TextView tvHomeBusinessLabel;
        @BindView(R.id.tv_home_business_name)
        TextView tvHomeBusinessName;
        @BindView(R.id.tv_home_business_evaluate_sale)
        TextView tvHomeBusinessEvaluateSale;
        @BindView(R.id.tv_home_business_distance)
        TextView tvHomeBusinessDistance;
        @BindView(R.id.tv_home_business_time)
        TextView tvHomeBusinessTime;
        @BindView(R.id.tv_home_business_start_price)
        TextView tvHomeBusinessStartPrice;
        @BindView(R.id.tv_home_business_shipping_price)
        TextView tvHomeBusinessShippingPrice;
        @BindView(R.id.iv_send_type)
        ImageView ivSendType;
        @BindView(R.id.tv_home_business_status)
        TextView tvHomeBusinessStatus;
        @BindView(R.id.tv_home_business_category)
        TextView tvHomeBusinessCategory;
        @BindView(R.id.rb_home_business_evaluate)
        BaseRatingBar rbHomeBusinessEvaluate;
        @BindView(R.id.ll_home_business_contain_act)
        LinearLayout llHomeBusinessContainAct;
        @BindView(R.id.fl_home_business_contain_act)
        TagFlowLayout fl_home_business_contain_act;
        @BindView(R.id.iv_act_all)
        ImageView ivActAll;
        //打烊 遮层

        @BindView(R.id.view_close)
        View viewClose;
        @BindView(R.id.tv_home_business_close)
        TextView tvHomeBusinessClose;

        /**
         * Runs the binding at once, so onBindViewHolder can use every field directly on any holder
         * made by onCreateViewHolder.
         */
        SearchBusinessViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
