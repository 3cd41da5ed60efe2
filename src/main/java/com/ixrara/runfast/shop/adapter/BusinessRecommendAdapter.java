/*
 * Fills a RecyclerView of nearby-business cards, each with logo, name, rating, distance, delivery
 * fee, open or closed state and a row of promotion tags. onBindViewHolder builds each card's tag
 * strings with onLoadTagAdapter and shows the same list in a TagFlowLayout and in a nested
 * RecyclerView run by the inner FlowAdapter. Whether the tag row must collapse is estimated from
 * glyph widths kept in SharePreferenceUtil; onBindViewHolder copies them into shared adapter
 * fields that FlowAdapter later reads. Tapping a merchant red-packet exchange tag checks login
 * through UserService, then inquireMemberBusinessDetail queries the API and shows
 * MemberExchangeMerchantSureDialog. Card taps go to the listener given to
 * setOnNearByBusinessClickListener.
 */
package com.ixrara.runfast.shop.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
 * Uses a raw RecyclerView.Adapter, so onBindViewHolder receives a plain ViewHolder and must cast
 * it to the one holder type this adapter creates.
 */
public class BusinessRecommendAdapter extends RecyclerView.Adapter {
    /**
     * An Activity rather than a plain Context, because it inflates layouts, reads resources,
     * starts the login and charts screens and owns the exchange dialog.
     */
    private Activity context;
    /**
     * The caller's list reference, kept as is and swapped out by setList; listeners look
     * businesses up in it by position when they are tapped.
     */
    private List<NearByBusinessInfo> data;
    private OnNearByBusinessClickListener mOnNearByBusinessClickListener;
    /**
     * Read again from UserService on every exchange tap; a null value sends the user to
     * OneKeyLoginActivity instead of querying.
     */
    private UserInfo userInfo;
    /**
     * Each successful inquiry overwrites this with a new dialog, so it only refers to the most
     * recently shown one.
     */
    private MemberExchangeMerchantSureDialog dialog;

    /**
     * The list is stored without a copy; a null list is allowed because getItemCount reports zero
     * for it.
     */
    public BusinessRecommendAdapter(Activity context, List<NearByBusinessInfo> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card the RecyclerView's layout params
        // while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_business_recommend, parent, false);
        return new NearByBusinessViewHolder(view);
    }

    /**
     * Divisor that turns the raw distance into kilometres. For example, 1234 becomes 1.234, which
     * setScale rounds half-up to 1.23 and shows as "1.23km".
     */
    private BigDecimal bigDecimal = new BigDecimal("1000");

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns NearByBusinessViewHolder, so this cast holds for
        // every bind.
        NearByBusinessViewHolder nearByBusinessViewHolder = (NearByBusinessViewHolder) holder;
        final NearByBusinessInfo nearByBusinessInfo = data.get(position);
        // Final copy of the bind-time position, captured by the click handlers and the nested
        // FlowAdapter; it does not follow the item if the list later moves.
        final int positionHolder = position;
        // Dividing by 1000 always ends in a terminating decimal, so the divide without a scale
        // cannot throw; the two-place rounding is applied afterwards.
        BigDecimal distance = new BigDecimal(nearByBusinessInfo.distance).divide(bigDecimal).setScale(2, RoundingMode.HALF_UP);
        x.image().bind(nearByBusinessViewHolder.ivHomeBusinessLogo, "https://image.example/" + nearByBusinessInfo.mini_imgPath, NetConfig.optionsLogoImage);
        nearByBusinessViewHolder.tvHomeBusinessName.setText(nearByBusinessInfo.name);
        nearByBusinessViewHolder.tvHomeBusinessCategory.setText(nearByBusinessInfo.saleRange);
        nearByBusinessViewHolder.tvHomeBusinessEvaluateSale.setText("月售" + nearByBusinessInfo.salesnum);
        nearByBusinessViewHolder.tvHomeBusinessDistance.setText(distance + "km");
        nearByBusinessViewHolder.tvHomeBusinessTime.setText(nearByBusinessInfo.deliveryDuration + "分钟");
        // The badge image is chosen in priority order: gold first, then new, and any other
        // business gets the brand icon.
        nearByBusinessViewHolder.ivHomeBusinessLabel.setImageDrawable(nearByBusinessInfo.goldBusiness ?
                context.getResources().getDrawable(R.drawable.icon_gold_merchants) :
                nearByBusinessInfo.newBusiness ? context.getResources().getDrawable(R.drawable.icon_newly_merchants) :
                        context.getResources().getDrawable(R.drawable.icon_brand_merchants));
        // The badge is hidden unless the business is gold, new or isBrand is 1, so the brand
        // drawable set above only shows for brand businesses.
        nearByBusinessViewHolder.ivHomeBusinessLabel.setVisibility(nearByBusinessInfo.newBusiness || nearByBusinessInfo.goldBusiness || nearByBusinessInfo.isBrand == 1 ? View.VISIBLE : View.GONE);

        // The start price is printed as it comes from the data, with no number formatting.
        nearByBusinessViewHolder.tvHomeBusinessStartPrice.setText("起送 ¥" + nearByBusinessInfo.startPay);
        // Only a zero fee shows the free-delivery text; 0.5 is a fee. stripTrailingZeros keeps
        // "3.50" from showing as 3.50, so it shows 3.5.
        nearByBusinessViewHolder.tvHomeBusinessShippingPrice.setText(nearByBusinessInfo.deliveryFee.signum() == 0 ? "免配送费" : "配送费约¥" + nearByBusinessInfo.deliveryFee.stripTrailingZeros().toPlainString());

        // Only isDeliver equal to 0 shows the delivery icon; every other value gets the
        // no-delivery icon.
        nearByBusinessViewHolder.ivSendType.setImageResource(nearByBusinessInfo.isDeliver == 0 ? R.drawable.icon_deliver_new2024_2 : R.drawable.icon_no_deliver_new2024);

