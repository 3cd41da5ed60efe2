/*
 * Renders merchant rows for a BaseAdapter-backed list, showing logo, name, monthly sales,
 * distance, fees, open or closed state, ranking and a row of promotion tags. onLoadTagAdapter
 * turns each merchant's activity list into tag strings. getView binds those strings twice: to a
 * TagFlowLayout, whose children are hidden when an estimated total width overflows, and to a
 * RecyclerView driven by FlowAdapter, which may split long full-reduction text into rows by
 * writing back into the same list. Character widths are read from SharePreferenceUtil into adapter
 * fields that both getView and FlowAdapter use. Row and checkbox taps go to the registered
 * listener, while exchange taps check login and then call inquireMemberBusinessDetail, which shows
 * a dialog on success and a toast otherwise.
 */
package com.ixrara.runfast.shop.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.supportv1.utils.JsonUtil;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.ChartsShopActivity;
import com.ixrara.runfast.shop.activity.OneKeyLoginActivity;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.RedpacketShowBean;
import com.ixrara.runfast.shop.bean.home.BusinessEvent;
import com.ixrara.runfast.shop.bean.home.NearByFootprintBusinessInfo;
import com.ixrara.runfast.shop.bean.user.UserInfo;
import com.ixrara.runfast.shop.config.NetConfig;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.ixrara.runfast.shop.view.FlowLayoutManager;
import com.ixrara.runfast.shop.view.MemberExchangeMerchantSureDialog;
import com.ixrara.runfast.shop.view.RoundImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The adapter keeps the caller's list by reference, so any change to that list shows only after
 * setList, setOptional or another notifyDataSetChanged call.
 */
public class FootprintItemAdapter extends BaseAdapter {
    /**
     * Used to inflate layouts, read resources, start activities and host the member dialog, so it
     * must be a live Activity.
     */
    private Activity context;
    /**
     * May stay null; every click path checks it before calling, so taps are silently ignored until
     * a listener is set.
     */
    private OnNearByBusinessClickListener mOnNearByBusinessClickListener;
    /**
     * May be null, in which case getCount reports zero rows; getView and the click handlers index
     * into it directly.
     */
    private List<NearByFootprintBusinessInfo> data;
    /**
     * When true, rows show the selection checkbox and shrink the card's right margin by 100
     * pixels; when false, the checkbox is gone.
     */
    private boolean isOptional;
    /**
     * These seven widths are reloaded from SharePreferenceUtil on every getView call for a
     * merchant with activities, and FlowAdapter reads the same fields, so they hold whatever the
     * most recent bind loaded.
     */
    private int width = 0;//控件宽度
    private int character = 0;//汉字的宽度
    private int digit = 0;//数字的宽度
    private int charWidth = 0;//字符的宽度
    private int vertical = 0;//竖线的宽度
    private int margins = 0;//边距的宽度
    private int ivActAll = 0;//全部key的宽度
    /**
     * Divisor that turns item.distance into the kilometre figure shown on each row; dividing by
     * 1000 always gives a terminating decimal, so BigDecimal.divide cannot throw here.
     */
    private BigDecimal bigDecimal = new BigDecimal("1000");
    /**
     * Re-read from UserService on each exchange tap; null means nobody is logged in, and the tap
     * then opens the login screen instead of querying.
     */
    private UserInfo userInfo;//用户信息
    /**
     * Replaced by a new dialog on each successful member-merchant lookup.
     */
    private MemberExchangeMerchantSureDialog dialog;


    /**
     * Only stores references; it neither copies the list nor triggers a redraw.
     */
    public FootprintItemAdapter(Activity context, List<NearByFootprintBusinessInfo> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * 会员商家
     */
    public void inquireMemberBusinessDetail(String agentId, int id) {
        // Asynchronous Retrofit call; the callback runs later, so the method returns before any
        // dialog or toast appears. The body is parsed as a JSON object holding success, data and
        // errorMsg.
        CustomApplication.getApiNewUpdate().inquireMemberBusinessDetail(agentId, id).enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                try {
                    String json = response.body();
                    JSONObject jsonObject = new JSONObject(json);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        // The data field is parsed into RedpacketShowBean, which the dialog
                        // receives together with the merchant id that was queried.
                        RedpacketShowBean redpacketShowBean = JsonUtil.fromJson(jsonObject.optString("data"), RedpacketShowBean.class);
                        dialog = new MemberExchangeMerchantSureDialog(context, redpacketShowBean, id, new MemberExchangeMerchantSureDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(boolean isBack) {

                            }

                            @Override
                            public void returnOrder(String orderId, String memberMerchantId) {

                            }

                            @Override
                            public void returnMember(boolean isBack) {

                            }
                        });
                        // Shown on the adapter's Activity; each success creates a fresh dialog
                        // rather than reusing the earlier one.
                        dialog.show();

                    } else {
                        // optString returns an empty string when errorMsg is absent, so the toast
                        // may be blank.
                        String errorMsg = jsonObject.optString("errorMsg");
                        ToastUtil.showToast(errorMsg);
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed to the log; the user sees no dialog and no
                    // toast.
                    e.printStackTrace();
                }
            }

