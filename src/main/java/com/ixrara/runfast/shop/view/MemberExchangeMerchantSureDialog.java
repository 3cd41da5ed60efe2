/*
 * Confirmation dialog for exchanging a member red packet into a merchant red packet, or returning
 * one. onCreate picks one of several layouts from bean.showOperationType, fills it with the bean's
 * merchant name, image and amounts, and sets the text of a single action button. Tapping that
 * button branches on the same value. It either starts a server exchange or return, opens
 * BusinessNewActivity or MemberWebActivity for a result on the host Activity, or just closes. The
 * network calls finish after the dialog is dismissed, so their outcome reaches the caller only
 * through OnDialogClickListener, which also hears about every button tap. Nothing is filled in or
 * wired unless the bean and its userId are non-null.
 */
package com.ixrara.runfast.shop.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.BusinessNewActivity;
import com.ixrara.runfast.shop.activity.MemberWebActivity;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.RedpacketShowBean;
import com.ixrara.runfast.shop.config.NetConfig;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 兑换商家入会dialog
 */

public class MemberExchangeMerchantSureDialog extends Dialog {

    /**
     * Kept as an Activity rather than a plain Context because the button starts activities for a
     * result on it, so results come back to that Activity's onActivityResult.
     */
    private Activity context;
    /**
     * Drives everything: showOperationType selects the layout and the button action, and its
     * merchant fields fill the views; it is read again inside the network callbacks.
     */
    private RedpacketShowBean bean;
    /**
     * Sent as the businessId extra to BusinessNewActivity and also passed as the argument of the
     * exchange request in the showOperationType 2 branch.
     */
    private int businessId;
    private int type;
    /**
     * May be null; every call on it is guarded.
     */
    private OnDialogClickListener listener;
    private TextView tv_title, tv_describe, tv_btn_type;
    private ImageView ivDialogDisappear;
    private LinearLayout ll_show_type, ll_show_operation_type,
            ll_show_operation_type_return, ll_show_operation_type_booster_pack,ll_show_type_describe;
    /**
     * Views of the ll_show_type block, filled only for showOperationType 4.
     */
    private TextView tv_first_business_redPacket_max, tv_business_merchant_name_type;
    private CircleImageView iv_first_head,iv_business_head,iv_business_head_return;
    /**
     * The _return variants belong to ll_show_operation_type_return and are filled only for
     * showOperationType 3; the others serve cases 0, 1, 2, 5 and 6.
     */
    private TextView tv_member_red_money, tv_member_red_money_return, tv_business_merchant_name, tv_business_merchant_name_return,
            tv_business_redPacket_max,tv_business_redPacket_max_return;


    /**
     * Only stores its arguments; views are looked up and filled in onCreate, which runs when the
     * dialog is first shown.
     */
    public MemberExchangeMerchantSureDialog(@NonNull Activity context, RedpacketShowBean bean,
                                            int businessId, OnDialogClickListener listener) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.businessId = businessId;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window background transparent so that only the layout's own background is
        // drawn around the content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_member_exchange_merchant_sure);