        nearByBusinessViewHolder.rbHomeBusinessEvaluate.setText(nearByBusinessInfo.scoreAvg + "");
        // isopen equal to 1 means open; any other value shows both the dimming overlay and the
        // closed label.
        nearByBusinessViewHolder.viewClose.setVisibility(nearByBusinessInfo.isopen == 1 ? View.GONE : View.VISIBLE);
        // A closed business with statu 0 that takes bookings gets the lighter overlay colour; all
        // other cases get the darker one.
        nearByBusinessViewHolder.viewClose.setBackgroundResource(nearByBusinessInfo.statu == 0 && nearByBusinessInfo.bookable ? R.color.bg_33ffffff : R.color.bg_80ffffff);
        nearByBusinessViewHolder.tvHomeBusinessClose.setVisibility(nearByBusinessInfo.isopen == 1 ? View.GONE : View.VISIBLE);
        // Each badge is set on both branches because holders are recycled and would otherwise keep
        // the last card's visibility.
        if (nearByBusinessInfo.isVisit) {
            nearByBusinessViewHolder.tvHomeBusinessFootprint.setVisibility(View.VISIBLE);
        } else {
            nearByBusinessViewHolder.tvHomeBusinessFootprint.setVisibility(View.GONE);
        }
        // Zero or a negative purchase count hides the order badge; for example, 3 shows the text
        // built here with the number 3.
        if (nearByBusinessInfo.purchasedNumber > 0) {
            nearByBusinessViewHolder.tvHomeBusinessOrderCount.setVisibility(View.VISIBLE);
            nearByBusinessViewHolder.tvHomeBusinessOrderCount.setText("下单" + nearByBusinessInfo.purchasedNumber + "次");
        } else {
            nearByBusinessViewHolder.tvHomeBusinessOrderCount.setVisibility(View.GONE);
        }
        // Booking text appears only for a closed business with a non-empty startwork. The category
        // line is hidden only when the footprint and order-count badges both show, so the row does
        // not get too full. The else branch resets all three views for recycled holders.
        if (nearByBusinessInfo.isopen != 1 && !TextUtils.isEmpty(nearByBusinessInfo.startwork)) {
            if (nearByBusinessInfo.bookable) {
                nearByBusinessViewHolder.tvHomeBusinessStatusTime.setText(nearByBusinessInfo.nextOpenTime + "后配送");
                nearByBusinessViewHolder.tvHomeBusinessStatusTime.setVisibility(View.VISIBLE);
                nearByBusinessViewHolder.tvHomeBusinessStatus.setVisibility(View.VISIBLE);
            } else {
                nearByBusinessViewHolder.tvHomeBusinessStatus.setVisibility(View.GONE);
                nearByBusinessViewHolder.tvHomeBusinessStatusTime.setVisibility(View.GONE);
            }
            if (nearByBusinessInfo.isVisit && nearByBusinessInfo.purchasedNumber > 0) {
                nearByBusinessViewHolder.tvHomeBusinessCategory.setVisibility(View.GONE);
            } else {
                nearByBusinessViewHolder.tvHomeBusinessCategory.setVisibility(View.VISIBLE);
            }
        } else {
            nearByBusinessViewHolder.tvHomeBusinessStatus.setVisibility(View.GONE);
            nearByBusinessViewHolder.tvHomeBusinessStatusTime.setVisibility(View.GONE);
            nearByBusinessViewHolder.tvHomeBusinessCategory.setVisibility(View.VISIBLE);
        }

        // The ranking label needs both popularityArea and popularityTop non-empty. It runs after
        // the blocks above on purpose, because it overrides the category, footprint and
        // order-count visibility they set.
        if (nearByBusinessInfo.popularityArea != null && !"".equals(nearByBusinessInfo.popularityArea) &&
                nearByBusinessInfo.popularityTop != null && !"".equals(nearByBusinessInfo.popularityTop)) {
            nearByBusinessViewHolder.tvHomeBusinessChart.setVisibility(View.VISIBLE);

            nearByBusinessViewHolder.tvHomeBusinessCategory.setVisibility(View.GONE);
            nearByBusinessViewHolder.tvHomeBusinessFootprint.setVisibility(View.GONE);
            nearByBusinessViewHolder.tvHomeBusinessOrderCount.setVisibility(View.GONE);
            nearByBusinessViewHolder.tvHomeBusinessChart.setText(nearByBusinessInfo.popularityArea + "第" + nearByBusinessInfo.popularityTop + "名");
        } else {
            nearByBusinessViewHolder.tvHomeBusinessChart.setVisibility(View.GONE);
        }
        // The exchange row starts hidden on every bind; the ptype 18 loop below still fills its
        // text.
        nearByBusinessViewHolder.llExchangeActivity.setVisibility(View.GONE);
        // Cards with activities get the full tag treatment, with TagFlowLayout, the nested list
        // and the collapse estimate; the else branch only handles the self-pickup tag.
        if (nearByBusinessInfo.activityList != null && nearByBusinessInfo.activityList.size() > 0) {
            // This one list object is shared by the TagAdapter, every FlowAdapter made for this
            // card and the expand listener. FlowAdapter writes split tier rows back into it with
            // list.set, so later readers see those rewritten entries.
            final List<String> mVals = onLoadTagAdapter(nearByBusinessInfo);
            for (int i = 0; i < nearByBusinessInfo.activityList.size(); i++) {
                // For each ptype 18 activity, the amount is coloured red. The span starts at index
                // 2, after the two-character prefix, and covers lesss.length() characters; for
                // example, lesss "5" gives the text "立省5元" with the span over 2..3. If there are
                // several ptype 18 entries, the last one's text stays.
                if (nearByBusinessInfo.activityList.get(i).ptype == 18) {
                    String text = "立省" + nearByBusinessInfo.activityList.get(i).lesss + "元";
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.text_ff2525)); // 设置颜色为红色
                            // TextPaint.setTextSize takes pixels, so this size does not scale with
                            // the user's font setting.
                            ds.setTextSize(32);
                            ds.setUnderlineText(false); // 去掉下划线

                        }

