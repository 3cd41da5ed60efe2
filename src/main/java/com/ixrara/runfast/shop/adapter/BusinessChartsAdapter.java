/*
 * Binds a ranked list of merchants into RecyclerView rows. Each bind fills text and icons from one
 * NearByBusinessInfo, turns its activity list into tag strings through onLoadTagAdapter, and shows
 * those tags both in a TagFlowLayout and in a nested RecyclerView driven by FlowAdapter. Tag
 * widths are estimated from per-character pixel widths that each bind reads from SharedPreferences
 * into shared fields, and FlowAdapter reads the same fields during its own layout pass. When the
 * estimate passes the stored row width, every tag after the first is hidden and an arrow toggles a
 * fuller layout. Tapping a member-exchange tag checks login, requests merchant detail and opens a
 * confirmation dialog; tapping the row reports it to the registered listener.
 */
package com.ixrara.runfast.shop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.supportv1.utils.JsonUtil;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.OneKeyLoginActivity;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.RedpacketShowBean;
import com.ixrara.runfast.shop.bean.home.BusinessEvent;
import com.ixrara.runfast.shop.bean.home.NearByBusinessInfo;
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
 * Extends the raw Adapter type, so onBindViewHolder receives a plain ViewHolder and casts it;
 * onCreateViewHolder only ever returns NearByBusinessViewHolder, which keeps that cast valid.
 */
public class BusinessChartsAdapter extends RecyclerView.Adapter {
    /**
     * An Activity rather than a plain Context, because it inflates rows, reads resources, starts
     * the login screen and hosts the exchange dialog.
     */
    private Activity context;
    /**
     * Rows index this list directly by adapter position. Click handlers read it at click time, so
     * after setList they see the new list, not the one present at bind.
     */
    private List<NearByBusinessInfo> data;
    private OnNearByBusinessClickListener mOnNearByBusinessClickListener;
    /**
     * Divisor for the distance: 2345 becomes 2.345, then HALF_UP to two places gives 2.35.
     * Dividing by 1000 always terminates, so the unscaled divide never lacks an exact quotient.
     */
    private BigDecimal bigDecimal = new BigDecimal("1000");
    /**
     * These widths are reloaded from SharedPreferences in each bind that has activities, and every
     * FlowAdapter reads them, so all rows share the values loaded last. The outer estimate charges
     * character for most characters, digit for each digit, charWidth for a space and vertical for
     * '.' and '|'. It adds margins between tags and ivActAll for the arrow, and width is the
     * limit.
     */
    private int width = 0;
    private int character = 0;
    private int digit = 0;
    private int charWidth = 0;
    private int vertical = 0;
    private int margins = 0;
    private int ivActAll = 0;

    public BusinessChartsAdapter(Activity context, List<NearByBusinessInfo> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView attach the row itself while the parent still
        // supplies its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_business_charts, parent, false);
        return new NearByBusinessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positionHolder) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        NearByBusinessViewHolder viewHolder = (NearByBusinessViewHolder) holder;
        final NearByBusinessInfo nearByBusinessInfo = data.get(positionHolder);

        // The result keeps its two-place scale, so 2000 shows as "2.00km", not "2km".
        BigDecimal distanceKm = new BigDecimal(nearByBusinessInfo.distance).divide(bigDecimal).setScale(2, RoundingMode.HALF_UP);
        // The logo path is appended to a fixed image host, and xUtils loads it into the view with
        // the shared logo options.
        x.image().bind(viewHolder.ivHomeBusinessLogo, "https://image.example/" + nearByBusinessInfo.mini_imgPath, NetConfig.optionsLogoImage);
        viewHolder.tvHomeBusinessName.setText(nearByBusinessInfo.name);
        viewHolder.tvHomeBusinessCategory.setText(nearByBusinessInfo.saleRange);
        viewHolder.tvHomeBusinessEvaluateSale.setText("月售" + nearByBusinessInfo.salesnum);
        viewHolder.tvHomeBusinessDistance.setText(distanceKm + "km");
        viewHolder.tvHomeBusinessTime.setText(nearByBusinessInfo.deliveryDuration + "分钟");

