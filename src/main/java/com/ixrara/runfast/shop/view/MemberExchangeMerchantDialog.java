/*
 * Shows, as a full-width dialog anchored to the bottom of the screen, one member merchant red
 * packet offer described by a MemberFake, with its price, merchant name, validity and an action
 * button. A switch on showOperationType picks the message, the redeemed badge and the button's
 * look before the shared fields are filled in. Clicking the button either opens MemberWebActivity
 * (types 0 and 1) or fetches the packet detail for businessId through the network API and, if the
 * request succeeds, opens MemberExchangeMerchantSureDialog, whose onDialogClick callback calls
 * dismiss(). The context, memberFake and businessId captured by the constructor are read again
 * later by the click listener and the fetch callback.
 */
package com.ixrara.runfast.shop.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.supportv1.utils.JsonUtil;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.MemberWebActivity;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.RedpacketShowBean;
import com.ixrara.runfast.shop.bean.coupon.MemberFake;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.ixrara.runfast.shop.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The offer data comes entirely from the constructor arguments, so showing a changed offer needs a
 * new instance.
 */
public class MemberExchangeMerchantDialog extends android.app.Dialog {
    private ImageView ivDialogDisappear;
    private MemberFake memberFake;
    private TextView tv_member_number_left,tv_member_number , tv_member_number_right,tv_member_price,
            tv_business_name,tv_show_validity,tv_btn_type;
    private  ImageView iv_redeemed;
    private Activity context;
    private int businessId;
    /**
     * Holds the confirm dialog from the latest successful fetch; each successful fetch replaces it
     * with a new one.
     */
    private MemberExchangeMerchantSureDialog dialog;
    public MemberExchangeMerchantDialog(Activity context, MemberFake memberFake, int businessId) {
        super(context);
        this.context = context;
        this.memberFake = memberFake;
        this.businessId = businessId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background leaves only the layout's own drawn content visible,
        // without the default dialog background around it.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_member_exchange_merchant);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The multiplier of 1 gives the full display width, which together with bottom gravity
        // makes the dialog a bottom sheet.
        lp.width = 1 * this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Taps outside do not close the dialog; the close icon below calls dismiss().
        setCanceledOnTouchOutside(false);
        ivDialogDisappear = (ImageView) findViewById(R.id.iv_dialog_disappear);
        tv_member_number_left = (TextView) findViewById(R.id.tv_member_number_left);
        tv_member_number = (TextView) findViewById(R.id.tv_member_number);
        tv_member_number_right = (TextView) findViewById(R.id.tv_member_number_right);
        tv_member_price = (TextView) findViewById(R.id.tv_member_price);
        tv_business_name = (TextView) findViewById(R.id.tv_business_name);
        tv_show_validity = (TextView) findViewById(R.id.tv_show_validity);
        tv_btn_type = (TextView) findViewById(R.id.tv_btn_type);
        iv_redeemed = (ImageView) findViewById(R.id.iv_redeemed);
        ivDialogDisappear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_btn_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types 0 and 1 are the no-membership and packets-used-up cases and go to the web
                // page with the user's avatar and the type; every other type fetches the packet
                // detail.
                if (memberFake.showOperationType==0 ||  memberFake.showOperationType==1){
                    Intent intent = new Intent(context, MemberWebActivity.class);
                    intent.putExtra("avatarUrl", UserService.getUserInfo(context).pic);
                    intent.putExtra("type", memberFake.showOperationType);
                    context.startActivity(intent);
                }else {
                    // The agent id is read from preferences at click time, not when the dialog is
                    // built.
                    inquireMemberBusinessDetail(SharePreferenceUtil.getInstance().getStringValue("agentId"),businessId);
                }
            }
        });
        // When memberFake is null, every view keeps the text and visibility set in the layout.
        if (memberFake != null) {
            // Types without a case, such as 3 or 5, leave the message, badge and button as the
            // layout defines them, but the price, name, validity and label below are still set.
            switch (memberFake.showOperationType) {
                case 0:
                    tv_member_number_left.setText("您还未开通会员，兑换需要消耗一张会员红包");
                    tv_member_number.setText("");
                    tv_member_number_right.setText("");
                    iv_redeemed.setVisibility(View.GONE);
                    tv_btn_type.setVisibility(View.VISIBLE);
                    tv_btn_type.setBackgroundResource(R.drawable.bg_ffb92d);
                    tv_btn_type.setClickable(true);
                    break;
                case 1:
                    tv_member_number_left.setText("您的会员红包已用完，兑换需要消耗一张会员红包");
                    tv_member_number.setText("");
                    tv_member_number_right.setText("");
                    iv_redeemed.setVisibility(View.GONE);
                    tv_btn_type.setVisibility(View.VISIBLE);
                    tv_btn_type.setBackgroundResource(R.drawable.bg_ffb92d);
                    tv_btn_type.setClickable(true);
                    break;
                // Only the middle count is filled in, so the left and right texts from the layout
                // frame it; a count of 3 shows as "3".
                case 2:
                    iv_redeemed.setVisibility(View.GONE);
                    tv_member_number.setText(memberFake.validRedPacketRecordNumber+"");
                    tv_btn_type.setVisibility(View.VISIBLE);
                    tv_btn_type.setBackgroundResource(R.drawable.bg_ffb92d);
                    tv_btn_type.setClickable(true);
                    break;
                // An already redeemed packet shows the badge and hides the button entirely.
                case 4:
                    tv_member_number_left.setText("已兑换会员商家红包");
                    tv_member_number.setText("");
                    tv_member_number_right.setText("");
                    iv_redeemed.setVisibility(View.VISIBLE);
                    tv_btn_type.setVisibility(View.GONE);
                    break;
                case 6:
                    tv_member_number_left.setText("您的会员红包已用完");
                    tv_member_number.setText("");
                    tv_member_number_right.setText("");
                    iv_redeemed.setVisibility(View.GONE);
                    tv_btn_type.setVisibility(View.VISIBLE);
                    tv_btn_type.setBackgroundResource(R.drawable.bg_333333);
                    // This runs after setOnClickListener, which itself makes the view clickable,
                    // so this order keeps the grey type 6 button from responding.
                    tv_btn_type.setClickable(false);
                    break;
            }

            // Trailing zeros are stripped and plain notation is kept, so 5.00 shows as "5", 10.50
            // as "10.5", and 10.0 as "10" rather than "1E+1".
            tv_member_price.setText(memberFake.less.stripTrailingZeros().toPlainString());
            tv_business_name.setText(memberFake.showName);

            tv_show_validity.setText(memberFake.showValidity);
            // The button label comes from the server's operationName, independent of the type
            // chosen above.
            tv_btn_type.setText(memberFake.operationName);
        }
    }
    /**
     * Loads the red packet detail and, on success, opens the confirm dialog; a failed call shows
     * nothing to the user, a malformed body a toast.
     */
    public void inquireMemberBusinessDetail( String agentId,int businessId) {
        CustomApplication.getApiNewUpdate().inquireMemberBusinessDetail(agentId,businessId).enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing or false "success" key takes the error branch, which shows the
                    // server's errorMsg.
                    if (jsonObject.optBoolean("success")) {
                        // Only the nested "data" string is mapped onto RedpacketShowBean.
                        RedpacketShowBean redpacketShowBean = JsonUtil.fromJson(jsonObject.optString("data"), RedpacketShowBean.class);
                        dialog = new MemberExchangeMerchantSureDialog(context,redpacketShowBean, businessId, new MemberExchangeMerchantSureDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(boolean isMember) {
                                dismiss();
                            }

                            @Override
                            public void returnOrder(String payAmount, String orderNo) {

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
                    // JSON parse errors, whether in the outer body or in reading its fields, end
                    // here with a generic network-data toast.
                    ToastUtil.showToast("网络数据异常");
                }

            }

            @Override
            public void onFailureResponse(Call<String> call, Throwable t) {
            }
        });
    }
}