                        @Override
                        public void onClick(View widget) {
                            // 这里可以添加点击事件的处理逻辑
                        }
                    };
                    spannableString.setSpan(clickableSpan, 2, 2 + nearByBusinessInfo.activityList.get(i).lesss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // LinkMovementMethod is needed for a ClickableSpan to receive touches at all.
                    nearByBusinessViewHolder.tvExchangeActivity.setMovementMethod(LinkMovementMethod.getInstance());
                    nearByBusinessViewHolder.tvExchangeActivity.setText(spannableString);
                }
            }
            nearByBusinessViewHolder.llHomeBusinessContainAct.setVisibility(View.VISIBLE);
            // In this file the true flag belongs to the collapsed state; the expand toggle below
            // switches to false when it opens the list and back to true when it closes it.
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager(true);
            // These measured widths are copied into adapter fields on every bind that has
            // activities. Both the overflow estimate below and every FlowAdapter read them, so the
            // values are shared across all cards.
            character = SharePreferenceUtil.getInstance().getIntValue("character");
            digit = SharePreferenceUtil.getInstance().getIntValue("digit");
            charWidth = SharePreferenceUtil.getInstance().getIntValue("charWidth");
            vertical = SharePreferenceUtil.getInstance().getIntValue("vertical");
            margins = SharePreferenceUtil.getInstance().getIntValue("margins");
            width = SharePreferenceUtil.getInstance().getIntValue("width");
            ivActAll = SharePreferenceUtil.getInstance().getIntValue("ivActAll");
            nearByBusinessViewHolder.rv_home_business_contain_act.setLayoutManager(flowLayoutManager);
            // isClick false lets FiveHolder split full-reduction tiers into rows on this first
            // render; the bind-time position is passed so member tags can find the business.
            nearByBusinessViewHolder.rv_home_business_contain_act.setAdapter(new FlowAdapter(mVals, position, false));

            // A layout is picked by tag text: gray for self-pickup, a half-price style for the
            // second-item offer, a member layout with a red clickable amount for exchange tags,
            // and the default layout for the rest.
            TagAdapter<String> tagAdapter = new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView tv = null;
                    // o is already a String, so toString returns it unchanged; the exact
                    // comparisons must match the strings onLoadTagAdapter adds.
                    if ("支持自取".equals(o.toString())) {
                        tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_business_act_text_gray, nearByBusinessViewHolder.fl_home_business_contain_act, false);
                        tv.setText(o.toString());
                        tv.setClickable(false);
                    } else if ("第二份半价".equals(o.toString())) {
                        tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_business_act_text_half_price, nearByBusinessViewHolder.fl_home_business_contain_act, false);
                        tv.setText(o.toString());
                        tv.setClickable(false);
                    } else if (o.toString().contains("兑换商家红包")) {
                        tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_business_act_member_text, nearByBusinessViewHolder.fl_home_business_contain_act, false);
                        String text = o.toString();
                        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(context.getResources().getColor(R.color.text_ff2525)); // 设置颜色为红色
                                ds.setTextSize(28);
                                ds.setUnderlineText(false); // 去掉下划线

                            }

                            @Override
                            public void onClick(View widget) {
                                // 这里可以添加点击事件的处理逻辑
                            }
                        };
                        // The exchange tag is the six-character prefix plus a space, so index 7 is
                        // where the "立省X元" part begins; the span runs from there to the end of the
                        // text.
                        spannableString.setSpan(clickableSpan, 7, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                        tv.setText(spannableString);
                        // The card position is stored on the view so the click handler can look up
                        // the business in data when it is tapped.
                        tv.setTag(positionHolder);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The user is fetched at tap time, not at bind time, so logging in
                                // after the list is drawn takes effect without a rebind.
                                userInfo = UserService.getUserInfo(context);
                                if (userInfo == null) {
                                    Intent intent = new Intent(context, OneKeyLoginActivity.class);
                                    intent.putExtra("isRelogin", true);
                                    context.startActivity(intent);
                                    return;
                                }
                                String agentId = SharePreferenceUtil.getInstance().getStringValue("agentId");
                                // The id comes from the adapter's current data list at the tagged
                                // position, and that id is what the inquiry and dialog use.
                                int businessId = data.get((int) v.getTag()).id;
                                inquireMemberBusinessDetail(agentId, businessId);
                            }
                        });
                    } else {
                        tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_business_act_text, nearByBusinessViewHolder.fl_home_business_contain_act, false);
                        tv.setText(o.toString());
                        tv.setClickable(false);
                    }

                    return tv;
                }
            };
            nearByBusinessViewHolder.fl_home_business_contain_act.setAdapter(tagAdapter);
            // Estimates whether the tags fit on one row by adding up per-character widths for
            // every tag except the "&" placeholders.
            boolean isOverflow = false;
            int tagsWidth = 0;
            for (String s : mVals) {
                // "[0-9]*" is matched against single characters, so it means "this character is a
                // digit"; the empty match cannot occur because split("") yields no empty pieces
                // for a non-empty string.
                Pattern pattern = Pattern.compile("[0-9]*");
                if (!s.contains("&")) {
                    if (s.contains("兑换商家红包")) {
                        // The exchange tag is drawn with its own padded layout, so it is charged
                        // one extra margin.
                        tagsWidth += margins;
                    }
                    // On Java 8 and later, split("") returns one string per char with no leading
                    // empty entry.
                    String[] chars = s.split("");
                    for (int i = 0; i < chars.length; i++) {
                        // "." and "|" count as vertical, digits as digit, spaces as charWidth, and
                        // everything else, such as Chinese characters, as character. For example,
                        // "8折起" costs digit + 2×character.
                        tagsWidth += chars[i].equals(".") ? vertical : pattern.matcher(chars[i]).matches() ? digit :
                                " ".equals(chars[i]) ? charWidth : "|".equals(chars[i]) ? vertical : character;
                    }
                    // Once the running width plus the expand icon and a margin is larger than the
                    // row width, the flag stays set. After that, the remaining strings keep adding
                    // to tagsWidth without the margin adjustment. Example: width 300, tagsWidth
                    // 260, ivActAll 30, margins 20 gives 310 > 300, so the row is collapsed.
                    if (tagsWidth + ivActAll + margins > width) {
                        isOverflow = true;
                    } else {
                        // A tag that still fits adds the gap before the next tag, which is one
                        // margin minus the width of a single space.
                        tagsWidth += margins - charWidth;
                    }
                }
            }

            // When collapsed, only the first TagFlowLayout child keeps its text visible, which is
            // why onLoadTagAdapter puts the exchange tag at index 0.
            if (isOverflow) {
                // The loop runs size−1 times and hides children 1 through size−1, leaving child 0;
                // with a single tag nothing is hidden.
                for (int i = 0; i < mVals.size() - 1; i++) {
                    nearByBusinessViewHolder.fl_home_business_contain_act.getChildAt(i + 1).findViewById(R.id.tv_act_text).setVisibility(View.GONE);
                }
                nearByBusinessViewHolder.ivActAll.setVisibility(View.VISIBLE);
                nearByBusinessViewHolder.ivActAll.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_bottom_down));
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_bottom_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            } else {
                nearByBusinessViewHolder.ivActAll.setVisibility(View.GONE);
            }
            // The view tag holds the expanded state as a Boolean: false means collapsed. The click
            // handler reads it with a boolean cast, so it must be set before any tap.
            nearByBusinessViewHolder.ivActAll.setTag(false);
            // Toggling rebuilds the nested list with a fresh layout manager and a FlowAdapter with
            // isClick true, so tier splitting is not run again on the shared list, and then swaps
            // the arrow icon.
            nearByBusinessViewHolder.ivActAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("tvActAll", "onClick: 我的点击了这个事件");
                    for (String s : mVals) {
                        if (!s.contains("兑换商家红包")) {
                            s.length();
                        }
                    }
                    // Collapsed becomes expanded: FlowLayoutManager(false), up arrow, tag true.
                    // The else branch reverses each of these.
                    if (!(boolean) nearByBusinessViewHolder.ivActAll.getTag()) {
                        FlowLayoutManager myFlowLayoutManager = new FlowLayoutManager(false);
                        nearByBusinessViewHolder.rv_home_business_contain_act.setLayoutManager(myFlowLayoutManager);
                        nearByBusinessViewHolder.rv_home_business_contain_act.setAdapter(new FlowAdapter(mVals, positionHolder, true));
                        nearByBusinessViewHolder.ivActAll.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_bottom_up));
                        nearByBusinessViewHolder.ivActAll.setTag(true);
                    } else {
                        FlowLayoutManager myFlowLayoutManager = new FlowLayoutManager(true);
                        nearByBusinessViewHolder.rv_home_business_contain_act.setLayoutManager(myFlowLayoutManager);
                        nearByBusinessViewHolder.rv_home_business_contain_act.setAdapter(new FlowAdapter(mVals, positionHolder, true));
                        nearByBusinessViewHolder.ivActAll.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_bottom_down));
                        nearByBusinessViewHolder.ivActAll.setTag(false);
                    }
                }
            });
        } else {
            // With no activities, the only possible tag is self-pickup. The nested list shows only
            // if that tag exists, and the TagFlowLayout and expand arrow are hidden because there
            // is nothing to collapse.
            List<String> mVals = onLoadTagAdapter(nearByBusinessInfo);
            if (mVals != null && mVals.size() > 0) {
                FlowLayoutManager flowLayoutManager = new FlowLayoutManager(true);
                nearByBusinessViewHolder.rv_home_business_contain_act.setLayoutManager(flowLayoutManager);
                nearByBusinessViewHolder.rv_home_business_contain_act.setAdapter(new FlowAdapter(mVals, position, false));
                nearByBusinessViewHolder.llHomeBusinessContainAct.setVisibility(View.VISIBLE);
            } else {
                nearByBusinessViewHolder.llHomeBusinessContainAct.setVisibility(View.GONE);
            }
            nearByBusinessViewHolder.ivActAll.setVisibility(View.GONE);
            nearByBusinessViewHolder.fl_home_business_contain_act.setVisibility(View.GONE);
        }

        // The exchange row uses the same flow as the exchange tag: a login check, then an inquiry
        // keyed by the id of the business at the tagged position.
        nearByBusinessViewHolder.llExchangeActivity.setTag(position);
        nearByBusinessViewHolder.llExchangeActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userInfo = UserService.getUserInfo(context);
                if (userInfo == null) {
                    Intent intent = new Intent(context, OneKeyLoginActivity.class);
                    intent.putExtra("isRelogin", true);
                    context.startActivity(intent);
                    return;
                }
                String agentId = SharePreferenceUtil.getInstance().getStringValue("agentId");
                int businessId = data.get((int) v.getTag()).id;
                inquireMemberBusinessDetail(agentId, businessId);
            }
        });

        nearByBusinessViewHolder.itemView.setTag(position);
        nearByBusinessViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNearByBusinessClickListener != null) {
                    mOnNearByBusinessClickListener.onNearByBusinessClickListener((Integer) v.getTag(), data.get((Integer) v.getTag()));
                }
            }
        });
        // Reports the position and item captured at bind time, not a fresh lookup in data.
        nearByBusinessViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNearByBusinessClickListener != null) {
                    mOnNearByBusinessClickListener.onNearByBusinessClickListener(positionHolder, nearByBusinessInfo);
                }
            }
        });
        // The ranking label opens ChartsShopActivity for the business's agentId, which is not the
        // agentId read from preferences for the exchange inquiry.
        nearByBusinessViewHolder.tvHomeBusinessChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChartsShopActivity.class);
                intent.putExtra("agentId", nearByBusinessInfo.agentId);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Sends the request asynchronously through MyCallback and shows the dialog in the success
     * callback. A body whose "success" is false shows a toast with errorMsg instead. Transport
     * failures do nothing, and malformed JSON only prints the stack trace.
     */
    public void inquireMemberBusinessDetail(String agentId, int businessId) {
        CustomApplication.getApiNewUpdate().inquireMemberBusinessDetail(agentId, businessId).enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optBoolean returns false for a missing key, so a reply without "success" is
                    // handled as a failure, and optString gives an empty toast text if errorMsg is
                    // also missing.
                    if (jsonObject.optBoolean("success")) {
                        RedpacketShowBean redpacketShowBean = JsonUtil.fromJson(jsonObject.optString("data"), RedpacketShowBean.class);
                        // The dialog gets the parsed bean and the business id; its three callbacks
                        // are left empty, so nothing in this adapter reacts to what the user does
                        // in it.
                        dialog = new MemberExchangeMerchantSureDialog(context, redpacketShowBean, businessId, new MemberExchangeMerchantSureDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(boolean isBtn) {

                            }

                            @Override
                            public void returnOrder(String orderId, String orderNo) {

                            }

                            @Override
                            public void returnMember(boolean isMember) {

                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtil.showToast(jsonObject.optString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureResponse(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Maps an activity ptype to its icon: 5 and 7 share the free icon, 8 and 9 the new-user icon,
     * and 6 and 10 the coupon icon. Unknown types leave whatever image the view already had.
     */
    private void showActImage(ImageView ivActImage, BusinessEvent event) {
        //活动图标
        switch (event.ptype) {
            case 1:
                ivActImage.setImageResource(R.drawable.icon_reduce);
                break;
            case 2:
                ivActImage.setImageResource(R.drawable.icon_fracture);
                break;
            case 3:
                ivActImage.setImageResource(R.drawable.icon_give);
                break;
            case 4:
                ivActImage.setImageResource(R.drawable.icon_special);
                break;
            case 5:
                ivActImage.setImageResource(R.drawable.icon_free);
                break;
            case 6:
                ivActImage.setImageResource(R.drawable.icon_coupon);
                break;
            case 7:
                ivActImage.setImageResource(R.drawable.icon_free);
                break;
            case 8:
                ivActImage.setImageResource(R.drawable.icon_new);
                break;
            case 9:
                ivActImage.setImageResource(R.drawable.icon_new);
                break;
            case 10:
                ivActImage.setImageResource(R.drawable.icon_coupon);
                break;
            case 11:
                ivActImage.setImageResource(R.drawable.icon_return);
                break;
            default:
                break;
        }
    }

    /**
     * Holds every view of one card; ButterKnife fills the fields from the annotated ids when the
     * holder is built.
     */
    class NearByBusinessViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_home_business_logo)
        RoundImageView ivHomeBusinessLogo;
        @BindView(R.id.iv_home_business_label)
        ImageView ivHomeBusinessLabel;
        @BindView(R.id.tv_home_business_name)
        TextView tvHomeBusinessName;
        @BindView(R.id.tv_home_business_category)
        TextView tvHomeBusinessCategory;
        @BindView(R.id.tv_home_business_evaluate_sale)
        TextView tvHomeBusinessEvaluateSale;
        @BindView(R.id.rb_home_business_evaluate)
        TextView rbHomeBusinessEvaluate;
        @BindView(R.id.tv_home_business_distance)
        TextView tvHomeBusinessDistance;
        @BindView(R.id.tv_home_business_time)
        TextView tvHomeBusinessTime;
        @BindView(R.id.tv_home_business_start_price)
        TextView tvHomeBusinessStartPrice;
        @BindView(R.id.tv_home_business_shipping_price)
        TextView tvHomeBusinessShippingPrice;
        @BindView(R.id.ll_home_business_contain_act)
        LinearLayout llHomeBusinessContainAct;
        @BindView(R.id.view_close)
        View viewClose;
        @BindView(R.id.tv_home_business_close)
        TextView tvHomeBusinessClose;
        @BindView(R.id.tv_home_business_footprint)
        TextView tvHomeBusinessFootprint;
        @BindView(R.id.tv_home_business_order_count)
        TextView tvHomeBusinessOrderCount;
        @BindView(R.id.tv_home_business_status)
        TextView tvHomeBusinessStatus;
        @BindView(R.id.tv_home_business_status_time)
        TextView tvHomeBusinessStatusTime;
        @BindView(R.id.iv_home_business_gold)
        ImageView ivHomeBusinessGold;
        @BindView(R.id.tv_home_business_label)
        TextView tvHomeBusinessLabel;
        @BindView(R.id.tv_home_business_is_charge)
        TextView tvHomeBusinessIsCharge;
        @BindView(R.id.tv_home_business_chart)
        TextView tvHomeBusinessChart;
        @BindView(R.id.iv_act_all)
        ImageView ivActAll;
        @BindView(R.id.iv_send_type)
        ImageView ivSendType;

        @BindView(R.id.rv_home_business_contain_act)
        RecyclerView rv_home_business_contain_act;
        @BindView(R.id.tv_measure_width_char)
        TextView tv_measure_width_char;
        @BindView(R.id.tv_measure_width_digit)
        TextView tv_measure_width_digit;
        @BindView(R.id.tv_measure_width_vertical)
        TextView tv_measure_width_vertical;
        @BindView(R.id.tv_measure_width_character)
        TextView tv_measure_width_character;
        @BindView(R.id.fl_home_business_contain_act)
        TagFlowLayout fl_home_business_contain_act;

        @BindView(R.id.tv_exchange_activity)
        TextView tvExchangeActivity;

        @BindView(R.id.ll_exchange_activity)
        LinearLayout llExchangeActivity;

        NearByBusinessViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Turns a business's activities into display strings in list order, with two exceptions:
     * exchange tags (ptype 18) are inserted at the front, and self-pickup is always added last.
     * Each full-reduction activity adds its tier text followed by an "&" placeholder. Unknown
     * ptypes add nothing, and an empty list is returned, never null.
     */
    private List<String> onLoadTagAdapter(NearByBusinessInfo nearByBusinessInfo) {

        List<String> tags = new ArrayList<>();
        if (nearByBusinessInfo.activityList != null && nearByBusinessInfo.activityList.size() > 0) {
            // full is reset for each ptype 1 activity, so each one's tag holds only its own tiers.
            String full = "";
            for (int i = 0; i < nearByBusinessInfo.activityList.size(); i++) {
                if (nearByBusinessInfo.activityList.get(i).ptype == 1) {
                    full = "";
                    // Each fullLessList entry becomes "full减less" with trailing zeros stripped.
                    // Entries after the first are joined with " | "; for example, 20.00/3.00 and
                    // 40/8 give "20减3 | 40减8".
                    for (int k = 0; k < nearByBusinessInfo.activityList.get(i).fullLessList.size(); k++) {
                        if ("".equals(full)) {
                            full = nearByBusinessInfo.activityList.get(i).fullLessList.get(k).full.stripTrailingZeros().toPlainString() + "减" + nearByBusinessInfo.activityList.get(i).fullLessList.get(k).less.stripTrailingZeros().toPlainString();
                        } else {
                            full += " | " + nearByBusinessInfo.activityList.get(i).fullLessList.get(k).full.stripTrailingZeros().toPlainString() + "减" + nearByBusinessInfo.activityList.get(i).fullLessList.get(k).less.stripTrailingZeros().toPlainString();
                        }
                    }
                    tags.add(full);
                    // The "&" entry is a placeholder: FlowAdapter shows it as an empty view and
                    // can later write overflow tier rows into it, and the width estimate skips it.
                    tags.add("&");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 10) {
                    tags.add("商家红包");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 4) {
                    tags.add("特价" + nearByBusinessInfo.activityList.get(i).disprice);
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 2) {
                    // The discount is stored as a fraction, so multiplying by 10 gives the "折"
                    // figure: 0.85 becomes 8.50, stripped to 8.5, so the tag reads "8.5折起".
                    String discount = nearByBusinessInfo.activityList.get(i).discount.multiply(new BigDecimal("10")).stripTrailingZeros().toPlainString();
                    tags.add(discount + "折起");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 9 || nearByBusinessInfo.activityList.get(i).ptype == 8) {
                    // Platform first-order offers share one label whether ptype is 8 or 9.
                    tags.add("平台首单立减" + nearByBusinessInfo.activityList.get(i).lesss);

                } else if (nearByBusinessInfo.activityList.get(i).ptype == 11) {
                    String redAmount = nearByBusinessInfo.activityList.get(i).redAmount;
                    // A comma-separated amount becomes a range, so "5,10" shows as "返5-10元券"; an
                    // amount without a comma, including null, takes the else branch and is
                    // concatenated as it is.
                    if (redAmount != null && redAmount.indexOf(",") != -1) {
                        tags.add("返" + nearByBusinessInfo.activityList.get(i).redAmount.replace(",", "-") + "元券");
                    } else {
                        tags.add("返" + nearByBusinessInfo.activityList.get(i).redAmount + "元券");
                    }
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 12) {
                    // Uses the same range formatting as ptype 11, with a different leading word.
                    String redAmount = nearByBusinessInfo.activityList.get(i).redAmount;
                    if (redAmount != null && redAmount.indexOf(",") != -1) {
                        tags.add("领" + nearByBusinessInfo.activityList.get(i).redAmount.replace(",", "-") + "元券");
                    } else {
                        tags.add("领" + nearByBusinessInfo.activityList.get(i).redAmount + "元券");
                    }
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 3) {
                    // Uses the first gift tier's threshold when a gift list exists, and otherwise
                    // the activity's own fulls value.
                    if (nearByBusinessInfo.activityList.get(i).fullGiftList != null && nearByBusinessInfo.activityList.get(i).fullGiftList.size() > 0) {
                        tags.add("满" + nearByBusinessInfo.activityList.get(i).fullGiftList.get(0).fulls + "元送赠品");
                    } else {
                        tags.add("满" + nearByBusinessInfo.activityList.get(i).fulls + "元送赠品");
                    }
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 5) {
                    tags.add("减配送费");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 7) {
                    // deliveryFeeType 4 gets a generic partial-waiver label; every other type
                    // names the amount from lesss.
                    if (nearByBusinessInfo.activityList.get(i).deliveryFeeType == 4) {
                        tags.add("满免部分配送费");
                    } else {
                        tags.add("免" + nearByBusinessInfo.activityList.get(i).lesss + "配送费");
                    }
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 16) {
                    tags.add("银行卡优惠活动");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 19) {
                    tags.add("第二份半价");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 22) {
                    tags.add("商家新用户红包");
                } else if (nearByBusinessInfo.activityList.get(i).ptype == 18) {
                    // Inserting at index 0 keeps exchange tags first, which the collapse step
                    // relies on because it leaves only the first tag visible. With several
                    // exchange activities, later ones go in front of earlier ones.
                    tags.add(0, "兑换商家红包 " + "立省" + nearByBusinessInfo.activityList.get(i).lesss + "元");
                }
            }
            // Self-pickup is added after the loop, so it stays last no matter what order the
            // activities come in.
            if (nearByBusinessInfo.suportSelf) {
                tags.add("支持自取");
            }
        } else {
            if (nearByBusinessInfo.suportSelf) {
                tags.add("支持自取");
            }
        }
        return tags;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list reference and redraws everything; no diffing is done, so every card is
     * bound again.
     */
    public void setList(List<NearByBusinessInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Receives the bind-time position and the business for a card tap.
     */
    public interface OnNearByBusinessClickListener {
        void onNearByBusinessClickListener(int position, NearByBusinessInfo nearByBusinessInfo);
    }

    public void setOnNearByBusinessClickListener(OnNearByBusinessClickListener listener) {
        this.mOnNearByBusinessClickListener = listener;
    }

    /**
     * Widths shared by the whole adapter: each bind with activities reloads them from preferences,
     * and until the first such bind they are zero. FlowAdapter instances read whatever values are
     * current when they bind.
     */
    private int width = 0;
    private int character = 0;
    private int digit = 0;
    private int charWidth = 0;
    private int vertical = 0;
    private int margins = 0;
    private int ivActAll = 0;

    /**
     * Renders one card's tag list in the nested RecyclerView. Each entry's view type comes from
     * its text, and on the first non-expanded render it may split a full-reduction entry into
     * several rows, writing them back into the shared list.
     */
    class FlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<String> list;
        /**
         * Loaded from preferences each time a tier entry is split; zero turns splitting off for
         * every entry except position 0.
         */
        private int remainingWidth;
        private int positionItem;
        private boolean isShowRow = true;
        private boolean member = false;
        /**
         * True when the adapter was made by the expand toggle, which skips the tier splitting
         * entirely.
         */
        private boolean isClick;
        /**
         * Set once a split has written into the list, so the rebind started by
         * notifyDataSetChanged does not split the already-rewritten entries again.
         */
        private boolean isReturn = false;

        private Map<String, Integer> map = new HashMap<>();


        public FlowAdapter(List<String> list, int position, boolean isClick) {
            this.list = list;
            this.positionItem = position;
            this.isClick = isClick;

        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View types 0, 2 and 4 share the full-reduction layout, 1 uses the member layout and
            // 3 the empty placeholder. getItemViewType only returns 0 to 4, so the null return is
            // not reached. Inflating with a null root drops the root's layout_* attributes.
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

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Full-reduction tiers ("|"-joined) are split into row-sized groups using
            // remainingWidth from preferences and the measured glyph widths. Pieces after the
            // first go to the "&" placeholder at position + 1, one line each, so the entries that
            // follow stay. isReturn stops this from running again after a change.
            if (holder instanceof FiveHolder) {
                TextView textView = ((FiveHolder) holder).text;
                boolean isChanged = false;
                // Only entries containing "|" are split; a single-tier entry has no separator and
                // is shown as it is.
                boolean hasTiers = list.get(position).contains("|");
                if (hasTiers && !isReturn && !isClick) {
                    // Splitting on "|" keeps the spaces around it, so "20减3 | 40减8" gives "20减3 "
                    // and " 40减8"; replaceAll removes those spaces when the rows are rebuilt.
                    String[] tiers = list.get(position).split("\\|");
                    Pattern pattern = Pattern.compile("[0-9]*");
                    //剩余宽度
                    remainingWidth = SharePreferenceUtil.getInstance().getIntValue("remainingWidth");
                    //起始行活动总数
                    int placedCount = 0;
                    //总宽度距离宽度
                    int textWidth = 0;
                    String row1 = "", row2 = "", row3 = "", row4 = "";
                    int row2Start = 0, afterRow1Width = 0, row1Width = 0, row2Width = 0, row3Start = 0, row3Width = 0, row4Start = 0;
                    //更新总列表
                    for (int i = 0; i < tiers.length; i++) {
                        String[] chars = tiers[i].split("");
                        for (int k = 0; k < chars.length; k++) {
                            // Only "减" and digits add glyph widths here. "." adds vertical and a
                            // space adds charWidth; any other character adds nothing. For example,
                            // "20减3 " costs 3×digit + character + charWidth.
                            if (chars[k].equals("减")) {
                                textWidth = textWidth + character;
                            } else if (pattern.matcher(chars[k]).matches()) {
                                textWidth = textWidth + digit;
                            }

                            textWidth += chars[k].equals(".") ? vertical : " ".equals(chars[k]) ? charWidth : "|".equals(chars[k]) ? vertical : 0;

                        }
                        // Splitting runs only when a remaining width is stored, or for the first
                        // entry of the list.
                        if (remainingWidth != 0 || position == 0) {
                            // When remainingWidth is larger than width, fitting tiers are only
                            // counted; nothing is written to the list and isChanged stays false.
                            if (remainingWidth > width) {
                                if (textWidth + ivActAll + margins < remainingWidth) {
                                    textWidth += vertical;
                                    placedCount++;
                                }
                            } else {
                                // The first row has to fit in what is left of the line, width −
                                // remainingWidth. For example, with width 300 and remainingWidth
                                // 100 there are 200 units; a first tier costing 60 plus ivActAll
                                // 20 plus margins 10 gives 90, which fits, so it becomes row1 and
                                // replaces the entry.
                                if (textWidth + ivActAll + margins < width - remainingWidth) {
                                    textWidth += vertical;
                                    placedCount++;
                                    // placedCount was just incremented, so this check is always true.
                                    if (placedCount != 0) {
                                        for (int j = 0; j < placedCount; j++) {
                                            if (j == 0) {
                                                row1 = tiers[j].replaceAll(" ", "");
                                            } else {
                                                row1 += " | " + tiers[j].replaceAll(" ", "");
                                            }
                                        }
                                        row2Start = placedCount;
                                        row1Width = textWidth;
                                        list.set(position, row1);
                                        isReturn = true;
                                        isChanged = true;
                                    }
                                } else {
                                    // Tiers that miss the first row are measured from where row1
                                    // ended and go to a second row if that part fits in a full
                                    // width.
                                    afterRow1Width = textWidth - row1Width;//第一行之后的累计宽度
                                    if (afterRow1Width + ivActAll + margins < width) {
                                        textWidth += vertical;
                                        placedCount++;

                                        if (placedCount == 0) {
                                            continue;
                                        } else {
                                            // row2 collects tiers from row2Start up to the current
                                            // count. It replaces the entry itself when no first
                                            // row was made, and otherwise fills the "&" slot that
                                            // follows.
                                            for (int j = row2Start; j < placedCount; j++) {
                                                if (j == row2Start) {
                                                    row2 = tiers[j].replaceAll(" ", "");
                                                } else {
                                                    row2 += " | " + tiers[j].replaceAll(" ", "");
                                                }
                                            }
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
                                            // Records where row 2 ended, so the third-row checks
                                            // measure only what comes after it.
                                            row2Width = (textWidth - row1Width);
                                            row3Start = placedCount;
                                        }
                                    } else {
                                        // Tiers beyond the second row are measured past row2Width
                                        // and placed in a third row if they fit in a full width.
                                        int afterRow2Width = afterRow1Width - row2Width;//第二行之后的累计宽度
                                        if (afterRow2Width + ivActAll + margins < width) {
                                            textWidth += vertical;
                                            placedCount++;
                                            if (placedCount == 0) {
                                                continue;
                                            } else {
                                                for (int j = row3Start; j < placedCount; j++) {
                                                    if (j == row3Start) {
                                                        row3 = tiers[j].replaceAll(" ", "");
                                                    } else {
                                                        row3 += " | " + tiers[j].replaceAll(" ", "");
                                                    }
                                                }
                                                if (row1 == null || "".equals(row1)) {
                                                    if (row3 != null && !"".equals(row3)) {
                                                        list.set(position + 1, row3);
                                                    }
                                                } else {
                                                    if (row3 != null && !"".equals(row3)) {
                                                        // The "&" slot already holds the second
                                                        // group, so the third joins it on a new line.
                                                        list.set(position + 1, row2 + "\n" + row3);
                                                    }
                                                }
                                                isReturn = true;
                                                row3Width = textWidth - row1Width - row2Width;
                                                row4Start = placedCount;
                                            }
                                        } else {
                                            // A fourth row uses the width past row 3. Tiers that
                                            // fit nowhere are skipped by the continue below; their
                                            // width stays in textWidth but their text is not
                                            // written.
                                            if (afterRow2Width - row3Width + ivActAll + margins < width) {
                                                textWidth += vertical;
                                                placedCount++;
                                                if (placedCount == 0) {
                                                    continue;
                                                } else {
                                                    for (int j = row4Start; j < placedCount; j++) {
                                                        if (j == row4Start) {
                                                            row4 = tiers[j].replaceAll(" ", "");
                                                        } else {
                                                            row4 += " | " + tiers[j].replaceAll(" ", "");
                                                        }
                                                    }
                                                    // Without a first row, the entry itself already
                                                    // holds row 2, so only rows 3 and 4 go to the "&"
                                                    // slot; otherwise rows 2 to 4 are stacked there.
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
                                                }
                                            } else {
                                                continue;
                                            }
                                        }
                                    }
                                    // Any tier that reached the row-2-or-later branch marks the
                                    // list as changed, so the deferred refresh below runs.
                                    isChanged = true;
                                }
                            }
                        }
                    }
                }

                // Shows the entry as it is now, which is row1 if the split above rewrote it.
                textView.setText(list.get(position));
                final boolean finalIsChanged = isChanged;
                // Runs after layout. When the list was rewritten, notifyDataSetChanged rebinds
                // every entry so the "&" slot shows its new rows; isReturn keeps that rebind from
                // splitting again.
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        int height = holder.itemView.getHeight();
                        Layout layout = textView.getLayout();
                        String s = textView.getText().toString();
                        if (finalIsChanged) {
                            notifyDataSetChanged();
                        }
                    }
                });


            } else if (holder instanceof MyTwoHolder) {
                // Member exchange tag: index 7 skips the six-character prefix and its space, as in
                // the TagAdapter version, so only the amount is red.
                TextView textView = ((MyTwoHolder) holder).text;
                String activityContent = list.get(position);
                SpannableStringBuilder spannableString = new SpannableStringBuilder(activityContent);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.text_ff2525)); // 设置颜色为红色
                        ds.setTextSize(28);
                        ds.setUnderlineText(false); // 去掉下划线

                    }

                    @Override
                    public void onClick(View widget) {
                        // 这里可以添加点击事件的处理逻辑
                    }
                };
                spannableString.setSpan(clickableSpan, 7, activityContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(spannableString);
                // Tagged with the parent card's position, not this nested entry's position,
                // because the click needs the business id from the outer data list.
                textView.setTag(positionItem);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userInfo = UserService.getUserInfo(context);
                        if (userInfo == null) {
                            Intent intent = new Intent(context, OneKeyLoginActivity.class);
                            intent.putExtra("isRelogin", true);
                            context.startActivity(intent);
                            return;
                        }
                        String agentId = SharePreferenceUtil.getInstance().getStringValue("agentId");
                        int businessId = data.get((int) v.getTag()).id;
                        inquireMemberBusinessDetail(agentId, businessId);
                    }
                });

            } else if (holder instanceof MyThreeHolder) {
                // Self-pickup reuses the full-reduction layout, recoloured with a gray background
                // and blue text.
                TextView textView = ((MyThreeHolder) holder).text;
                textView.setText(list.get(position));
                textView.setBackgroundResource(R.drawable.shape_tv_gray);
                textView.setTextColor(context.getResources().getColor(R.color.text_30a5ff));

            } else if (holder instanceof MyHolder) {
                TextView textView = ((MyHolder) holder).text;
                textView.setText(list.get(position));
            }
        }

        /**
         * Order matters: "|" is checked first, so a tier entry is type 4 even if it could match a
         * later rule. Once the "&" slot is overwritten it is no longer a placeholder: a row
         * containing " | " becomes type 4, and a single tier becomes type 0.
         */
        @Override
        public int getItemViewType(int position) {
            //满减档位
            if (list.get(position).contains("|")) {
                return 4;
                //分隔占位
            } else if (list.get(position).contains("&")) {
                return 3;
                //兑换商家红包
            } else if (list.get(position).contains("兑换商家红包")) {
                return 1;
                //支持自取
            } else if (list.get(position).contains("支持自取")) {
                return 2;
                //默认
            } else {
                return 0;
            }
        }

        @Override
        public int getItemCount() {

            // The list comes from onLoadTagAdapter, which never returns null, so no null check is
            // made.
            return list.size();
        }

        /**
         * Default holder for plain tags; only text is looked up in the layout.
         */
        class MyHolder extends RecyclerView.ViewHolder {

            private TextView text, text2;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.tv_act_text);
            }
        }

        class MyTwoHolder extends RecyclerView.ViewHolder {

            private TextView text;

            public MyTwoHolder(@NonNull View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.tv_act_text);
            }
        }

        class MyThreeHolder extends RecyclerView.ViewHolder {

            private TextView text;

            public MyThreeHolder(@NonNull View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.tv_act_text);
            }
        }

        /**
         * Placeholder holder for "&" entries; it looks up no views because the placeholder layout
         * shows nothing.
         */
        class MyFourHolder extends RecyclerView.ViewHolder {
            private TextView text, text2;

            public MyFourHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        /**
         * Holder for multi-tier full-reduction entries, which is the only type the splitting logic
         * in onBindViewHolder runs on.
         */
        class FiveHolder extends RecyclerView.ViewHolder {

            private TextView text, text2;

            public FiveHolder(@NonNull View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.tv_act_text);
            }
        }
    }

}