        // Precedence is gold, then new, then brand: a merchant flagged both gold and new gets the
        // gold icon, and the brand icon is the fallback for every other case.
        viewHolder.ivHomeBusinessLabel.setImageDrawable(nearByBusinessInfo.goldBusiness ? context.getResources().getDrawable(R.drawable.icon_gold_merchants) : (nearByBusinessInfo.newBusiness ? context.getResources().getDrawable(R.drawable.icon_newly_merchants) : context.getResources().getDrawable(R.drawable.icon_brand_merchants)));
        // The icon is set even when it stays hidden; it shows only if at least one of the three
        // flags holds.
        viewHolder.ivHomeBusinessLabel.setVisibility(nearByBusinessInfo.newBusiness || nearByBusinessInfo.goldBusiness || nearByBusinessInfo.isBrand == 1 ? View.VISIBLE : View.GONE);
        // Only the first ten positions get a rank badge; later positions clear it, so a recycled
        // holder keeps no badge.
        switch (positionHolder) {
            case 0:
                viewHolder.ivHomeBusinessPopularity.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_popularity_one_chart));
                break;
            case 1:
                viewHolder.ivHomeBusinessPopularity.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_popularity_two_chart));
                break;
            case 2:
                viewHolder.ivHomeBusinessPopularity.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_popularity_three_chart));
                break;
            case 3:
                viewHolder.ivHomeBusinessPopularity.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_popularity_four_chart));
                break;
            case 4:
                viewHolder.ivHomeBusinessPopularity.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_popularity_five_chart));
                break;
            case 5:
                viewHolder.ivHomeBusinessPopularity.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_popularity_six_chart));
                break;
            case 6:
                viewHolder.ivHomeBusinessPopularity.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_popularity_seven_chart));
                break;
            case 7:
                viewHolder.ivHomeBusinessPopularity.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_popularity_eight_chart));
                break;
            case 8:
                viewHolder.ivHomeBusinessPopularity.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_popularity_nine_chart));
                break;
            case 9:
                viewHolder.ivHomeBusinessPopularity.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_popularity_ten_chart));
                break;
            default:
                viewHolder.ivHomeBusinessPopularity.setImageDrawable(null);
                break;
        }

        viewHolder.tvHomeBusinessStartPrice.setText("起送 ¥" + nearByBusinessInfo.startPay);
        // Only a zero fee takes the free-delivery label; 0.5 is a fee. Otherwise trailing zeros
        // are stripped, so 3.50 shows as "3.5".
        viewHolder.tvHomeBusinessShippingPrice.setText(nearByBusinessInfo.deliveryFee.signum() == 0 ? "免配送费" : "配送费¥" + nearByBusinessInfo.deliveryFee.stripTrailingZeros().toPlainString());

        // Only isDeliver 0 picks the first icon; any other value picks the second.
        viewHolder.ivSendType.setImageResource(nearByBusinessInfo.isDeliver == 0 ? R.drawable.icon_deliver_new2024_2 : R.drawable.icon_no_deliver_new2024);

        // Appending an empty string hands setText text, whatever type the score has.
        viewHolder.rbHomeBusinessEvaluate.setText(nearByBusinessInfo.scoreAvg + "");

        // Any isopen value other than 1 shows both the closed overlay and the closed label.
        viewHolder.viewClose.setVisibility(nearByBusinessInfo.isopen == 1 ? View.GONE : View.VISIBLE);
        // The lighter tint is used only when statu is 0 and the merchant is bookable; every other
        // combination gets the other color.
        viewHolder.viewClose.setBackgroundResource(nearByBusinessInfo.statu == 0 && nearByBusinessInfo.bookable ? R.color.bg_33ffffff : R.color.bg_80ffffff);
        viewHolder.tvHomeBusinessClose.setVisibility(nearByBusinessInfo.isopen == 1 ? View.GONE : View.VISIBLE);
        // Status lines appear only for a closed merchant with a non-empty startwork. An open
        // merchant, or a closed one without that field, hides both lines and shows the category.
        if ((nearByBusinessInfo.isopen == 1) || (TextUtils.isEmpty(nearByBusinessInfo.startwork))) {
            viewHolder.tvHomeBusinessStatus.setVisibility(View.GONE);
            viewHolder.tvHomeBusinessStatusTime.setVisibility(View.GONE);
            viewHolder.tvHomeBusinessCategory.setVisibility(View.VISIBLE);
        } else {
            // A bookable closed merchant shows nextOpenTime followed by a delivery suffix; an
            // unbookable one hides both status views.
            if (nearByBusinessInfo.bookable) {
                viewHolder.tvHomeBusinessStatusTime.setText(nearByBusinessInfo.nextOpenTime + "后配送");
                viewHolder.tvHomeBusinessStatusTime.setVisibility(View.VISIBLE);
                viewHolder.tvHomeBusinessStatus.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvHomeBusinessStatus.setVisibility(View.GONE);
                viewHolder.tvHomeBusinessStatusTime.setVisibility(View.GONE);
            }
            // In the closed branch the category is hidden when isVisit is set and purchasedNumber
            // is above zero; a count of zero keeps it visible.
            if (nearByBusinessInfo.isVisit && nearByBusinessInfo.purchasedNumber > 0) {
                viewHolder.tvHomeBusinessCategory.setVisibility(View.GONE);
            } else {
                viewHolder.tvHomeBusinessCategory.setVisibility(View.VISIBLE);
            }
        }
        // Hidden at the start of every bind, so a recycled holder does not carry the exchange row
        // over from another merchant.
        viewHolder.llExchangeActivity.setVisibility(View.GONE);
        if (nearByBusinessInfo.activityList != null && nearByBusinessInfo.activityList.size() > 0) { //有活动
            viewHolder.llHomeBusinessContainAct.setVisibility(View.VISIBLE);
            // Final because the tag adapter and the arrow listener capture it; FlowAdapter later
            // writes into this same list object.
            final List<String> mVals = onLoadTagAdapter(nearByBusinessInfo); // 获取活动列表
            for (int i = 0; i < nearByBusinessInfo.activityList.size(); i++) {
                // Only ptype 18 entries build exchange text; with several such entries each one
                // overwrites tvExchangeActivity and the last one stays.
                if (nearByBusinessInfo.activityList.get(i).ptype == 18) {
                    String activityContent = "立省" + nearByBusinessInfo.activityList.get(i).lesss + "元";
                    SpannableStringBuilder builder = new SpannableStringBuilder(activityContent);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.text_ff2525));
                            // TextPaint sizes are in pixels, so 32 is not scaled for screen
                            // density.
                            ds.setTextSize(32);
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View view) {
                        }
                    };
                    // The span starts after the two leading characters "立省" and covers exactly the
                    // amount: for lesss "5" the text is "立省5元" and the span is [2, 3), which
                    // leaves "元" unstyled.
                    builder.setSpan(clickableSpan, 2, 2 + nearByBusinessInfo.activityList.get(i).lesss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.tvExchangeActivity.setMovementMethod(LinkMovementMethod.getInstance());
                    viewHolder.tvExchangeActivity.setText(builder);
                }
            }
            viewHolder.llHomeBusinessContainAct.setVisibility(View.VISIBLE);
            //创建一个流式layout
            FlowLayoutManager layoutManager = new FlowLayoutManager(true);
            // Reloaded on every bind with activities, so a change in the stored values takes
            // effect at the next such bind, and all rows then use the new numbers.
            character = SharePreferenceUtil.getInstance().getIntValue("character");
            digit = SharePreferenceUtil.getInstance().getIntValue("digit");
            charWidth = SharePreferenceUtil.getInstance().getIntValue("charWidth");
            vertical = SharePreferenceUtil.getInstance().getIntValue("vertical");
            margins = SharePreferenceUtil.getInstance().getIntValue("margins");
            width = SharePreferenceUtil.getInstance().getIntValue("width");
            ivActAll = SharePreferenceUtil.getInstance().getIntValue("ivActAll");

            viewHolder.rv_home_business_contain_act.setLayoutManager(layoutManager);
            // isClick false lets FlowAdapter split a multi-tier full-reduction tag across rows on
            // this first pass.
            viewHolder.rv_home_business_contain_act.setAdapter(new FlowAdapter(mVals, positionHolder,false));
            // The TagFlowLayout gets the same mVals. Each tag picks its layout by text, tested in
            // order: exact "支持自取", exact "第二份半价", any text containing "兑换商家红包", and the plain
            // layout for everything else, including the "&" markers.
            viewHolder.fl_home_business_contain_act.setAdapter(new TagAdapter(mVals) {
                @Override
                public View getView(FlowLayout parent, final int position, Object o) {
                    TextView textView;
                    if ("支持自取".equals(o.toString())) {
                        textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_business_act_text_gray, viewHolder.fl_home_business_contain_act, false);
                        textView.setText(o.toString());
                        textView.setClickable(false);
                    } else if ("第二份半价".equals(o.toString())) {
                        textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_business_act_text_half_price, viewHolder.fl_home_business_contain_act, false);
                        textView.setText(o.toString());
                        textView.setClickable(false);
                    } else {
                        if (o.toString().contains("兑换商家红包")) {
                            textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_business_act_member_text, viewHolder.fl_home_business_contain_act, false);
                            String activityContent = o.toString();
                            SpannableStringBuilder builder = new SpannableStringBuilder(activityContent);
                            ClickableSpan clickableSpan = new ClickableSpan() {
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
                            };
                            // Member tags read "兑换商家红包 立省X元": the six-character prefix plus a
                            // space puts the amount phrase at index 7, so for "兑换商家红包 立省5元" the
                            // span is [7, 11).
                            builder.setSpan(clickableSpan, 7, activityContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            textView.setText(builder);
                            // The tag stores this row's position so the click can look up the
                            // merchant in data at click time.
                            textView.setTag(positionHolder);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A null user opens one-key login with isRelogin set and stops
                                    // there; a logged-in user triggers the detail request with the
                                    // stored agentId and this merchant's id.
                                    userInfo = UserService.getUserInfo(context);
                                    if (userInfo == null) {
                                        Intent intentOneKeyLogin = new Intent(context, OneKeyLoginActivity.class);
                                        intentOneKeyLogin.putExtra("isRelogin", true);
                                        context.startActivity(intentOneKeyLogin);
                                        return;
                                    }
                                    inquireMemberBusinessDetail(SharePreferenceUtil.getInstance().getStringValue("agentId"),data.get((int)view.getTag()).id);
                                }
                            });
                        } else {
                            textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_business_act_text, viewHolder.fl_home_business_contain_act, false);
                            textView.setText(o.toString());
                            textView.setClickable(false);
                        }
                    }
                    return textView;
                }
            });
            // isOverflow becomes true once the estimated tag widths, plus the expand arrow and a
            // margin, no longer fit in the stored row width.
            boolean isOverflow = false; // 遍历完成以后 判断是否有数据一行显示不下
            int tagsWidth = 0; // 活动文字累加宽度
            for (String item : mVals) {
                // Tested against a single character, "[0-9]*" matches one digit. It also matches
                // an empty string, so an empty tag, which splits into one empty piece, is charged
                // one digit width.
                Pattern pattern = Pattern.compile("[0-9]*");
                // "&" markers only reserve slots for FlowAdapter and add no width here.
                if (!item.contains("&")) {
                    // A member tag is charged one extra margin on top of its characters.
                    if(item.contains("兑换商家红包")){
                        tagsWidth+=margins;
                    }
                    // split("") breaks the tag into one-character strings, and each piece is
                    // charged by its class in the chain below.
                    String[] s = item.split("");
                    for (int i = 0; i < s.length; i++) {
                        if (s[i].equals(".")) {
                            tagsWidth += vertical;
                        } else if (pattern.matcher(s[i]).matches()) {
                            tagsWidth += digit;
                        } else if (" ".equals(s[i])) {
                            tagsWidth += charWidth;
                        } else if ("|".equals(s[i])) {
                            tagsWidth += vertical;
                        } else {
                            tagsWidth += character;
                        }
                    }
                    // The check runs after each tag, using the running total for all tags so far.
                    // Once it trips, isOverflow stays true. Tags that fit add a margin minus one
                    // space width before the next tag is measured.
                    if (tagsWidth + ivActAll + margins > width) {
                        isOverflow = true;
                    } else {
                        tagsWidth += margins-charWidth;
                    }
                }
            }

            if (isOverflow) {
                // Overflow keeps only the first TagFlowLayout tag by hiding tv_act_text in
                // children 1 through size − 1. This needs setAdapter above to have already added
                // one child per mVals entry.
                for (int i = 0; i < mVals.size() - 1; i++) {
                    viewHolder.fl_home_business_contain_act.getChildAt(i + 1).findViewById(R.id.tv_act_text).setVisibility(View.GONE);
                }
                viewHolder.ivActAll.setVisibility(View.VISIBLE);

                viewHolder.ivActAll.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_bottom_down));
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_bottom_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            } else {
                viewHolder.ivActAll.setVisibility(View.GONE);
            }

            // The arrow's tag holds its state, where false means collapsed. It is reset on every
            // bind, so a recycled row starts collapsed.
            viewHolder.ivActAll.setTag(false);
            viewHolder.ivActAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("tvActAll", "onClick: 我的点击了这个事件");
                    for(String item:mVals){
                        if(!item.contains("兑换商家红包")){
                            item.length();
                        }
                    }
                    // Each toggle swaps both the layout manager and a fresh FlowAdapter. isClick
                    // is true in both directions, so tiers are never split again. The list handed
                    // over may already hold the split text written on the first pass.
                    if (!(boolean) viewHolder.ivActAll.getTag()) {
                        FlowLayoutManager layoutManager = new FlowLayoutManager(false);
                        viewHolder.rv_home_business_contain_act.setLayoutManager(layoutManager);
                        viewHolder.rv_home_business_contain_act.setAdapter(new FlowAdapter(mVals, positionHolder, true));
                        viewHolder.ivActAll.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_bottom_up));
                        viewHolder.ivActAll.setTag(true);
                    } else {
                        FlowLayoutManager layoutManager = new FlowLayoutManager(true);
                        viewHolder.rv_home_business_contain_act.setLayoutManager(layoutManager);
                        viewHolder.rv_home_business_contain_act.setAdapter(new FlowAdapter(mVals, positionHolder, true));
                        viewHolder.ivActAll.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_bottom_down));
                        viewHolder.ivActAll.setTag(false);
                    }

                }
            });

        } else { //无活动
            // With no activities the list can still hold "支持自取", which then appears alone in the
            // nested RecyclerView; an empty list hides the whole activity area.
            List<String> mVals = onLoadTagAdapter(nearByBusinessInfo); // 获取活动列表
            if (mVals != null && mVals.size() > 0) {
                FlowLayoutManager layoutManager = new FlowLayoutManager(true);
                viewHolder.rv_home_business_contain_act.setLayoutManager(layoutManager);
                viewHolder.rv_home_business_contain_act.setAdapter(new FlowAdapter(mVals, positionHolder,false));
                viewHolder.llHomeBusinessContainAct.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llHomeBusinessContainAct.setVisibility(View.GONE);
            }
            // This branch uses neither the arrow nor the TagFlowLayout, so both are hidden.
            viewHolder.ivActAll.setVisibility(View.GONE);
            viewHolder.fl_home_business_contain_act.setVisibility(View.GONE);
        }

        // Uses the same login check and detail request as the member tag, with the merchant found
        // through the position stored in the tag.
        viewHolder.llExchangeActivity.setTag(positionHolder);
        viewHolder.llExchangeActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userInfo = UserService.getUserInfo(context);
                if (userInfo == null) {
                    Intent intentOneKeyLogin = new Intent(context, OneKeyLoginActivity.class);
                    intentOneKeyLogin.putExtra("isRelogin", true);
                    context.startActivity(intentOneKeyLogin);
                    return;
                }
                inquireMemberBusinessDetail(SharePreferenceUtil.getInstance().getStringValue("agentId"),data.get((int)v.getTag()).id);
            }
        });

        viewHolder.itemView.setTag(positionHolder);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNearByBusinessClickListener != null)
                    mOnNearByBusinessClickListener.onNearByBusinessClickListener((int) v.getTag(), data.get((int) v.getTag()));
            }
        });

        // This listener replaces the one set just above. It reports the position and merchant
        // captured at this bind instead of reading them from the tag.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNearByBusinessClickListener != null)
                    mOnNearByBusinessClickListener.onNearByBusinessClickListener(positionHolder, nearByBusinessInfo);
            }
        });

        // Runs last in the bind, so a non-empty popularity hides the category even where earlier
        // steps showed it.
        if (nearByBusinessInfo.popularity == null || "".equals(nearByBusinessInfo.popularity)) {
            viewHolder.tvHomeBusinessChart.setVisibility(View.GONE);
        } else {
            viewHolder.tvHomeBusinessChart.setVisibility(View.VISIBLE);
            viewHolder.tvHomeBusinessCategory.setVisibility(View.GONE);
            viewHolder.tvHomeBusinessChart.setText("人气值" + nearByBusinessInfo.popularity);
        }

    }
    /**
     * Refreshed on each exchange click; null means the user is not logged in.
     */
    private UserInfo userInfo;
    /**
     * Holds only the most recently opened dialog.
     */
    private MemberExchangeMerchantSureDialog dialog;
    /**
     * Asynchronous: enqueue returns at once and the result arrives in MyCallback. When the body's
     * success flag is true, its "data" field is parsed into RedpacketShowBean and shown in a
     * dialog for businessId; otherwise errorMsg is toasted.
     */
    public void inquireMemberBusinessDetail(String agentId,int businessId) {
        CustomApplication.getApiNewUpdate().inquireMemberBusinessDetail(agentId, businessId)
                .enqueue(new MyCallback<String>() {
                    @Override
                    public void onSuccessResponse(Call<String> call, Response<String> response) {
                        // This local shadows the adapter's data field inside the callback.
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // optBoolean gives false when the flag is absent, so a body without it
                            // takes the error-toast path.
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                String dataBean = jsonObject.optString("data");
                                RedpacketShowBean redpacketShowBean = JsonUtil.fromJson(dataBean, RedpacketShowBean.class);
                                // businessId comes from the method argument, so the dialog belongs
                                // to the merchant that was tapped, whatever the list holds by the
                                // time the reply arrives.
                                dialog = new MemberExchangeMerchantSureDialog(context, redpacketShowBean, businessId, new MemberExchangeMerchantSureDialog.OnDialogClickListener() {
                                    @Override
                                    public void returnOrder(String activityName, String money) {

                                    }

                                    @Override
                                    public void returnMember(boolean isMember) {

                                    }

                                    @Override
                                    public void onDialogClick(boolean flag) {

                                    }
                                });
                                dialog.show();

                            } else {
                                ToastUtil.showToast(jsonObject.optString("errorMsg"));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed; no dialog or toast appears.
                            e.printStackTrace();
                        }
                    }

                    // A transport failure ends here with no dialog or toast.
                    @Override
                    public void onFailureResponse(Call<String> call, Throwable t) {
                    }
                });
    }

    /**
     * 根据ptype展示不同的活动图标
     */
    private void showActImage(ImageView chartActImg, BusinessEvent businessEvent) {
        switch (businessEvent.ptype) {
            case 1: // 满减
                chartActImg.setImageResource(R.drawable.icon_reduce);
                break;
            case 2: // 折扣
                chartActImg.setImageResource(R.drawable.icon_fracture);
                break;
            case 3: // 送赠品
                chartActImg.setImageResource(R.drawable.icon_give);
                break;
            case 4: // 特价
                chartActImg.setImageResource(R.drawable.icon_special);
                break;
            case 5: // 减配送费
                chartActImg.setImageResource(R.drawable.icon_free);
                break;
            case 6:
                chartActImg.setImageResource(R.drawable.icon_coupon);
                break;
            case 7: // 免配送费
                chartActImg.setImageResource(R.drawable.icon_free);
                break;
            case 8: // 平台首单
                chartActImg.setImageResource(R.drawable.icon_new);
                break;
            case 9:
                chartActImg.setImageResource(R.drawable.icon_new);
                break;
            case 10: // 商家红包
                chartActImg.setImageResource(R.drawable.icon_coupon);
                break;
            case 11: // 返券
                chartActImg.setImageResource(R.drawable.icon_return);
                break;
        }
    }

    /**
     * 类描述：流式适配器  处理活动展示
     */
    class FlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The same list object the outer bind built. list.set calls here change it for the outer
         * TagFlowLayout adapter and for any later FlowAdapter given the same list.
         */
        private List<String> list;
        private boolean isShowRow = true;
        private boolean member = false;
        /**
         * Set once any tier chunk is written. After that, no multi-tier tag in this adapter is
         * split again, which keeps the rebind requested below from splitting the rewritten text.
         */
        private boolean isReturn = false;
        private Map<String, Integer> map = new HashMap<>();
        /**
         * Position of the outer merchant row, used to find the merchant when a member tag here is
         * tapped.
         */
        private int positionItem;
        /**
         * True for adapters built by the arrow toggle; it turns tier splitting off.
         */
        private boolean isClick;
        /**
         * Reloaded from SharedPreferences each time a tag is split.
         */
        private int remainingWidth;
        public FlowAdapter(List<String> list,int positionItem,boolean isClick) {
            this.list = list;
            this.positionItem = positionItem;
            this.isClick = isClick;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Types come from getItemViewType, which only returns 0 to 4, so the null fallback is
            // not reached.
            switch (viewType) {
                case 0: // 普通文案展示
                    // View.inflate with a null root gives the item no layout params from the
                    // RecyclerView.
                    return new MyHolder(View.inflate(context, R.layout.item_full_reduction, null));
                case 1: // 兑换商家红包
                    return new MyTwoHolder(View.inflate(context, R.layout.item_full_menmber, null));
                case 2: // 支持自取
                    return new MyThreeHolder(View.inflate(context, R.layout.item_full_reduction, null));
                case 3:
                    // "&" slots use a layout with no bound text. They stay blank until a tier
                    // chunk is written into them and the rebind gives them another type.
                    return new MyFourHolder(View.inflate(context, R.layout.item_business_act_null, null));
                case 4: // 满减展示
                    return new FiveHolder(View.inflate(context, R.layout.item_full_reduction, null));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView;
            if (holder instanceof FiveHolder) {
                textView = ((FiveHolder) holder).text;
                boolean isChanged = false;
                CharSequence label = list.get(position);
                // Only multi-tier tags are split, and only on the first pass of an adapter built
                // with isClick false.
                if (list.get(position).contains("|") && !isReturn&&!isClick) {
                    // Splitting on "|" keeps the surrounding spaces: "20减5 | 40减12" becomes "20减5
                    // " and " 40减12".
                    String[] tiers = list.get(position).split("\\|");
                    Pattern pattern = Pattern.compile("[0-9]*");
                    remainingWidth = SharePreferenceUtil.getInstance().getIntValue("remainingWidth");
                    int total = 0;
                    String row1 = "";
                    String row2 = "";
                    String row3 = "";
                    String row4 = "";
                    int row2Start = 0;
                    int row3Start = 0;
                    int placedCount = 0;
                    int row1Width = 0;
                    int row2Width = 0;
                    int row4Start = 0;
                    int row3Width = 0;
                    // total keeps growing across tiers; each later row's own width is total minus
                    // the widths already given to earlier rows.
                    for (int i = 0; i < tiers.length; i++) {
                        String[] chars = tiers[i].split("");
                        // Here only "减" costs a character width and other non-digit characters add
                        // nothing. A digit adds digit width, and '.', a space or '|' is charged in
                        // the second chain.
                        for (int j = 0; j < chars.length; j++) {
                            if (chars[j].equals("减")) {
                                total += character;
                            } else if (pattern.matcher(chars[j]).matches()) {
                                total += digit;
                            }
                            if (chars[j].equals(".")) {
                                total += vertical;
                            } else if (" ".equals(chars[j])) {
                                total += charWidth;
                            } else if ("|".equals(chars[j])) {
                                total += vertical;
                            }
                        }
                        // Splitting needs a stored non-zero remainingWidth, except for the item at
                        // position 0, which is tried even when it is zero.
                        if(remainingWidth != 0 || position == 0) {
                            // When remainingWidth exceeds the full row width, tiers only increase
                            // the count placedCount; the list text is not rewritten in that branch.
                            if(remainingWidth > width){
                                if (total + ivActAll + margins < remainingWidth) {
                                    total += vertical;
                                    placedCount+=1;
                                }
                            }else {
                                // Row one is the space left beside earlier content: a tier fits
                                // while its running total plus arrow and margin stays under width
                                // minus remainingWidth. Each placed tier adds one vertical width
                                // for its separator.
                                if (total + ivActAll + margins < width - remainingWidth) {
                                    total += vertical;
                                    placedCount += 1;
                                    if(placedCount!=0) {
                                        for (int j = 0; j < placedCount; j++) {
                                            if (j == 0) {
                                                // Row one is rebuilt from all tiers placed so far,
                                                // with spaces removed and " | " between them, so
                                                // "20减5 " and " 40减12" give "20减5 | 40减12".
                                                row1 = tiers[j].replaceAll(" ","");
                                            } else {
                                                row1 += " | " + tiers[j].replaceAll(" ","");
                                            }
                                        }
                                        list.set(position, row1);
                                        isReturn = true;
                                        row2Start = placedCount;
                                        row1Width = total;
                                        isChanged = true;
                                    }
                                } else {
                                    // With sample widths digit 15, character 30, charWidth 10,
                                    // vertical 8, ivActAll 40, margins 20, width 300 and
                                    // remainingWidth 120, tier "20减5 " costs 85. Since 85 + 60 <
                                    // 180 it goes to row one, and total becomes 93. Tier " 40减12 "
                                    // brings total to 203. Then 263 is not under 180, but 203 − 93
                                    // + 60 = 170 is under 300, so it becomes row two.
                                    if (total - row1Width + ivActAll + margins < width) {
                                        total += vertical;
                                        placedCount += 1;
                                        if(placedCount!=0) {
                                            for (int j = row2Start; j < placedCount; j++) {
                                                if (j == row2Start) {
                                                    row2 = tiers[j].replaceAll(" ","");
                                                } else {
                                                    row2 += " | " + tiers[j].replaceAll(" ","");
                                                }
                                            }
                                            // Without a row one, row two takes the original slot;
                                            // with one, row two goes into the "&" slot at position
                                            // + 1.
                                            if (row1 == null || "".equals(row1)) {
                                                if (row2 == null || "".equals(row2)) {
                                                } else {
                                                    list.set(position, row2);
                                                }
                                            } else {
                                                if (row2 == null || "".equals(row2)) {
                                                } else {
                                                    // position + 1 holds the "&" that onLoadTagAdapter
                                                    // adds right after each full-reduction tag, so the
                                                    // write stays inside the list.
                                                    list.set(position + 1, row2);
                                                }
                                            }
                                            isReturn = true;
                                            // row2Width is measured from the total after the
                                            // separator width was added.
                                            row2Width = total - row1Width;
                                            row3Start = placedCount;
                                            isChanged = true;
                                        }
                                    } else {
                                        if (total - row1Width - row2Width + ivActAll + margins < width) {
                                            total += vertical;
                                            placedCount += 1;
                                            if(placedCount!=0) {
                                                for (int j = row3Start; j < placedCount; j++) {
                                                    if (j == row3Start) {
                                                        row3 = tiers[j].replaceAll(" ","");
                                                    } else {
                                                        row3 += " | " + tiers[j].replaceAll(" ","");
                                                    }
                                                }
                                                // Without a first chunk it takes the "&" slot at
                                                // position + 1. With one, that slot already holds the
                                                // second chunk, so the third goes there on a new line.
                                                if (row1 == null || "".equals(row1)) {
                                                    if (row3 == null || "".equals(row3)) {
                                                    } else {
                                                        list.set(position + 1, row3);
                                                    }
                                                } else {
                                                    if (row3 == null || "".equals(row3)) {
                                                    } else {
                                                        list.set(position + 1, row2 + "\n" + row3);
                                                    }
                                                }
                                                isReturn = true;
                                                row3Width = total - row1Width - row2Width;
                                                row4Start = placedCount;
                                                isChanged = true;
                                            }
                                        } else {
                                            if (total - row1Width - row2Width - row3Width + ivActAll + margins < width) {
                                                total += vertical;
                                                placedCount += 1;
                                                if(placedCount!=0) {
                                                    for (int j = row4Start; j < placedCount; j++) {
                                                        if (j == row4Start) {
                                                            row4 = tiers[j].replaceAll(" ","");
                                                        } else {
                                                            row4 += " | " + tiers[j].replaceAll(" ","");
                                                        }
                                                    }
                                                    // The fourth chunk joins the "&" slot at position + 1
                                                    // on a new line as well.
                                                    if (row1 == null || "".equals(row1)) {
                                                        if (row4 == null || "".equals(row4)) {
                                                        } else {
                                                            list.set(position + 1, row3 + "\n" + row4);
                                                        }
                                                    } else {
                                                        if (row4 == null || "".equals(row4)) {
                                                        } else {
                                                            list.set(position + 1, row2 + "\n" + row3 + "\n" + row4);
                                                        }
                                                    }
                                                    isReturn = true;
                                                }
                                            } else {
                                                // A tier that fits none of the four rows is skipped;
                                                // it leaves placedCount unchanged and does not set
                                                // isChanged in that step.
                                                continue;
                                            }
                                        }
                                    }
                                    // Reached whenever the row-one test fails and the tier was not
                                    // skipped, so a rebind will be requested.
                                    isChanged = true;
                                }
                            }
                        }
                    }
                }
                // Re-read after the split so this item shows its rewritten row one.
                label = list.get(position);

                final boolean finalIsChanged = isChanged;
                final TextView finalTextView = textView;
                textView.setText(label);
                // Posted so it runs after the current layout pass. If the list changed,
                // notifyDataSetChanged rebinds every item, so the "&" slot gets its chunk text and
                // a new view type, while isReturn blocks a second split.
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        int height = holder.itemView.getHeight();
                        Layout layout = finalTextView.getLayout();
                        String text = finalTextView.getText().toString();
                        if (finalIsChanged){
                            FlowAdapter.this.notifyDataSetChanged();
                        }
                    }
                });

            } else if (holder instanceof MyTwoHolder) {
                textView = ((MyTwoHolder) holder).text;
                // Same member-tag styling as in the outer TagFlowLayout: the span runs from index
                // 7 to the end.
                String activityContent = list.get(position).toString();
                SpannableStringBuilder builder = new SpannableStringBuilder(activityContent);
                ClickableSpan clickableSpan = new ClickableSpan() {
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
                };
                builder.setSpan(clickableSpan, 7, activityContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(builder);
                // positionItem, not this inner position, is stored, so the click finds the outer
                // merchant.
                textView.setTag(positionItem);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        userInfo = UserService.getUserInfo(context);
                        if (userInfo == null) {
                            Intent intentOneKeyLogin = new Intent(context, OneKeyLoginActivity.class);
                            intentOneKeyLogin.putExtra("isRelogin", true);
                            context.startActivity(intentOneKeyLogin);
                            return;
                        }
                        inquireMemberBusinessDetail(SharePreferenceUtil.getInstance().getStringValue("agentId"),data.get((int)view.getTag()).id);
                    }
                });

            } else if (holder instanceof MyThreeHolder) {
                textView = ((MyThreeHolder) holder).text;
                textView.setText(list.get(position));
                // Self-pickup tags share the reduction layout but get the gray shape and the
                // text_30a5ff color.
                textView.setBackgroundResource(R.drawable.shape_tv_gray);
                textView.setTextColor(context.getResources().getColor(R.color.text_30a5ff));
            } else if (holder instanceof MyHolder) {
                textView = ((MyHolder) holder).text;
                // Plain tags are shown as they are, including single-tier full-reduction text,
                // which has no "|".
                CharSequence label = list.get(position);
                textView.setText(label);
            }

        }

        @Override
        public int getItemViewType(int position) {
            // Order matters: "|" is tested first. So "20减5 | 40减12" is type 4, "20减5" falls
            // through to 0 and "&" is 3. A tag containing "兑换商家红包" is type 1, and one containing
            // "支持自取" is type 2.
            if (list.get(position).contains("|")) {
                return 4;
            }
            if (list.get(position).contains("&")) {
                return 3;
            }
            if (list.get(position).contains("兑换商家红包")) {
                return 1;
            }
            if (list.get(position).contains("支持自取")) {
                return 2;
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            private TextView text;
            private TextView text2;

            public MyHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.tv_act_text);
            }
        }
        /**
         * Wraps the same reduction layout as MyHolder but marks the multi-tier items that may be
         * split.
         */
        class FiveHolder extends RecyclerView.ViewHolder {
            private TextView text;
            private TextView text2;

            public FiveHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.tv_act_text);
            }
        }

        class MyTwoHolder extends RecyclerView.ViewHolder {
            private TextView text;

            public MyTwoHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.tv_act_text);
            }
        }

        class MyThreeHolder extends RecyclerView.ViewHolder {
            private TextView text;

            public MyThreeHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.tv_act_text);
            }
        }

        /**
         * Keeps no view references, so nothing is written into an "&" item's layout.
         */
        class MyFourHolder extends RecyclerView.ViewHolder {
            private TextView text;
            private TextView text2;

            public MyFourHolder(View itemView) {
                super(itemView);
            }
        }

    }
    /**
     * 标签数据
     */
    private List<String> onLoadTagAdapter(NearByBusinessInfo nearByBusinessInfo) {
        // Tags follow activityList order, except that each ptype 18 tag is inserted at index 0 and
        // "支持自取" is appended last. A ptype not listed here adds nothing, so the result can be
        // empty.
        List<String> listTag = new ArrayList<>();
        String actFull = "";
        if (nearByBusinessInfo.activityList != null && nearByBusinessInfo.activityList.size() > 0) {
            for (int i = 0; i < nearByBusinessInfo.activityList.size(); i++) {
                if (nearByBusinessInfo.activityList.get(i).ptype == 1) {
                    // Each ptype 1 entry joins its own tiers with " | ", e.g. "20减5 | 40减12".
                    actFull = "";
                    // An empty fullLessList leaves actFull empty, so an empty tag is still added
                    // together with its "&".
                    for (int j = 0; j < nearByBusinessInfo.activityList.get(i).fullLessList.size(); j++) {
                        if ("".equals(actFull)) {
                            // toPlainString after stripTrailingZeros avoids exponent form: 20.00
                            // strips to 2E+1, which toPlainString prints as "20".
                            actFull = nearByBusinessInfo.activityList.get(i).fullLessList.get(j).full.stripTrailingZeros().toPlainString() + "减" + nearByBusinessInfo.activityList.get(i).fullLessList.get(j).less.stripTrailingZeros().toPlainString();
                        } else {
                            actFull += " | " + nearByBusinessInfo.activityList.get(i).fullLessList.get(j).full.stripTrailingZeros().toPlainString() + "减" + nearByBusinessInfo.activityList.get(i).fullLessList.get(j).less.stripTrailingZeros().toPlainString();
                        }
                    }
                    listTag.add(actFull);
                    // The "&" right after each full-reduction tag reserves the slot that
                    // FlowAdapter fills with tiers that do not fit on row one.
                    listTag.add("&");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 10) {
                    listTag.add("商家红包");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 4) {
                    listTag.add("特价" + nearByBusinessInfo.activityList.get(i).disprice);
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 2) {
                    // The discount is multiplied by 10: 0.85 gives "8.5折起", and 0.80 gives 8.00,
                    // which is stripped to "8".
                    listTag.add(nearByBusinessInfo.activityList.get(i).discount.multiply(new BigDecimal(10)).stripTrailingZeros().toPlainString() + "折起");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 9 || nearByBusinessInfo.activityList.get(i).ptype == 8) {
                    listTag.add("平台首单立减" + nearByBusinessInfo.activityList.get(i).lesss);
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 11) {
                    // A comma in redAmount becomes a dash, so "5,10" gives "返5-10元券". Without a
                    // comma, or when redAmount is null, the plain form is used.
                    listTag.add(nearByBusinessInfo.activityList.get(i).redAmount != null && nearByBusinessInfo.activityList.get(i).redAmount.indexOf(",") != -1? "返" + nearByBusinessInfo.activityList.get(i).redAmount.replace(",", "-") + "元券" : "返" + nearByBusinessInfo.activityList.get(i).redAmount + "元券");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 12) {
                    listTag.add(nearByBusinessInfo.activityList.get(i).redAmount != null && nearByBusinessInfo.activityList.get(i).redAmount.indexOf(",") != -1? "领" + nearByBusinessInfo.activityList.get(i).redAmount.replace(",", "-") +"元券" :  "领" + nearByBusinessInfo.activityList.get(i).redAmount + "元券" );
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 3) {
                    // The first fullGiftList entry's threshold is preferred; the activity's own
                    // fulls is used when that list is null or empty.
                    listTag.add(nearByBusinessInfo.activityList.get(i).fullGiftList != null && nearByBusinessInfo.activityList.get(i).fullGiftList.size() > 0 ? "满" + nearByBusinessInfo.activityList.get(i).fullGiftList.get(0).fulls + "元送赠品" : "满" + nearByBusinessInfo.activityList.get(i).fulls + "元送赠品");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 5) {
                    listTag.add("减配送费");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 7) {
                    // deliveryFeeType 4 gets fixed text; any other type quotes lesss in the label.
                    listTag.add(nearByBusinessInfo.activityList.get(i).deliveryFeeType == 4 ? "满免部分配送费" : "免" + nearByBusinessInfo.activityList.get(i).lesss + "配送费");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 16){
                    listTag.add("银行卡优惠活动");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 19){
                    listTag.add("第二份半价");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 22){
                    listTag.add("商家新用户红包");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 18){
                    // Inserted at the front, so a member tag comes before the other tags and is
                    // the one left visible when overflow hides the rest.
                    listTag.add(0,"兑换商家红包 "+"立省" + nearByBusinessInfo.activityList.get(i).lesss + "元");
                }
            }
            // Self-pickup is added in both branches, so a merchant with no activities can still
            // show one tag.
            if (nearByBusinessInfo.suportSelf) {
                listTag.add("支持自取");
            }
        } else {
            if (nearByBusinessInfo.suportSelf) {
                listTag.add("支持自取");
            }
        }
        return listTag;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return data == null ? 0 : data.size();
    }

    /**
     * Stores the given list as the new backing list and redraws every row.
     */
    public void setList(List<NearByBusinessInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public interface OnNearByBusinessClickListener {
        /**
         * Receives the bound position and the merchant when a row is tapped.
         */
        void onNearByBusinessClickListener(int position, NearByBusinessInfo nearByBusinessInfo);
    }

    /**
     * Null is accepted; the row click checks for a listener before calling it.
     */
    public void setOnNearByBusinessClickListener(OnNearByBusinessClickListener onNearByBusinessClickListener) {
        mOnNearByBusinessClickListener = onNearByBusinessClickListener;
    }

    /**
     * ButterKnife binds every annotated field in the constructor. These bindings are required, so
     * a row layout missing any of these ids fails when the holder is created.
     */
    class NearByBusinessViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_home_business_gold)
        ImageView ivHomeBusinessGold;
        @BindView(R.id.iv_home_business_popularity)
        ImageView ivHomeBusinessPopularity;
        @BindView(R.id.iv_home_business_label)
        ImageView ivHomeBusinessLabel;
        @BindView(R.id.iv_home_business_logo)
        RoundImageView ivHomeBusinessLogo;
        @BindView(R.id.tv_home_business_status_time)
        TextView tvHomeBusinessStatusTime;
        @BindView(R.id.tv_home_business_status)
        TextView tvHomeBusinessStatus;
        @BindView(R.id.tv_home_business_name)
        TextView tvHomeBusinessName;
        @BindView(R.id.rb_home_business_evaluate)
        TextView rbHomeBusinessEvaluate;
        @BindView(R.id.tv_home_business_chart)
        TextView tvHomeBusinessChart;
        @BindView(R.id.tv_home_business_evaluate_sale)
        TextView tvHomeBusinessEvaluateSale;
        @BindView(R.id.tv_home_business_category)
        TextView tvHomeBusinessCategory;
        @BindView(R.id.tv_home_business_distance)
        TextView tvHomeBusinessDistance;
        @BindView(R.id.tv_home_business_time)
        TextView tvHomeBusinessTime;
        @BindView(R.id.tv_home_business_label)
        TextView tvHomeBusinessLabel;
        @BindView(R.id.tv_home_business_is_charge)
        TextView tvHomeBusinessIsCharge;
        @BindView(R.id.tv_home_business_start_price)
        TextView tvHomeBusinessStartPrice;
        @BindView(R.id.tv_home_business_shipping_price)
        TextView tvHomeBusinessShippingPrice;
        @BindView(R.id.view_close)
        View viewClose;
        @BindView(R.id.tv_home_business_close)
        TextView tvHomeBusinessClose;
        @BindView(R.id.ll_home_business_contain_act)
        LinearLayout llHomeBusinessContainAct;
        @BindView(R.id.tv_exchange_activity)
        TextView tvExchangeActivity;
        @BindView(R.id.ll_exchange_activity)
        LinearLayout llExchangeActivity;
        @BindView(R.id.iv_send_type)
        ImageView ivSendType;

        @BindView(R.id.tv_measure_width_digit)
        TextView tv_measure_width_digit;
        @BindView(R.id.tv_measure_width_character)
        TextView tv_measure_width_character;
        @BindView(R.id.tv_measure_width_char)
        TextView tv_measure_width_char;
        @BindView(R.id.tv_measure_width_vertical)
        TextView tv_measure_width_vertical;
        @BindView(R.id.rv_home_business_contain_act)
        RecyclerView rv_home_business_contain_act;
        @BindView(R.id.fl_home_business_contain_act)
        TagFlowLayout fl_home_business_contain_act;
        @BindView(R.id.iv_act_all)
        ImageView ivActAll;

        NearByBusinessViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