            // Network failures reach this callback, whose body is empty, so the tap leaves the
            // screen unchanged.
            @Override
            public void onFailureResponse(Call<String> call, Throwable t) {

            }
        });

    }

    /**
     * Maps ptype values 1 to 11 onto activity icons, with several codes sharing one icon (5 and 7,
     * 6 and 10, 8 and 9). Any other ptype leaves the ImageView's current image in place.
     */
    private void showActImage(ImageView imageView, BusinessEvent bean) {
        switch (bean.ptype) {
            case 1://满减
                imageView.setImageResource(R.drawable.icon_reduce);
                break;
            case 2:// 折扣
                imageView.setImageResource(R.drawable.icon_fracture);
                break;
            case 3:// 满赠
                imageView.setImageResource(R.drawable.icon_give);
                break;
            case 4:// 特价
                imageView.setImageResource(R.drawable.icon_special);
                break;
            case 5:// 减配送费
                imageView.setImageResource(R.drawable.icon_free);
                break;
            case 6:// 优惠卷
                imageView.setImageResource(R.drawable.icon_coupon);
                break;
            case 7:// 免配送费
                imageView.setImageResource(R.drawable.icon_free);
                break;
            case 8:// 平台首单减
                imageView.setImageResource(R.drawable.icon_new);
                break;
            case 9:// 平台新人红包
                imageView.setImageResource(R.drawable.icon_new);
                break;
            case 10:// 商家优惠券
                imageView.setImageResource(R.drawable.icon_coupon);

                break;
            case 11:// 商家自定义
                imageView.setImageResource(R.drawable.icon_return);

                break;
        }
    }

    /**
     * Builds the tag texts for one merchant, in activity order, with an unknown ptype adding
     * nothing. A ptype 18 exchange label is inserted at index 0, ahead of everything added before
     * it, and the self-pickup tag is always appended last. The result is never null but may be
     * empty.
     */
    private List<String> onLoadTagAdapter(NearByFootprintBusinessInfo item) {
        List<String> mVals = new ArrayList<>();
        // With no activities, the only possible tag is the self-pickup one added in the else
        // branch.
        if (item.activityList != null && item.activityList.size() > 0) {
            // Reset for each ptype 1 activity, so every full-reduction activity yields its own
            // combined string and its own following "&" marker.
            String full_less = "";
            for (int i = 0; i < item.activityList.size(); i++) {
                if (item.activityList.get(i).ptype == 1) {
                    full_less = "";
                    // fullLessList must be non-null for a ptype 1 activity, because size() is
                    // called on it without a check.
                    for (int k = 0; k < item.activityList.get(i).fullLessList.size(); k++) {
                        if ("".equals(full_less)) {
                            // stripTrailingZeros plus toPlainString drops the padding, so full
                            // 20.00 and less 5.0 give "20减5". A second tier of 30 and 8 is
                            // appended as "20减5 | 30减8", and FlowAdapter later splits on that " |
                            // ".
                            String full = item.activityList.get(i).fullLessList.get(k).full.stripTrailingZeros().toPlainString();
                            String less = item.activityList.get(i).fullLessList.get(k).less.stripTrailingZeros().toPlainString();
                            full_less = full + "减" + less;
                        } else {
                            String full = item.activityList.get(i).fullLessList.get(k).full.stripTrailingZeros().toPlainString();
                            String less = item.activityList.get(i).fullLessList.get(k).less.stripTrailingZeros().toPlainString();
                            full_less = full_less + " | " + full + "减" + less;
                        }
                    }
                    // The string is non-empty only when fullLessList held at least one tier, so an
                    // empty tier list adds neither the text nor the "&" marker.
                    if (full_less != null && !full_less.isEmpty() && !"".equals(full_less)) {
                        mVals.add(full_less);
                        // "&" is a marker that follows the combined full-reduction text.
                        // FlowAdapter gives it view type 3, an empty layout, and the width
                        // estimate below skips it. The split logic in FlowAdapter can overwrite
                        // this slot with the rows of reductions after the first.
                        mVals.add("&");
                    }

                } else if (item.activityList.get(i).ptype == 10) {
                    //商家优惠券
                    mVals.add("商家红包");
                } else if (item.activityList.get(i).ptype == 4) {
                    //特价
                    mVals.add("特价" + item.activityList.get(i).disprice);
                } else if (item.activityList.get(i).ptype == 2) {
                    //获取折扣
                    BigDecimal discount = item.activityList.get(i).discount.multiply(new BigDecimal(10));
                    // discount is stored as a fraction of the full price: 0.85 times 10 gives
                    // 8.50, which prints as "8.5折起".
                    mVals.add(discount.stripTrailingZeros().toPlainString() + "折起");
                } else if (item.activityList.get(i).ptype == 9 || item.activityList.get(i).ptype == 8) {
                    // Codes 8 and 9 share the same label, built from the activity's lesss amount.
                    mVals.add("平台首单立减" + item.activityList.get(i).lesss);
                } else if (item.activityList.get(i).ptype == 11) {
                    // A comma in redAmount marks a range, so "3,5" becomes "3-5" and the tag reads
                    // "返3-5元券".
                    if (item.activityList.get(i).redAmount != null && item.activityList.get(i).redAmount.indexOf(",") != -1) {
                        String range = item.activityList.get(i).redAmount.replace(",", "-");

                        mVals.add("返" + range + "元券");
                    } else {
                        mVals.add("返" + item.activityList.get(i).redAmount + "元券");
                    }

                } else if (item.activityList.get(i).ptype == 12) {
                    // Same range handling as ptype 11, but with the "领" prefix.
                    if (item.activityList.get(i).redAmount != null && item.activityList.get(i).redAmount.indexOf(",") != -1) {
                        String range = item.activityList.get(i).redAmount.replace(",", "-");

                        mVals.add("领" + range + "元券");
                    } else {
                        mVals.add("领" + item.activityList.get(i).redAmount + "元券");
                    }

                } else if (item.activityList.get(i).ptype == 3) {
                    // The first entry of fullGiftList supplies the threshold when present;
                    // otherwise the activity's own fulls field is used.
                    if (item.activityList.get(i).fullGiftList != null && item.activityList.get(i).fullGiftList.size() > 0) {
                        mVals.add("满" + item.activityList.get(i).fullGiftList.get(0).fulls + "元送赠品");
                    } else {
                        mVals.add("满" + item.activityList.get(i).fulls + "元送赠品");
                    }
                } else if (item.activityList.get(i).ptype == 5) {
                    /** 减配送费 */
                    mVals.add("减配送费");
                } else if (item.activityList.get(i).ptype == 7) {
                    /** 免配送费 */
                    if (item.activityList.get(i).deliveryFeeType == 4) {
                        // 4 满免部分配送费
                        mVals.add("满免部分配送费");
                    } else {
                        // deliveryFeeType 4 gets a fixed label; every other type shows the lesss
                        // amount inside the text.
                        mVals.add("免" + item.activityList.get(i).lesss + "配送费");
                    }

                } else if (item.activityList.get(i).ptype == 16) {
                    //16银行卡优惠券
                    mVals.add("银行卡优惠活动");
                } else if (item.activityList.get(i).ptype == 19) {
                    //返回“第二份半价”
                    mVals.add("第二份半价");
                } else if (item.activityList.get(i).ptype == 22) {
                    //商家新用户红包
                    mVals.add("商家新用户红包");
                } else if (item.activityList.get(i).ptype == 18) {
                    //兑换商家红包 立省
                    mVals.add(0, "兑换商家红包 立省" + item.activityList.get(i).lesss + "元");
                }
            }
            // Self-pickup is appended after all activity tags, so it stays last even when an
            // exchange tag was inserted at the front.
            if (item.suportSelf) {
                mVals.add("支持自取");
            }
        } else {
            if (item.suportSelf) {
                mVals.add("支持自取");
            }
        }
        // Callers receive a new list on each call, so FlowAdapter may rewrite its entries without
        // touching other rows' tags.
        return mVals;
    }

    /**
     * Swaps the backing list and redraws every visible row; passing null empties the list.
     */
    public void setList(List<NearByFootprintBusinessInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Sets the selection mode and the data together, so the rows redraw once with both changes
     * applied.
     */
    public void setOptional(boolean optional, List<NearByFootprintBusinessInfo> data) {
        isOptional = optional;
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null-safe, so the list can be attached before any data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the live item from the backing list, not a copy.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable across data changes.
        return position;
    }

    /**
     * Standard convertView recycling: a new row is inflated only when nothing can be reused, and
     * its ButterKnife holder travels in the view tag. Every field below is set on each bind,
     * because a recycled view still carries the previous merchant's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        NearByBusinessViewHolder holder;
        if (convertView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_footprint_business, null);
            holder = new NearByBusinessViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (NearByBusinessViewHolder) itemView.getTag();
        }
        NearByFootprintBusinessInfo item = data.get(position);
        // For example, a distance of 1234 divided by 1000 gives 1.234, and HALF_UP to two places
        // shows "1.23km"; 1235 would show "1.24km".
        BigDecimal distance = new BigDecimal(item.distance);
        BigDecimal distanceKm = distance.divide(bigDecimal).setScale(2, RoundingMode.HALF_UP);

        // In selection mode the card's current margins are copied with 100 pixels taken off the
        // right edge, and then wrapped as LinearLayout parameters, so homeBusinessRl must sit
        // inside a LinearLayout.
        if (isOptional) {
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(holder.homeBusinessRl.getLayoutParams());
            //调整边距
            margin.setMargins(margin.leftMargin, margin.topMargin, margin.rightMargin - 100, margin.bottomMargin);
            //设置新的布局参数
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
            holder.homeBusinessRl.setLayoutParams(layoutParams);
            holder.llCbSelect.setVisibility(View.VISIBLE);
            // The checkbox only mirrors item.select. Nothing in this adapter writes select, so the
            // checked state shown after a tap comes from whatever the listener stores before the
            // next bind.
            holder.cbSelect.setChecked(item.select);
        } else {
            // Reapplies the existing margins unchanged so that the layout parameters type stays
            // consistent with the selection-mode branch.
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(holder.homeBusinessRl.getLayoutParams());
            //调整边距
            margin.setMargins(margin.leftMargin, margin.topMargin, margin.rightMargin, margin.bottomMargin);
            //设置新的布局参数
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
            holder.homeBusinessRl.setLayoutParams(layoutParams);
            holder.llCbSelect.setVisibility(View.GONE);
        }

        // Loads the logo asynchronously through xUtils into the round image view, appending
        // mini_imgPath to a fixed base address and applying the shared logo options from
        // NetConfig.
        x.image().bind(holder.ivHomeBusinessLogo, "https://image.example/" + item.mini_imgPath, NetConfig.optionsLogoImage);
        holder.tvHomeBusinessName.setText(item.name);
        holder.tvHomeBusinessCategory.setText(item.saleRange);
        holder.tvHomeBusinessEvaluateSale.setText("月售" + item.salesnum);
        holder.tvHomeBusinessDistance.setText(distanceKm + "km");
        holder.tvHomeBusinessTime.setText(item.deliveryDuration + "分钟");
        // When both goldBusiness and newBusiness are true the gold drawable wins; the label is
        // hidden only when neither flag is set.
        holder.ivHomeBusinessLabel.setImageDrawable(item.goldBusiness ? context.getResources().getDrawable(R.drawable.icon_gold_merchants) : context.getResources().getDrawable(R.drawable.icon_newly_merchants));
        holder.ivHomeBusinessLabel.setVisibility(item.newBusiness || item.goldBusiness ? View.VISIBLE : View.GONE);
        holder.tvHomeBusinessStartPrice.setText("起送 ¥" + item.startPay);
        // A zero fee shows the free-delivery text; otherwise 3.50 is printed as "配送费¥3.5".
        holder.tvHomeBusinessShippingPrice.setText(item.deliveryFee.signum() == 0 ? "免配送费" : "配送费¥" + item.deliveryFee.stripTrailingZeros().toPlainString());
        // Only isDeliver equal to 0 selects the first icon; every other value selects the second.
        holder.ivSendType.setImageResource(item.isDeliver == 0 ? R.drawable.icon_deliver_new2024_2 : R.drawable.icon_no_deliver_new2024);
        holder.rbHomeBusinessEvaluate.setText(item.scoreAvg + "");
        // isopen equal to 1 hides both the overlay and the closed label. For a closed shop, statu
        // 0 with bookable picks one overlay colour and every other combination picks the other.
        holder.viewClose.setVisibility(item.isopen == 1 ? View.GONE : View.VISIBLE);
        holder.viewClose.setBackgroundResource(item.statu == 0 && item.bookable ? R.color.bg_33ffffff : R.color.bg_80ffffff);
        holder.tvHomeBusinessClose.setVisibility(item.isopen == 1 ? View.GONE : View.VISIBLE);

        // Booking text appears only for a closed shop with statu 0 that is bookable, for example
        // "nextOpenTime后配送". The category is hidden only in the closed, statu 0 branch when the
        // user has visited and purchased before, and the ranking step further down can hide it
        // again.
        if (item.isopen == 1 || item.statu != 0) {
            holder.tvHomeBusinessStatus.setVisibility(View.GONE);
            holder.tvHomeBusinessStatusTime.setVisibility(View.GONE);
            holder.tvHomeBusinessCategory.setVisibility(View.VISIBLE);
        } else {
            if (item.bookable) {
                holder.tvHomeBusinessStatusTime.setText(item.nextOpenTime + "后配送");
                holder.tvHomeBusinessStatusTime.setVisibility(View.VISIBLE);
                holder.tvHomeBusinessStatus.setVisibility(View.VISIBLE);
            } else {
                holder.tvHomeBusinessStatus.setVisibility(View.GONE);
                holder.tvHomeBusinessStatusTime.setVisibility(View.GONE);
            }
            if (item.isVisit && item.purchasedNumber > 0) {
                holder.tvHomeBusinessCategory.setVisibility(View.GONE);
            } else {
                holder.tvHomeBusinessCategory.setVisibility(View.VISIBLE);
            }
        }
        // Hidden on every bind; the ptype 18 loop below only fills in its text.
        holder.llExchangeActivity.setVisibility(View.GONE);
        if (item.activityList != null && item.activityList.size() > 0) {
            holder.llHomeBusinessContainAct.setVisibility(View.VISIBLE);
            List<String> mVals = onLoadTagAdapter(item);
            for (int i = 0; i < item.activityList.size(); i++) {
                // For an exchange activity with lesss "5", the text "立省5元" gets a red 32-pixel
                // span from index 2 to 3, which covers just the amount. lesss must be a non-null
                // String because its length sets the span end. With several ptype 18 activities,
                // the last one's text remains.
                if (item.activityList.get(i).ptype == 18) {
                    //兑换商家红包 立省
                    {
                        String s = "立省" + item.activityList.get(i).lesss + "元";
                        final SpannableStringBuilder style = new SpannableStringBuilder(s);
                        style.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(context.getResources().getColor(R.color.text_ff2525));
                                ds.setTextSize(32);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View view) {

                            }
                        }, 2, 2 + item.activityList.get(i).lesss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置部分文字点击事件
                        // LinkMovementMethod is what lets the TextView pass touches to a
                        // ClickableSpan; without it the span is only styled.
                        holder.tvExchangeActivity.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.tvExchangeActivity.setText(style);
                    }
                }
            }
            holder.llHomeBusinessContainAct.setVisibility(View.VISIBLE);
            // The collapsed state uses a FlowLayoutManager built with true, while the expanded
            // state in the toggle below uses false.
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager(true);
            // The widths must be loaded before FlowAdapter is created and bound, because its split
            // logic reads these same adapter fields.
            character = SharePreferenceUtil.getInstance().getIntValue("character");
            digit = SharePreferenceUtil.getInstance().getIntValue("digit");
            charWidth = SharePreferenceUtil.getInstance().getIntValue("charWidth");
            vertical = SharePreferenceUtil.getInstance().getIntValue("vertical");
            margins = SharePreferenceUtil.getInstance().getIntValue("margins");
            width = SharePreferenceUtil.getInstance().getIntValue("width");
            ivActAll = SharePreferenceUtil.getInstance().getIntValue("ivActAll");
            holder.rv_home_business_contain_act.setLayoutManager(flowLayoutManager);
            // isClick is false here, so this collapsed adapter is the one allowed to split
            // full-reduction text into rows.
            holder.rv_home_business_contain_act.setAdapter(new FlowAdapter(mVals, position, false));

            // Copied into an effectively final local so the anonymous tag adapter and click
            // listener can capture it.
            NearByBusinessViewHolder finalHolder = holder;
            // The self-pickup tag uses a gray layout, "第二份半价" uses its own layout, and every other
            // tag uses the default one. The children created here are hidden by index further down
            // when the tags overflow.
            holder.fl_home_business_contain_act.setAdapter(new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView textView;
                    if ("支持自取".equals(s.toString())) {
                        textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_business_act_text_gray,
                                finalHolder.fl_home_business_contain_act, false);
                    } else if ("第二份半价".equals(s.toString())) {
                        textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_business_act_text_half_price,
                                finalHolder.fl_home_business_contain_act, false);
                    } else {
                        textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_business_act_text,
                                finalHolder.fl_home_business_contain_act, false);
                    }
                    textView.setText(s.toString());
                    return textView;
                }
            });


            //按字符宽度累加估算活动标签的总宽度，判断是否超出可用宽度
            int tagsWidth = 0;
            // Once set, isOverflow stays true for the remaining tags, because no later step clears
            // it.
            boolean isOverflow = false;
            // "[0-9]*" tested against a single character matches exactly when that character is a
            // digit.
            Pattern pattern = Pattern.compile("[0-9]*");
            for (String text : mVals) {
                //有&字符时跳过让其下次循环
                if (text.contains("&")) {
                    continue;
                }
                // The exchange tag is given one extra margin in the estimate, ahead of its own
                // characters.
                if (text.contains("兑换商家红包")) {
                    tagsWidth = tagsWidth + margins;
                }


                int thisItemWidth = 0;//当前标签的宽度
                //按字符类型累加宽度
                for (String s : text.split("")) {
                    // split("") yields single characters. "." and "|" cost vertical, digits cost
                    // digit, a space costs charWidth, and every other character, including "减",
                    // costs character. With digit 10 and character 20, "20减5" costs 3 times 10
                    // plus 20, which is 50.
                    thisItemWidth += ((s.equals(".")) ? vertical : pattern.matcher(s).matches() ? digit :
                            (" ".equals(s)) ? charWidth : ("|".equals(s)) ? vertical : (s.equals("减")) ? character : character);
                }
                tagsWidth += thisItemWidth;

                // Example: with width 300, ivActAll 20, margins 16 and charWidth 8, a first tag of
                // 50 gives 50 plus 36, which is 86, so it fits. The gap of margins minus charWidth
                // (8) is then added, giving 58. The gap is added only while the tags still fit.
                if ((tagsWidth + ivActAll + margins) > width) {//超出可用宽度
                    isOverflow = true;
                } else {
                    tagsWidth += (margins - charWidth);
                }
            }
            if (isOverflow) {
                // Hides the text in TagFlowLayout children 1 through size minus 1, leaving only
                // the first tag. This relies on setAdapter having already created one child per
                // entry of mVals, each containing tv_act_text.
                for (int i = 0; i < mVals.size() - 1; i++) {
                    holder.fl_home_business_contain_act.getChildAt(i + 1).findViewById(R.id.tv_act_text).setVisibility(View.GONE);
                }
                //展示三角图标
                holder.ivActAll.setVisibility(View.VISIBLE);
                // On overflow the arrow is shown pointing down, which marks the collapsed state
                // the toggle starts from.
                holder.ivActAll.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_bottom_down));
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_bottom_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            } else {
                holder.ivActAll.setVisibility(View.GONE);
            }
            holder.ivActAll.setTag(false);//默认为false（false为不显示全部活动，true为显示全部活动）

            //点击全部改变布局
            holder.ivActAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("tvActAll", "onClick: 我的点击了这个事件");
                    for (int i = 0; i < mVals.size(); i++) {
                        String text = mVals.get(i);
                        if (text.contains("兑换商家红包") || text.length() > 30) {
                            Log.e("mVals", "--" + text.length());
                        }
                    }
                    // The tag holds the expand state and is reset to false on every bind, so a
                    // recycled row always starts collapsed. Both branches build adapters with
                    // isClick true, so toggling never re-splits. The list may already hold the
                    // rows that the collapsed adapter wrote into it.
                    if (!(boolean) finalHolder.ivActAll.getTag()) {
                        FlowLayoutManager layoutManager = new FlowLayoutManager(false);
                        finalHolder.rv_home_business_contain_act.setLayoutManager(layoutManager);
                        finalHolder.rv_home_business_contain_act.setAdapter(new FlowAdapter(mVals, position, true));

                        finalHolder.ivActAll.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_bottom_up));
                        finalHolder.ivActAll.setTag(true);
                    } else {

                        FlowLayoutManager layoutManager = new FlowLayoutManager(true);
                        finalHolder.rv_home_business_contain_act.setLayoutManager(layoutManager);
                        finalHolder.rv_home_business_contain_act.setAdapter(new FlowAdapter(mVals, position, true));

                        finalHolder.ivActAll.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_bottom_down));
                        finalHolder.ivActAll.setTag(false);
                    }

                }
            });
        } else {
            // Without activities the list can hold only the self-pickup tag, so it is shown in the
            // RecyclerView when present and the measuring TagFlowLayout and arrow are hidden.
            List<String> mVals = onLoadTagAdapter(item);
            if (mVals != null && mVals.size() > 0) {
                FlowLayoutManager flowLayoutManager = new FlowLayoutManager(true);
                holder.rv_home_business_contain_act.setLayoutManager(flowLayoutManager);
                holder.rv_home_business_contain_act.setAdapter(new FlowAdapter(mVals, position, false));
                holder.llHomeBusinessContainAct.setVisibility(View.VISIBLE);
            } else {
                holder.llHomeBusinessContainAct.setVisibility(View.GONE);
            }
            holder.ivActAll.setVisibility(View.GONE);
            holder.fl_home_business_contain_act.setVisibility(View.GONE);
        }
        // The position is stored on the view and read back at tap time to find the merchant's id
        // in data.
        holder.llExchangeActivity.setTag(position);
        holder.llExchangeActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Being logged out sends the user to the login screen with isRelogin set, and the
                // query is skipped.
                userInfo = UserService.getUserInfo(context);
                if (userInfo == null) {
                    // 进入登录界面
                    Intent intent = new Intent(context, OneKeyLoginActivity.class);
                    intent.putExtra("isRelogin", true);
                    context.startActivity(intent);
                    return;
                }
                // The agent id comes from shared preferences rather than from the item, while the
                // merchant id comes from the tapped row.
                inquireMemberBusinessDetail(SharePreferenceUtil.getInstance().getStringValue("agentId"),
                        data.get((Integer) v.getTag()).id);
            }
        });
        // holder.itemView is the same view as itemView, so this tag and listener apply to the
        // whole row.
        holder.itemView.setTag(position);
        holder.llCbSelect.setTag(position);
        holder.cbSelect.setTag(position);
        // The position and item captured at bind time are reported; a later setList only takes
        // effect here after the row is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNearByBusinessClickListener != null) {
                    mOnNearByBusinessClickListener.onNearByBusinessClickListener(position, item);
                }
            }
        });

        // The ranking appears only when both popularityArea and popularityTop are non-empty.
        // Because this step runs after the status logic, showing the ranking always hides the
        // category.
        if (item.popularityArea == null || "".equals(item.popularityArea) || item.popularityTop == null || "".equals(item.popularityTop)) {
            holder.tvHomeBusinessChart.setVisibility(View.GONE);
        } else {
            holder.tvHomeBusinessChart.setVisibility(View.VISIBLE);
            holder.tvHomeBusinessCategory.setVisibility(View.GONE);
            holder.tvHomeBusinessChart.setText(item.popularityArea + "第" + item.popularityTop + "名");
        }
        // The listener is set even while the ranking view is hidden; it opens the ranking screen
        // for the merchant's agentId.
        holder.tvHomeBusinessChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentActivity = new Intent(context, ChartsShopActivity.class);
                intentActivity.putExtra("agentId", item.agentId);
                context.startActivity(intentActivity);
            }
        });
        // The checkbox area and the checkbox report the same callback as a row tap, so the
        // listener cannot tell which of the three was hit.
        holder.llCbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnNearByBusinessClickListener != null) {
                    mOnNearByBusinessClickListener.onNearByBusinessClickListener(position, item);
                }
            }
        });
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnNearByBusinessClickListener != null) {
                    mOnNearByBusinessClickListener.onNearByBusinessClickListener(position, item);
                }
            }
        });
        // The same view is handed back whether it was inflated or recycled.
        return itemView;
    }

    /**
     * Extends RecyclerView.ViewHolder but is used here only to hold the row's views.
     * ButterKnife.bind fills each annotated field from the inflated row and throws if a required
     * id is missing from the layout.
     */
    class NearByBusinessViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_cb_select)
        LinearLayout llCbSelect;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.iv_home_business_logo)
        RoundImageView ivHomeBusinessLogo;
        @BindView(R.id.tv_home_business_name)
        TextView tvHomeBusinessName;
        @BindView(R.id.iv_home_business_label)
        ImageView ivHomeBusinessLabel;
        @BindView(R.id.tv_home_business_label)
        TextView tvHomeBusinessLabel;
        @BindView(R.id.tv_home_business_category)
        TextView tvHomeBusinessCategory;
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
        @BindView(R.id.iv_home_business_gold)
        ImageView ivHomeBusinessGold;
        @BindView(R.id.fl_home_business_contain_act)
        TagFlowLayout fl_home_business_contain_act;
        @BindView(R.id.rb_home_business_evaluate)
        TextView rbHomeBusinessEvaluate;
        @BindView(R.id.view_close)
        View viewClose;
        @BindView(R.id.tv_home_business_close)
        TextView tvHomeBusinessClose;
        @BindView(R.id.tv_home_business_status_time)
        TextView tvHomeBusinessStatusTime;
        @BindView(R.id.tv_home_business_status)
        TextView tvHomeBusinessStatus;
        @BindView(R.id.tv_home_business_chart)
        TextView tvHomeBusinessChart;
        @BindView(R.id.iv_send_type)
        ImageView ivSendType;
        @BindView(R.id.home_business_rl)
        RelativeLayout homeBusinessRl;
        @BindView(R.id.ll_home_business_contain_act)
        LinearLayout llHomeBusinessContainAct;
        @BindView(R.id.rv_home_business_contain_act)
        RecyclerView rv_home_business_contain_act;
        @BindView(R.id.tv_measure_width_char)
        TextView tv_measure_width_char;
        @BindView(R.id.tv_measure_width_digit)
        TextView tv_measure_width_digit;
        @BindView(R.id.tv_measure_width_character)
        TextView tv_measure_width_character;
        @BindView(R.id.tv_measure_width_vertical)
        TextView tv_measure_width_vertical;
        @BindView(R.id.iv_act_all)
        ImageView ivActAll;
        @BindView(R.id.ll_exchange_activity)
        LinearLayout llExchangeActivity;
        @BindView(R.id.tv_exchange_activity)
        TextView tvExchangeActivity;

        NearByBusinessViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //自定义flowlayout的适配器
    class FlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * This is the same mVals instance that getView built, so rows written by the split logic
         * also change what the toggle's later adapters and the member lookups see.
         */
        private List<String> list;
        /**
         * Index into data for the merchant owning these tags; the member tag uses it to look up
         * the merchant id.
         */
        private int positionItem;
        /**
         * True for adapters created by the expand toggle, and such adapters never split.
         */
        private boolean isClick;
        private boolean isShowRow = true;
        /**
         * Loaded from shared preferences when a split starts. Zero means only the entry at list
         * position 0 may split, and a value above width switches to the branch that counts tiers
         * without writing any rows.
         */
        private int remainingWidth;
        private boolean member = false;
        private boolean isReturn = false;//首次拆分之后不再重复拆分

        private Map<String, Integer> map = new HashMap<>();

        /**
         * Keeps the list by reference; no copy is taken.
         */
        public FlowAdapter(List<String> list, int position, boolean isClick) {
            this.list = list;
            this.positionItem = position;
            this.isClick = isClick;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type comes from getItemViewType, which only returns 0 to 4, so each
            // returned type maps to one of these holders. Types 0, 2 and 4 share the reduction
            // layout, while type 3 is the empty placeholder used for the "&" marker.
            switch (viewType) {
                case 0:
                    return new MyHolder(View.inflate(context, R.layout.item_full_reduction, null));
                case 1:
                    return new MyTwoHolder(View.inflate(context, R.layout.item_full_menmber, null));
                case 2:
                    return new MyThreeHolder(View.inflate(context, R.layout.item_full_reduction, null));
                case 3:
                    return new MyFourHolder(View.inflate(context, R.layout.item_business_act_null, null));
                case 4:
                    return new FiveHolder(View.inflate(context, R.layout.item_full_reduction, null));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            boolean isChanged = false;
            if (holder instanceof FiveHolder) {
                TextView textView = ((FiveHolder) holder).text;
                // This splits the "a | b | c" reduction text into rows that fit the width. It runs
                // only once per adapter instance (isReturn), and it is skipped for adapters
                // created by the expand toggle (isClick). The rows overwrite the entries at
                // position and position+1 (the "&" slot, one row a line). That list is the same
                // mVals instance that getView passed in.
                if (list.get(position).contains("|") && !isReturn && !isClick) {
                    // Splitting on the escaped pipe keeps the surrounding spaces, so "20减5 | 30减8"
                    // gives "20减5 " and " 30减8"; those spaces count as charWidth while measuring.
                    String[] tiers = list.get(position).split("\\|");
                    Pattern pattern = Pattern.compile("[0-9]*");
                    int textWidth = 0;
                    String row1 = "";
                    String row2 = "";
                    String row3 = "";
                    String row4 = "";
                    // placedCount is the number of tiers already placed. Each rowNStart is the
                    // index of the first tier in row N and each rowNWidth is the width that row
                    // used, so later rows measure textWidth minus the widths of the earlier rows.
                    int placedCount = 0;
                    int row2Start = 0;
                    int row1Width = 0;
                    int row2Width = 0;
                    int row3Start = 0;
                    int row4Start = 0;
                    int row3Width = 0;
                    //获取自适应宽度时宽度是否统一设置
                    remainingWidth = SharePreferenceUtil.getInstance().getIntValue("remainingWidth");
                    //逐段累加文字宽度，按可用宽度把满减拆分到多行
                    for (int i = 0; i < tiers.length; i++) {
                        // Only "减", digits, ".", spaces and "|" add width here; other characters
                        // add nothing, unlike the estimate in getView. With digit 10, character 20
                        // and charWidth 8, " 30减8" measures 8+10+10+20+10, which is 58.
                        for (int j = 0; j < tiers[i].split("").length; j++) {
                            if (tiers[i].split("")[j].equals("减")) {
                                textWidth += character;
                            } else if (pattern.matcher(tiers[i].split("")[j]).matches()) {
                                textWidth += digit;
                            }

                            if (tiers[i].split("")[j].equals(".")) {
                                textWidth += vertical;
                            } else if (" ".equals(tiers[i].split("")[j])) {
                                textWidth += charWidth;
                            } else if ("|".equals(tiers[i].split("")[j])) {
                                textWidth += vertical;
                            }
                        }

                        // Outside this guard, tiers are measured but never placed, so isChanged
                        // stays false and the text is shown unsplit.
                        if (remainingWidth != 0 || position == 0) {
                            if (remainingWidth > width) {
                                // In this branch tiers are only counted; no row string is built,
                                // so the list entry stays unchanged.
                                if (textWidth + ivActAll + margins < remainingWidth) {
                                    // 加上分隔竖线的宽度
                                    textWidth += (vertical);
                                    placedCount++;
                                }
                            } else if (textWidth + ivActAll + margins < width - remainingWidth) {
                                // 加上分隔竖线的宽度
                                textWidth += (vertical);
                                // A tier joins row 1 while the running width plus ivActAll and
                                // margins stays below width minus remainingWidth. Each accepted
                                // tier also adds one separator width (vertical) before the next
                                // tier is measured.
                                placedCount++;
                                if (placedCount == 0) {
                                    continue;
                                }
                                // The first placedCount segments are joined with spaces removed. For
                                // example, "20减5 | 30减8" becomes "20减5 | 30减8" with inner spaces
                                // stripped. The result replaces the current entry.
                                for (int j = 0; j < placedCount; j++) {
                                    row1 = j == 0 ? tiers[j].replaceAll(" ", "") : row1 + " | " + tiers[j].replaceAll(" ", "");
                                }
                                // Rewritten on each tier that still fits, so the entry ends up
                                // holding every tier of row 1. row2Start and row1Width record
                                // where row 2 begins.
                                list.set(position, row1);
                                isReturn = true;
                                row2Start = placedCount;
                                row1Width = textWidth;
                                isChanged = true;
                            } else if (textWidth - row1Width + ivActAll + margins < width) {
                                // 加上分隔竖线的宽度
                                textWidth += (vertical);
                                placedCount++;
                                if (placedCount == 0) {
                                    continue;
                                }
                                // Example: width 200, remainingWidth 100, ivActAll 20 and margins
                                // 16, with tiers of width 50 and 58 and vertical 4. Tier 0 gives
                                // 86, below 100, so textWidth becomes 54 and row1 is "20减5". Tier
                                // 1 makes textWidth 112, and 148 fails row 1, but 112 minus 54
                                // plus 36 is 94, below 200. So row2 is "30减8", placed in the "&"
                                // slot, and row2Width is 62.
                                for (int j = row2Start; j < placedCount; j++) {
                                    row2 = j == row2Start ? tiers[j].replaceAll(" ", "") : row2 + " | " + tiers[j].replaceAll(" ", "");
                                }
                                // When no tier fit row 1, row 2 takes over the current entry;
                                // otherwise it goes to position+1, replacing the "&" marker. That
                                // slot then loses its placeholder view type and is drawn as text
                                // after the refresh.
                                if (row1 == null || "".equals(row1)) {
                                    if (row2 != null && !"".equals(row2)) {
                                        list.set(position, row2);
                                    }
                                } else {
                                    if (row2 != null && !"".equals(row2)) {
                                        list.set(position + 1, row2);
                                    }
                                }
                                isReturn = true;
                                row2Width = textWidth - row1Width;
                                row3Start = placedCount;
                                isChanged = true;
                            } else if ((textWidth - row1Width - row2Width) + ivActAll + margins < width) {
                                // 加上分隔竖线的宽度
                                textWidth += (vertical);
                                placedCount++;
                                if (placedCount == 0) {
                                    continue;
                                }
                                // Row 3 starts at row3Start. When row 1 is empty, row 2 already
                                // holds the current entry, so row 3 alone goes into the next slot.
                                for (int j = row3Start; j < placedCount; j++) {
                                    row3 = j == row3Start ? tiers[j].replaceAll(" ", "") : row3 + " | " + tiers[j].replaceAll(" ", "");
                                }
                                if (row1 == null || "".equals(row1)) {
                                    if (row3 != null && !"".equals(row3)) {
                                        list.set(position + 1, row3);
                                    }
                                } else {
                                    if (row3 != null && !"".equals(row3)) {
                                        // The "&" slot already holds the second row, so the
                                        // third joins it on a new line.
                                        list.set(position + 1, row2 + "\n" + row3);
                                    }
                                }
                                isReturn = true;
                                // row4Start marks the first tier of row 4; a tier that fits none
                                // of the four rows is measured but written nowhere.
                                row3Width = textWidth - row1Width - row2Width;
                                row4Start = placedCount;
                                isChanged = true;
                            } else if ((textWidth - row1Width - row2Width - row3Width) + ivActAll + margins < width) {
                                // 加上分隔竖线的宽度
                                textWidth += (vertical);
                                placedCount++;
                                if (placedCount == 0) {
                                    continue;
                                }
                                // Row 4 is joined to the rows already in position+1 with newlines,
                                // so that slot becomes a multi-line text entry.
                                for (int j = row4Start; j < placedCount; j++) {
                                    row4 = j == row4Start ? tiers[j].replaceAll(" ", "") : row4 + " | " + tiers[j].replaceAll(" ", "");
                                }
                                if (row1 == null || "".equals(row1)) {
                                    if (row4 != null && !"".equals(row4)) {
                                        list.set(position + 1, row3 + "\n" + row4);
                                    }
                                } else {
                                    if (row4 != null && !"".equals(row4)) {
                                        list.set(position + 1, row2 + "\n" + row3 + "\n" + row4);
                                    }
                                }
                                isReturn = true;
                                isChanged = true;
                            }
                        }
                    }
                }
                // After a split this shows only row 1, or row 2 when row 1 was empty; the
                // following rows appear in the next slot once the list refreshes.
                textView.setText(list.get(position));
                boolean finalIsChanged = isChanged;
                // notifyDataSetChanged is deferred with post because RecyclerView throws when
                // notified during a bind or layout pass. On the rebind that follows, isReturn is
                // already true, so the split does not run again.
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        int height = holder.itemView.getHeight();
                        Layout layout = textView.getLayout();
                        String s = textView.getText().toString();
                        //拆分过内容时刷新列表
                        if (finalIsChanged) {
                            notifyDataSetChanged();
                        }
                    }
                });
            } else if (holder instanceof MyTwoHolder) {
                // The exchange tag reads "兑换商家红包 立省5元", and index 7 is where "立" begins. So the
                // red 28-pixel span covers "立省5元", and the text must be at least 7 characters long
                // for setSpan to succeed.
                TextView textView = ((MyTwoHolder) holder).text;
                String activityContent = list.get(position);
                final SpannableStringBuilder style = new SpannableStringBuilder(activityContent);
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.text_ff2525));
                        ds.setTextSize(28);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View view) {
                    }
                }, 7, activityContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置部分文字点击事件
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(style);
                // The tag stores positionItem so the tap can find the merchant in data; the login
                // check and lookup match the exchange area in getView.
                textView.setTag(positionItem);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userInfo = UserService.getUserInfo(context);
                        if (userInfo == null) {
                            // 进入登录界面
                            Intent intent = new Intent(context, OneKeyLoginActivity.class);
                            intent.putExtra("isRelogin", true);
                            context.startActivity(intent);
                            return;
                        }
                        inquireMemberBusinessDetail(SharePreferenceUtil.getInstance().getStringValue("agentId"), data.get((Integer) v.getTag()).id);
                    }
                });
            } else if (holder instanceof MyThreeHolder) {
                // Self-pickup reuses the reduction layout but swaps in a gray background and a
                // different text colour.
                TextView textView = ((MyThreeHolder) holder).text;
                textView.setText(list.get(position));
                textView.setBackgroundResource(R.drawable.shape_tv_gray);
                textView.setTextColor(context.getResources().getColor(R.color.text_30a5ff));
            } else if (holder instanceof MyHolder) {
                // Plain tags show their text unchanged on the reduction layout.
                TextView textView = ((MyHolder) holder).text;
                textView.setText(list.get(position));
            }
        }

        /**
         * Order decides the type: any text containing "|" is type 4, even after a split, and "&"
         * is type 3. A single-tier reduction such as "20减5" has no "|" and falls through to plain
         * type 0.
         */
        @Override
        public int getItemViewType(int position) {
            if (list.get(position).contains("|")) {
                return 4;
            } else if (list.get(position).contains("&")) {
                return 3;
            } else if (list.get(position).contains("兑换商家红包")) {
                return 1;
            } else if (list.get(position).contains("支持自取")) {
                return 2;
            } else {
                return 0;
            }
        }

        /**
         * Counts every entry, including the "&" placeholder, which has an empty layout.
         */
        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Every holder except MyFourHolder expects a tv_act_text view in its layout.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            private TextView text;
            private TextView text2;

            public MyHolder(View view) {
                super(view);
                text = (TextView) view.findViewById(R.id.tv_act_text);
            }
        }

        class MyTwoHolder extends RecyclerView.ViewHolder {
            private TextView text;

            public MyTwoHolder(View view) {
                super(view);
                text = (TextView) view.findViewById(R.id.tv_act_text);
            }
        }

        class MyThreeHolder extends RecyclerView.ViewHolder {
            private TextView text;

            public MyThreeHolder(View view) {
                super(view);
                text = (TextView) view.findViewById(R.id.tv_act_text);
            }
        }

        /**
         * Placeholder for the "&" marker; its layout has no text to bind, so onBindViewHolder
         * leaves it untouched.
         */
        class MyFourHolder extends RecyclerView.ViewHolder {
            private TextView text;
            private TextView text2;

            public MyFourHolder(View view) {
                super(view);
            }
        }

        class FiveHolder extends RecyclerView.ViewHolder {
            private TextView text;
            private TextView text2;

            public FiveHolder(View view) {
                super(view);
                text = (TextView) view.findViewById(R.id.tv_act_text);
            }
        }
    }

    /**
     * Called with the bound position and item for row, checkbox-area and checkbox taps alike.
     */
    public interface OnNearByBusinessClickListener {
        void onNearByBusinessClickListener(int position, NearByFootprintBusinessInfo item);
    }

    /**
     * Takes effect at once for existing rows, because each tap reads the field at click time;
     * passing null turns those taps off.
     */
    public void setOnNearByBusinessClickListener(OnNearByBusinessClickListener onNearByBusinessClickListener) {
        this.mOnNearByBusinessClickListener = onNearByBusinessClickListener;
    }
}