        // Sets full width here, but the attributes below replace it with 80% of the display width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置dialog在屏幕中间
        Window window = MemberExchangeMerchantSureDialog.this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The fraction is applied to the raw display width in pixels and truncated, e.g. 1080 px
        // gives 864.
        lp.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8); //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Taps outside the dialog no longer close it, so the close icon and the action button are
        // the ways out from within the dialog.
        setCanceledOnTouchOutside(false);

        tv_title = findViewById(R.id.tv_title);
        tv_describe = findViewById(R.id.tv_describe);
        ll_show_type = findViewById(R.id.ll_show_type);
        iv_first_head = findViewById(R.id.iv_first_head);
        tv_first_business_redPacket_max = findViewById(R.id.tv_first_business_redPacket_max);
        ll_show_operation_type = findViewById(R.id.ll_show_operation_type);
        ll_show_type_describe = findViewById(R.id.ll_show_type_describe);
        ll_show_operation_type_booster_pack = findViewById(R.id.ll_show_operation_type_booster_pack);
        ll_show_operation_type_return = findViewById(R.id.ll_show_operation_type_return);
        tv_member_red_money = findViewById(R.id.tv_member_red_money);
        tv_member_red_money_return = findViewById(R.id.tv_member_red_money_return);
        tv_business_merchant_name = findViewById(R.id.tv_business_merchant_name);
        tv_business_merchant_name_return = findViewById(R.id.tv_business_merchant_name_return);
        tv_business_merchant_name_type = findViewById(R.id.tv_business_merchant_name_type);
        iv_business_head = findViewById(R.id.iv_business_head);
        iv_business_head_return = findViewById(R.id.iv_business_head_return);
        tv_business_redPacket_max = findViewById(R.id.tv_business_redPacket_max);
        tv_business_redPacket_max_return = findViewById(R.id.tv_business_redPacket_max_return);
        tv_btn_type = findViewById(R.id.tv_btn_type);
        ivDialogDisappear = findViewById(R.id.iv_dialog_disappear);

        ivDialogDisappear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // When the bean or its userId is null, the layout keeps its defaults and the button gets
        // no click listener at all.
        if (bean != null && bean.userId != null) {
            // Cases 0, 1, 2, 5 and 6 fill the shared merchant views; case 3 fills the return block
            // and case 4 the ll_show_type block. Each case shows or hides the other blocks, and
            // values outside 0 to 6 change nothing here.
            switch (bean.showOperationType) {
                // Case 0: no membership yet; shows what one member red packet exchanges for and a
                // styled button that leads to opening membership.
                case 0:
                    tv_title.setText("您还未开通会员服务");
                    tv_describe.setText("兑换需要1张会员红包");
                    tv_describe.setVisibility(View.VISIBLE);
                    ll_show_operation_type.setVisibility(View.VISIBLE);
                    ll_show_type_describe.setVisibility(View.VISIBLE);
                    ll_show_operation_type_booster_pack.setVisibility(View.GONE);
                    ll_show_operation_type_return.setVisibility(View.GONE);
                    tv_business_merchant_name.setText(bean.businessName);
                    ll_show_type.setVisibility(View.GONE);
                    // Concatenating with an empty string turns the amount into text for setText.
                    tv_member_red_money.setText("" + bean.commonRedmoney);
                    tv_business_redPacket_max.setText("" + bean.memberBusinessRedPacketMax);
                    // The image URL is the fixed image host followed by the bean's businessImage
                    // path; NetConfig.optionsLogoImage controls how xUtils loads it.
                    x.image().bind(iv_business_head, "https://image.shop.example/" + bean.businessImage, NetConfig.optionsLogoImage);

                    // Button text is three leading characters, the saving, and a closing arrow.
                    // With a max of 12 it becomes "去开通 立省12元＞", 10 characters. The spans below
                    // cover [0,3), [3,9) and [9,10).
                    String mall = "去开通" + " 立省" + bean.memberBusinessRedPacketMax + "元＞";
                    SpannableStringBuilder builderSpu = new SpannableStringBuilder(mall);

                    // These ClickableSpans are used only for styling; their onClick bodies are
                    // empty, so the span itself performs no action and the real behavior lives in
                    // tv_btn_type's click listener.
                    builderSpu.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.text_98150a));
                            // TextPaint.setTextSize takes pixels, so 48 and 60 are raw pixel sizes
                            // that do not scale with screen density.
                            ds.setTextSize(48);
                            ds.setUnderlineText(false);    //去除超链接的下划线
                        }
                    }, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The middle span runs from the space after the first three characters up to,
                    // but not including, the last character.
                    builderSpu.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.text_ff4141));
                            ds.setTextSize(60);
                            ds.setUnderlineText(false);    //去除超链接的下划线
                        }
                    }, 3, mall.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The last span covers only the final arrow character and is the one drawn in
                    // fake bold.
                    builderSpu.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.text_ff4141));
                            ds.setTextSize(60);
                            ds.setFakeBoldText(true);
                            ds.setUnderlineText(false);    //去除超链接的下划线
                        }
                    }, mall.length() - 1, mall.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // LinkMovementMethod is what lets a TextView deliver touches to
                    // ClickableSpans. Without it the spans would still draw, but taps would not
                    // reach them.
                    tv_btn_type.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_btn_type.setText(builderSpu);
                    break;
                // Case 1: member red packets used up; same layout as case 0, with the button
                // leading to buying an add-on pack. The span offsets repeat the case 0 layout
                // because the prefix is also three characters.
                case 1:
                    tv_title.setText("会员红包已用完，可买加量包");
                    tv_describe.setVisibility(View.GONE);
                    ll_show_operation_type.setVisibility(View.VISIBLE);
                    ll_show_type_describe.setVisibility(View.VISIBLE);
                    ll_show_operation_type_booster_pack.setVisibility(View.GONE);
                    ll_show_operation_type_return.setVisibility(View.GONE);
                    tv_business_merchant_name.setText(bean.businessName);
                    ll_show_type.setVisibility(View.GONE);
                    tv_member_red_money.setText("" + bean.commonRedmoney);
                    tv_business_redPacket_max.setText("" + bean.memberBusinessRedPacketMax);
                    x.image().bind(iv_business_head, "https://image.shop.example/" + bean.businessImage, NetConfig.optionsLogoImage);

                    String mall1 = "去购买" + " 立省" + bean.memberBusinessRedPacketMax + "元＞";
                    SpannableStringBuilder builderSpu1 = new SpannableStringBuilder(mall1);

                    builderSpu1.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.text_98150a));
                            ds.setTextSize(48);
                            ds.setUnderlineText(false);    //去除超链接的下划线
                        }
                    }, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builderSpu1.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.text_ff4141));
                            ds.setTextSize(60);
                            ds.setUnderlineText(false);    //去除超链接的下划线
                        }
                    }, 3, mall1.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builderSpu1.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.text_ff4141));
                            ds.setTextSize(60);
                            ds.setFakeBoldText(true);
                            ds.setUnderlineText(false);    //去除超链接的下划线
                        }
                    }, mall1.length() - 1, mall1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_btn_type.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_btn_type.setText(builderSpu1);
                    break;
                // Case 2: confirm the exchange; the button shows plain text and its tap sends the
                // exchange request.
                case 2:
                    tv_title.setText("确认兑换为商家红包？");
                    tv_describe.setText("兑换商家红包后仍可兑换为会员红包");
                    tv_describe.setVisibility(View.VISIBLE);
                    ll_show_type_describe.setVisibility(View.VISIBLE);
                    ll_show_operation_type.setVisibility(View.VISIBLE);
                    ll_show_operation_type_booster_pack.setVisibility(View.GONE);
                    ll_show_operation_type_return.setVisibility(View.GONE);
                    tv_business_merchant_name.setText(bean.businessName);
                    ll_show_type.setVisibility(View.GONE);
                    tv_member_red_money.setText("" + bean.commonRedmoney);
                    tv_business_redPacket_max.setText("" + bean.memberBusinessRedPacketMax);
                    x.image().bind(iv_business_head, "https://image.shop.example/" + bean.businessImage, NetConfig.optionsLogoImage);
                    tv_btn_type.setText("确认兑换");
                    break;
                // Case 3: confirm returning the packet; uses the separate return block, and its
                // tap sends the return request with bean.redId.
                case 3:
                    tv_title.setText("确认退回为会员红包？");
                    tv_describe.setText("退回后会员红包仍可兑换为会员商家红包");
                    tv_describe.setVisibility(View.VISIBLE);
                    ll_show_operation_type.setVisibility(View.GONE);
                    ll_show_type_describe.setVisibility(View.VISIBLE);
                    ll_show_operation_type_booster_pack.setVisibility(View.GONE);
                    ll_show_operation_type_return.setVisibility(View.VISIBLE);
                    tv_business_merchant_name_return.setText(bean.businessName);
                    ll_show_type.setVisibility(View.GONE);
                    tv_member_red_money_return.setText("" + bean.commonRedmoney);
                    tv_business_redPacket_max_return.setText("" + bean.memberBusinessRedPacketMax);
                    x.image().bind(iv_business_head_return, "https://image.shop.example/" + bean.businessImage, NetConfig.optionsLogoImage);
                    tv_btn_type.setText("确认退回");
                    break;
                // Case 4: already exchanged; shows the ll_show_type block with its own head image
                // and amount views. The button leads to the merchant page.
                case 4:
                    tv_title.setText("您已经兑换过该会员商家红包");
                    tv_describe.setVisibility(View.GONE);
                    ll_show_operation_type.setVisibility(View.GONE);
                    ll_show_type_describe.setVisibility(View.VISIBLE);
                    ll_show_operation_type_booster_pack.setVisibility(View.GONE);
                    ll_show_operation_type_return.setVisibility(View.GONE);
                    ll_show_type.setVisibility(View.VISIBLE);
                    tv_first_business_redPacket_max.setText("" + bean.memberBusinessRedPacketMax);
                    tv_business_merchant_name_type.setText(bean.businessName);
                    x.image().bind(iv_first_head, "https://image.shop.example/" + bean.businessImage, NetConfig.optionsLogoImage);

                    // Same three-span styling as case 0; a max of 8 gives "去下单 立省8元＞", 9
                    // characters, spans [0,3), [3,8) and [8,9).
                    String mall2 = "去下单" + " 立省" + bean.memberBusinessRedPacketMax + "元＞";
                    SpannableStringBuilder builderSpu2 = new SpannableStringBuilder(mall2);

                    builderSpu2.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.text_98150a));
                            ds.setTextSize(48);
                            ds.setUnderlineText(false);    //去除超链接的下划线
                        }
                    }, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builderSpu2.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.text_ff4141));
                            ds.setTextSize(60);
                            ds.setUnderlineText(false);    //去除超链接的下划线
                        }
                    }, 3, mall2.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builderSpu2.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.text_ff4141));
                            ds.setTextSize(60);
                            ds.setFakeBoldText(true);
                            ds.setUnderlineText(false);    //去除超链接的下划线
                        }
                    }, mall2.length() - 1, mall2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_btn_type.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_btn_type.setText(builderSpu2);
                    break;
                // Cases 5 and 6 build identical views, showing the booster-pack block and a
                // renewal button. Their taps fall to the final else below, which opens
                // MemberWebActivity with type 5 or 6.
                case 5:
                    tv_title.setText("您的会员红包已用完，暂无可兑换的红包");
                    tv_describe.setVisibility(View.GONE);
                    ll_show_operation_type.setVisibility(View.GONE);
                    ll_show_type_describe.setVisibility(View.GONE);
                    ll_show_operation_type_booster_pack.setVisibility(View.VISIBLE);
                    ll_show_operation_type_return.setVisibility(View.GONE);
                    tv_business_merchant_name.setText(bean.businessName);
                    ll_show_type.setVisibility(View.GONE);
                    tv_member_red_money.setText("" + bean.commonRedmoney);
                    tv_business_redPacket_max.setText("" + bean.memberBusinessRedPacketMax);
                    x.image().bind(iv_business_head, "https://image.shop.example/" + bean.businessImage, NetConfig.optionsLogoImage);
                    tv_btn_type.setText("立即续费");
                    break;
                case 6:
                    tv_title.setText("您的会员红包已用完，暂无可兑换的红包");
                    tv_describe.setVisibility(View.GONE);
                    ll_show_operation_type.setVisibility(View.GONE);
                    ll_show_type_describe.setVisibility(View.GONE);
                    ll_show_operation_type_booster_pack.setVisibility(View.VISIBLE);
                    ll_show_operation_type_return.setVisibility(View.GONE);
                    tv_business_merchant_name.setText(bean.businessName);
                    ll_show_type.setVisibility(View.GONE);
                    tv_member_red_money.setText("" + bean.commonRedmoney);
                    tv_business_redPacket_max.setText("" + bean.memberBusinessRedPacketMax);
                    x.image().bind(iv_business_head, "https://image.shop.example/" + bean.businessImage, NetConfig.optionsLogoImage);
                    tv_btn_type.setText("立即续费");
                    break;
            }

            // Branches again on bean.showOperationType, not on the layout chosen above, and
            // dismisses the dialog in every branch.
            tv_btn_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        if (bean.showOperationType == 2) {
                            // Passes businessId, not a red packet id, as the argument of the
                            // exchange request. The request runs asynchronously and its result
                            // arrives after dismiss.
                            inquireMemberBusinessDetail(businessId);
                            dismiss();
                        } else if (bean.showOperationType == -1) {
                            dismiss();
                        } else if (bean.showOperationType == 4) {
                            Intent intent = new Intent(getContext(), BusinessNewActivity.class);
                            intent.putExtra("businessId", businessId);
                            // Request code 8888 lets the host Activity tell this result apart from
                            // the MemberWebActivity one (999).
                            context.startActivityForResult(intent, 8888);
                            dismiss();
                        } else if (bean.showOperationType == 3) {
                            // Uses the bean's redId, unlike the exchange branch, which uses
                            // businessId.
                            returnMemberBusinessDetail(bean.redId);
                            dismiss();
                        } else {
                            Intent intent = new Intent(context, MemberWebActivity.class);
                            intent.putExtra("avatarUrl",
                                    UserService.getUserInfo(context).pic);
                            intent.putExtra("type", bean.showOperationType);
                            context.startActivityForResult(intent, 999);
                            dismiss();
                        }
                    }
                    // Runs after every branch, including plain close, and always reports true.
                    if (listener != null) {
                        listener.onDialogClick(true);
                    }
                }
            });
        }

    }

    /**
     * 调用后台接口退回商家红包
     */
    public void returnMemberBusinessDetail(int redPacketId) {
        // Asks the server to return the merchant red packet. The call is queued asynchronously,
        // and the result goes only to a toast and listener.returnMember.
        CustomApplication.getApiNewUpdate().returnBusinessRedPacket(redPacketId).enqueue(new
                                                                                                 MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                // The body is expected to be a JSON object with success, msg and errorMsg fields.
                String data = response.body();
                JSONObject json = null;
                try {
                    json = new JSONObject(data);

                    // optBoolean yields false when success is missing or not a boolean, so such
                    // replies take the error branch.
                    if (json.optBoolean("success")) {
                        ToastUtil.showToast(json.optString("msg"));
                        if (listener != null) {
                            listener.returnMember(true);
                        }
                    } else {
                        ToastUtil.showToast(json.optString("errorMsg"));
                        if (listener != null) {
                            listener.returnMember(false);
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON only logs the stack trace; the user sees no
                    // toast and the listener is not called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureResponse(Call<String> call, Throwable throwable) {
                // On network failure only a toast appears; returnMember is not called, so the
                // caller cannot tell failure from no reply.
                ToastUtil.showToast("网络数据异常");
            }
        });
    }

    /**
     * 调用后台接口兑换商家红包
     */
    public void inquireMemberBusinessDetail(int redPacketId) {
        // Asks the server to upgrade a red packet to a merchant one, using whatever id the caller
        // passes (businessId from the button).
        CustomApplication.getApiNewUpdate().upgradeBusinessRedPacket(redPacketId).enqueue(new
                                                                                                  MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                String data = response.body();
                JSONObject json = null;
                try {
                    json = new JSONObject(data);

                    if (json.optBoolean("success")) {
                        ToastUtil.showToast(json.optString("msg"));
                        // optInt yields 0 when data is missing or not a number, so returnOrder
                        // then gets "0"; a data of 15 gives "15". The String.valueOf result is
                        // never null or empty.
                        if (listener != null && String.valueOf(json.optInt("data")) != null && !String.
                                valueOf(json.optInt("data")).isEmpty()) {
                            // Hands the server's data value as text together with the bean's max
                            // saving, e.g. ("15", bean.memberBusinessRedPacketMax).
                            listener.returnOrder(json.optInt("data") + "", bean.memberBusinessRedPacketMax);
                        }
                    } else {
                        // On a server-side failure only the error message is shown; the listener
                        // is not told.
                        ToastUtil.showToast(json.optString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailureResponse(Call<String> call, Throwable throwable) {
                ToastUtil.showToast("网络数据异常");
            }
        });
    }

    /**
     * Implemented by the host. onDialogClick fires on every button tap, returnOrder only after a
     * successful exchange reply, and returnMember after any parsed return reply.
     */
    public interface OnDialogClickListener {
        /**
         * Called with true right after the button's action has started and the dialog has been
         * dismissed.
         */
        void onDialogClick(boolean isGoto);

        /**
         * The first argument is the server's data value as text, not necessarily a business id.
         */
        void returnOrder(String businessId, String redPacketMax);

        /**
         * True when the server reported success for the return, false when it reported failure.
         */
        void returnMember(boolean isMember);
    }
}
