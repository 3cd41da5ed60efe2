/*
 * Drives an ordering screen for buying goods on the user's behalf. The user describes the goods,
 * chooses between buying at a specified place or nearby, picks a delivery address, and can set a
 * goods budget and a tip. Clicks, dialog callbacks and onActivityResult fill the shared fields
 * fromType, destinationPlace, addressInfo, tip and estimatePice. Each change that affects pricing
 * calls requestPurchaseInfo, which asks the server for a quote and refreshes the price, distance
 * and time labels. confirmOrder checks that state and requestConfirmPurchase submits the order,
 * then hands off to PayChannelActivity; with the "again" extra, initData first prefills everything
 * from a previous order.
 */
package com.ixrara.runfast.shop.activity.purchases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.LoginQucikActivity;
import com.ixrara.runfast.shop.activity.ToolBarActivity;
import com.ixrara.runfast.shop.activity.ordercenter.PayChannelActivity;
import com.ixrara.runfast.shop.activity.usercenter.AddressManagerNewActivity;
import com.ixrara.runfast.shop.activity.usercenter.PurchaseAddressSelectActivity;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.Address;
import com.ixrara.runfast.shop.bean.DeliveryOrderDetailInfo;
import com.ixrara.runfast.shop.bean.PurchaseInfo;
import com.ixrara.runfast.shop.bean.PurchaseOrderInfo;
import com.ixrara.runfast.shop.bean.address.AddressBean;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.GsonUtil;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.ixrara.runfast.shop.view.EstimateDialog;
import com.ixrara.runfast.shop.view.TipDialog;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements two dialog listeners whose methods share the name onDialogClick but differ by
 * signature: the (int, boolean) one comes from the tip dialog and the (double) one from the budget
 * dialog.
 */
public class PurchaseActivity extends ToolBarActivity implements TipDialog.OnDialogClickListener, EstimateDialog.OnDialogClickListener {

    @BindView(R.id.tv_designation)
    TextView tv_designation;//指定地点
    @BindView(R.id.tv_buy_nearby)
    TextView tv_buy_nearby;//就近购买
    @BindView(R.id.tv_to_name)
    TextView tv_to_name;//收货人
    @BindView(R.id.tv_to_mobile)
    TextView tv_to_mobile;//电话
    @BindView(R.id.tv_to_address)
    TextView tv_to_address;//地址
    @BindView(R.id.tv_purchase_receipt)
    TextView tv_purchase_receipt;//需要小票
    @BindView(R.id.tv_purchase_contact)
    TextView tv_purchase_contact;//与我联系
    @BindView(R.id.tv_purchase_unpack)
    TextView tv_purchase_unpack;//帮我打包
    @BindView(R.id.rl_destination)
    RelativeLayout rl_destination;
    @BindView(R.id.tv_commodity_fee)
    TextView tv_commodity_fee;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.rl_confirm_order)
    RelativeLayout rl_confirm_order;
    @BindView(R.id.tv_confirm_order)
    TextView tv_confirm_order;

    /**
     * Last successful quote; stays null until requestPurchaseInfo gets a success response, and
     * onDialogClick(int, boolean) checks it before adding the delivery fee.
     */
    private PurchaseInfo purchaseInfo;
    private String daiGouBaseCost;
    /**
     * Kilometre figure as text from the base-fee response, used in the nearby-purchase hint; null
     * until that response arrives.
     */
    private String basedistance;
    private String agentId;
    /**
     * Buyer location as strings from preferences; parsed to double when opening the place picker
     * and sent unchanged as strings in both requests.
     */
    private String lat;
    private String lng;
    private DeliveryOrderDetailInfo deliveryOrderDetailInfo;
    private EstimateDialog estimateDialog;

    /**
     * 类型 就近购买 NEARBY ；  指定地点： SPECIFIED
     */
    private String fromType = "SPECIFIED";

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_destination)
    TextView tv_destination;//目的地
    @BindView(R.id.id_editor_detail_font_count)
    TextView id_editor_detail_font_count;//字数
    @BindView(R.id.et_goods)
    EditText et_goods;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;//selected address
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_estimate_time)
    TextView tv_estimate_time;
    @BindView(R.id.ll_act_purchase)
    LinearLayout llActPurchase;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;//总价费用

    /**
     * Name of the chosen buy-at place, sent with both the quote and the order.
     */
    private String destinationAddr = "";//目的地地址名
    private RegeocodeAddress mRegeocodeAddress; //目的地地址
    /**
     * Chosen buy-at point; null until picked or prefilled, and SPECIFIED mode will neither quote
     * nor order while it is null.
     */
    private Address destinationPlace; //目地点 Lat
    private AddressBean addressInfo;
    private TipDialog tipDialog;
    /**
     * Tip in whole yuan, added directly to the delivery fee after the fee is divided by 100.
     */
    private int tip = 0;
    private Integer estimatePice = 0;//预算金额（分）
    private Context context;
    private String goodsDescription;
    private boolean focus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView and initData touch them.
        setContentView(R.layout.activity_purchase);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Each option button keeps its on/off state in its tag; onViewClicked and confirmOrder
        // unbox the tag as boolean, so it has to be set before any click.
        tv_purchase_receipt.setTag(false);
        tv_purchase_contact.setTag(false);
        tv_purchase_unpack.setTag(false);

        context = this;
        tipDialog = new TipDialog(this, this);//付小费
        estimateDialog = new EstimateDialog(this, this);

        //提前加载数据
        et_goods.setText(getIntent().getStringExtra("claim"));
        // Shows the preloaded request's length against the 300 limit, e.g. "12/300".
        id_editor_detail_font_count.setText(String.valueOf(getIntent().getStringExtra("claim").length()) + "/300");

        // Starts with no focus and a hidden cursor so the preloaded text is shown without opening
        // editing.
        et_goods.clearFocus();
        et_goods.setCursorVisible(false);

        //编辑框字数限制
        et_goods.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit; at 300 characters or more it only shows a toast,
                // the text itself is left as typed.
                id_editor_detail_font_count.setText(String.valueOf(s.length()) + "/300");
                if (s.length() >= 300) {
                    Toast.makeText(context, "字数上限了！", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void initData() {
        // These preference values are read once here and reused by every request and picker
        // launch.
        agentId = SharePreferenceUtil.getInstance().getStringValue("agentId");
        lat = SharePreferenceUtil.getInstance().getStringValue("pointLat");
        lng = SharePreferenceUtil.getInstance().getStringValue("pointLon");

        // Reorder path: rebuilds the whole form from the earlier order before asking for a quote.
        if (getIntent().getBooleanExtra("again", false)) {
            deliveryOrderDetailInfo = (DeliveryOrderDetailInfo) getIntent().getSerializableExtra("deliveryOrderDetailInfo");
            // When the old order was NEARBY, the nearby button is highlighted and the destination
            // row and time label are hidden, matching the tv_buy_nearby click branch.
            tv_designation.setBackgroundResource(TextUtils.equals("NEARBY", deliveryOrderDetailInfo.fromType) ? R.drawable.biankuang_c6c6c6 : R.drawable.biankuang_selected_c6c6c6);
            tv_buy_nearby.setBackgroundResource(TextUtils.equals("NEARBY", deliveryOrderDetailInfo.fromType) ? R.drawable.biankuang_selected_c6c6c6 : R.drawable.biankuang_c6c6c6);
            rl_destination.setVisibility(TextUtils.equals("NEARBY", deliveryOrderDetailInfo.fromType) ? View.GONE : View.VISIBLE);
            tv_estimate_time.setVisibility(TextUtils.equals("NEARBY", deliveryOrderDetailInfo.fromType) ? View.GONE : View.VISIBLE);
            fromType = deliveryOrderDetailInfo.fromType;
            addressInfo = deliveryOrderDetailInfo.toUserAddress;
            destinationPlace = new Address();
            destinationPlace.title = deliveryOrderDetailInfo.fromName;
            // Nearby orders fetch the base fee for the distance hint and carry coordinates (0, 0);
            // specified orders reuse the previous pickup coordinates.
            if (TextUtils.equals("NEARBY", deliveryOrderDetailInfo.fromType)) {
                requestBaseDeliveryFee();
                destinationPlace.latLng = new LatLng(0, 0);
            } else
                destinationPlace.latLng = new LatLng(deliveryOrderDetailInfo.fromLat, deliveryOrderDetailInfo.fromLng);
            destinationPlace.address = deliveryOrderDetailInfo.fromAddress;
            destinationPlace.status = 0;

            destinationAddr = destinationPlace.title;
            // Gender 0 appends "女士", any other value "先生".
            tv_to_name.setText(addressInfo.name + (addressInfo.gender == 0 ? "女士" : "先生"));
            tv_to_mobile.setText(addressInfo.phone);
            tv_to_address.setText(addressInfo.userAddress + addressInfo.address);
            tv_address.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            // suggestionCost is in cents; 0 or null leaves the fee label as it is. Example: 2550
            // becomes 25.5, then setScale(2) gives "¥25.50".
            estimatePice = deliveryOrderDetailInfo.suggestionCost != null ? Integer.parseInt("" + deliveryOrderDetailInfo.suggestionCost) : 0;
            if (estimatePice != 0)
                tv_commodity_fee.setText(
                        "¥" + new BigDecimal(estimatePice)
                                .divide(new BigDecimal("100")).stripTrailingZeros().setScale(2).toPlainString());
            tv_destination.setText(destinationPlace.title);
            // A non-zero old tip is shown with two decimals and kept as an int, so intValue drops
            // any fraction: 5.50 becomes 5.
            if ((new BigDecimal(0).compareTo(deliveryOrderDetailInfo.tip) != 0)) {
                tv_tip.setText("¥ " + deliveryOrderDetailInfo.tip.setScale(2));
                tip = deliveryOrderDetailInfo.tip.intValue();
            }
            // Quotes once every prefilled field is in place, so the labels reflect the earlier
            // order.
            requestPurchaseInfo(TextUtils.equals(fromType, "SPECIFIED"));
        }
    }

    @OnClick({R.id.tv_buy_nearby, R.id.tv_designation, R.id.tv_destination, R.id.tv_address, R.id.rl_address,
            R.id.tv_purchase_receipt, R.id.tv_purchase_contact, R.id.tv_purchase_unpack, R.id.tv_commodity_fee, R.id.tv_tip, R.id.rl_confirm_order})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            //默认指定地点
            case R.id.tv_buy_nearby://就近购买
                // Nearby mode asks only for the base fee, whose response sets the distance hint;
                // no quote is requested on this click.
                fromType = "NEARBY";
                requestBaseDeliveryFee();
                tv_buy_nearby.setBackgroundResource(R.drawable.biankuang_selected_c6c6c6);
                tv_designation.setBackgroundResource(R.drawable.biankuang_c6c6c6);
                tv_estimate_time.setVisibility(View.GONE);
                rl_destination.setVisibility(View.GONE);
                break;
            case R.id.tv_designation://指定地点
                // Switching back to SPECIFIED requests a quote, which returns early if no
                // destination or address has been chosen yet.
                fromType = "SPECIFIED";
                tv_designation.setBackgroundResource(R.drawable.biankuang_selected_c6c6c6);
                tv_buy_nearby.setBackgroundResource(R.drawable.biankuang_c6c6c6);
                requestPurchaseInfo(TextUtils.equals(fromType, "SPECIFIED"));
                tv_estimate_time.setVisibility(View.VISIBLE);
                rl_destination.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_destination://目的地址
                Intent intent = new Intent(this, AddressManagerNewActivity.class);
                // the place picker needs a point to start from: the buyer's own
                Address start = new Address();
                // lat and lng must hold numeric text here, or parsing them fails.
                start.latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                intent.putExtra("Address", start);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_address: {
                // Choosing a delivery address needs a logged-in user; otherwise the login screen
                // opens instead.
                if (UserService.getUserInfo(this) == null) {
                    startActivity(new Intent(this, LoginQucikActivity.class).putExtra("isRelogin", true));
                } else {
                    Intent intentAddr = new Intent(this, PurchaseAddressSelectActivity.class);
                    intentAddr.putExtra("gxuc", 2);
                    // In SPECIFIED mode the address list is centred on the buy-at point, so that
                    // point must be chosen first; in nearby mode the buyer's stored location is
                    // used.
                    if (TextUtils.equals(fromType, "SPECIFIED")) {
                        if (destinationPlace != null) {
                            intentAddr.putExtra("pointLon", "" + destinationPlace.latLng.longitude);
                            intentAddr.putExtra("pointLat", "" + destinationPlace.latLng.latitude);
                            startActivityForResult(intentAddr, 1002);
                        } else {
                            ToastUtil.showToast("请选择指定的具体地址");
                        }
                    } else {
                        intentAddr.putExtra("pointLon", lng);
                        intentAddr.putExtra("pointLat", lat);
                        startActivityForResult(intentAddr, 1002);
                    }
                }
                break;
            }
            // Same flow as the tv_address branch, reached from the row shown once an address
            // exists; only the toast text differs.
            case R.id.rl_address:
                if (UserService.getUserInfo(this) == null) {
                    startActivity(new Intent(this, LoginQucikActivity.class).putExtra("isRelogin", true));
                } else {
                    Intent intentAddr = new Intent(this, PurchaseAddressSelectActivity.class);
                    intentAddr.putExtra("gxuc", 2);
                    if (TextUtils.equals(fromType, "SPECIFIED")) {
                        if (destinationPlace != null) {
                            intentAddr.putExtra("pointLon", "" + destinationPlace.latLng.longitude);
                            intentAddr.putExtra("pointLat", "" + destinationPlace.latLng.latitude);
                            startActivityForResult(intentAddr, 1002);
                        } else {
                            ToastUtil.showToast("请指定地址购买");
                        }
                    } else {
                        intentAddr.putExtra("pointLon", lng);
                        intentAddr.putExtra("pointLat", lat);
                        startActivityForResult(intentAddr, 1002);
                    }
                }
                break;
            case R.id.tv_purchase_receipt:
                // Flips the tag and swaps the selected/plain border; the same pattern repeats for
                // the contact and packing options below.
                if (!(boolean) tv_purchase_receipt.getTag()) {
                    tv_purchase_receipt.setBackgroundResource(R.drawable.biankuang_selected_c6c6c6);
                    tv_purchase_receipt.setTag(true);
                } else {
                    tv_purchase_receipt.setBackgroundResource(R.drawable.biankuang_c6c6c6);
                    tv_purchase_receipt.setTag(false);
                }
                break;
            case R.id.tv_purchase_contact:
                if (!(boolean) tv_purchase_contact.getTag()) {
                    tv_purchase_contact.setBackgroundResource(R.drawable.biankuang_selected_c6c6c6);
                    tv_purchase_contact.setTag(true);
                } else {
                    tv_purchase_contact.setBackgroundResource(R.drawable.biankuang_c6c6c6);
                    tv_purchase_contact.setTag(false);
                }
                break;
            case R.id.tv_purchase_unpack:
                if (!(boolean) tv_purchase_unpack.getTag()) {
                    tv_purchase_unpack.setBackgroundResource(R.drawable.biankuang_selected_c6c6c6);
                    tv_purchase_unpack.setTag(true);
                } else {
                    tv_purchase_unpack.setBackgroundResource(R.drawable.biankuang_c6c6c6);
                    tv_purchase_unpack.setTag(false);
                }
                break;
            case R.id.tv_commodity_fee:
                // The budget entered here comes back through onDialogClick(double).
                estimateDialog.show();
                break;
            case R.id.tv_tip://付小费
                tipDialog.show();
                break;

            case R.id.rl_confirm_order://确认下订单
                confirmOrder();
                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker changes nothing and triggers no new quote.
        if (resultCode != Activity.RESULT_OK)
            return;

        // Result of the place picker launched with 1001 from the destination click.
        if (requestCode == 1001) {
            destinationAddr = data.getStringExtra("address");
            mRegeocodeAddress = data.getParcelableExtra("addressInfo");
            destinationPlace = data.getParcelableExtra("addressLat");
            tv_destination.setText(destinationAddr);

        } else if (requestCode == 1002) {
            // Result of the address selector launched with 1002; the filled name row replaces the
            // tv_address prompt.
            addressInfo = (AddressBean) data.getSerializableExtra("addressInfo");
            tv_to_name.setText(addressInfo.name + (addressInfo.gender == 0 ? "女士" : "先生"));
            tv_to_mobile.setText(addressInfo.phone);
            tv_to_address.setText(addressInfo.userAddress + addressInfo.address);
            tv_address.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
        }
        // Requotes after either picker, since both the buy-at point and the delivery address feed
        // the fee.
        requestPurchaseInfo(TextUtils.equals(fromType, "SPECIFIED"));//判断是否在指定位置
    }

    /**
     * 获取询价
     *
     * @param iSspecified
     */
    private void requestPurchaseInfo(boolean iSspecified) {
        // Takes the raw text, untrimmed and without the option suffixes that confirmOrder adds.
        goodsDescription = et_goods.getText().toString();
        // SPECIFIED mode resets the labels to default text before the request, and sends nothing
        // while no destination is chosen.
        if (TextUtils.equals(fromType, "SPECIFIED")) {
            tv_distance.setText("3公里内");
            tv_estimate_time.setText("预计60分钟送达");
            if (destinationPlace == null) return;
        }

        // No quote is possible without a delivery address id.
        if (addressInfo == null) return;

        // Non-specified requests send 0 for both coordinates.
        CustomApplication.getRetrofitNew().getPurchaseOrderInfo(fromType,
                iSspecified ? destinationPlace.latLng.longitude : 0,
                iSspecified ? destinationPlace.latLng.latitude : 0,
                destinationAddr, goodsDescription, addressInfo.id, "DAIGOU", lng, lat)
                .enqueue(new MyCallback<String>() {
                    @Override
                    public void onSuccessResponse(Call<String> call, Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject.optBoolean("success")) {
                                String data = jsonObject.optString("data");
                                purchaseInfo = GsonUtil.fromJson(data, PurchaseInfo.class);
                                // deliveryFee is in cents. The total shows the fee alone and the
                                // confirm button shows fee plus tip: 850 and tip 3 give 8.5 + 3,
                                // shown as "11.50元".
                                tv_total_price.setText(purchaseInfo.deliveryFee.divide(new BigDecimal("100")).setScale(2) + "元");
                                tv_confirm_order.setText(purchaseInfo.deliveryFee.divide(new BigDecimal("100")).add(new BigDecimal(tip)).stripTrailingZeros().setScale(2).toPlainString() + "元");

                                if (iSspecified) {
                                    // distance is in metres: 2500 is shown as "2.5公里", while 800
                                    // is shown as "800米".
                                    if (purchaseInfo.distance.compareTo(new BigDecimal(1000)) >= 0) {
                                        tv_distance.setText(purchaseInfo.distance.divide(new BigDecimal(1000)).stripTrailingZeros().toPlainString() + "公里");
                                    } else {
                                        //不超过1公里
                                        tv_distance.setText(purchaseInfo.distance + "米");
                                    }
                                } else {
                                    // Nearby quotes show the base-fee hint instead of a distance,
                                    // using basedistance from requestBaseDeliveryFee.
                                    tv_distance.setText("就近购买支持购买" + basedistance + "公里内的商品，若超出范围请与骑手协商");
                                }
                                tv_estimate_time.setText("预计" + purchaseInfo.deliveryDuration + "分钟内送达");


                            } else {
                                // An unsuccessful quote shows the server's errorMsg and leaves the
                                // old labels in place.
                                ToastUtil.showToast(jsonObject.optString("errorMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Network failures are ignored and the labels keep their previous values.
                    @Override
                    public void onFailureResponse(Call<String> call, Throwable t) {

                    }
                });
    }

    //选择小费回调
    @Override
    public void onDialogClick(int tip, boolean isPositive) {
        // Cancelling the dialog resets the stored tip to 0.
        if (isPositive)
            this.tip = tip;
        else
            this.tip = 0;

        tv_tip.setText("¥ " + new BigDecimal(tip).setScale(2));
        // Without a quote the button shows only the passed tip, e.g. "5.00元"; with one it shows
        // fee in yuan plus tip with trailing zeros stripped: 850 and 3 give "11.5元".
        if (purchaseInfo == null)
            tv_confirm_order.setText(new BigDecimal(tip).add(new BigDecimal(0)).stripTrailingZeros().setScale(2).toPlainString() + "元");
        else
            tv_confirm_order.setText(purchaseInfo.deliveryFee.divide(new BigDecimal("100")).add(new BigDecimal(tip)).stripTrailingZeros().toPlainString() + "元");
    }

    /**
     * 获取代购配送基本费用
     */
    private void requestBaseDeliveryFee() {
        // Fills basedistance and the nearby hint; unsuccessful and failed responses leave both
        // unchanged.
        CustomApplication.getRetrofitNew().getBaseDeliveryFee(agentId).enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.optBoolean("success")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        daiGouBaseCost = data.optString("daigoubasecost");
                        basedistance = data.optString("basedistance");
                        tv_distance.setText("就近购买支持购买" + basedistance + "公里内的商品，若超出范围请与骑手协商");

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

    private void confirmOrder() {
        // Trimming is used only for the emptiness check; the untrimmed text is what gets
        // submitted.
        goodsDescription = et_goods.getText().toString().trim();
        if (TextUtils.isEmpty(goodsDescription)) {
            ToastUtil.showToast("请输入你的商品要求");
            return;
        }
        goodsDescription = et_goods.getText().toString();
        // Checked options are appended in a fixed order, e.g. "两瓶水,需要小票,帮我打包".
        if ((boolean) tv_purchase_receipt.getTag())
            goodsDescription += ",需要小票";
        if ((boolean) tv_purchase_contact.getTag())
            goodsDescription += ",与我联系";
        if ((boolean) tv_purchase_unpack.getTag())
            goodsDescription += ",帮我打包";

        // The same preconditions as the quote are enforced here, but with a toast to the user.
        if (TextUtils.equals(fromType, "SPECIFIED") && destinationPlace == null) {
            ToastUtil.showToast("请指定地址购买");
            return;
        }

        if (addressInfo == null) {
            ToastUtil.showToast("请选择收货地址");
            return;
        }

        requestConfirmPurchase(TextUtils.equals(fromType, "SPECIFIED"));
    }

    /**
     * 提交代购订单
     *
     * @param iSspecified
     */
    private void requestConfirmPurchase(boolean iSspecified) {
        // Sends the budget in cents and the tip in yuan; non-specified orders send 0 coordinates
        // and an empty buy-at address.
        CustomApplication.getRetrofitNew().confirmPurchase(goodsDescription, fromType,
                iSspecified ? destinationPlace.latLng.longitude : 0,
                iSspecified ? destinationPlace.latLng.latitude : 0,
                destinationAddr, iSspecified ? destinationPlace.address : "", "DAIGOU", estimatePice, tip,
                addressInfo.id, "N", lng, lat).enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.optBoolean("success")) {
                        String data = jsonObject.optString("data");
                        PurchaseOrderInfo purchaseOrderInfo = GsonUtil.fromJson(data, PurchaseOrderInfo.class);
                        Intent intent = new Intent(context, PayChannelActivity.class);
                        intent.putExtra("orderId", purchaseOrderInfo.id);
                        // amountPayable is in cents and is passed on in yuan as a double: 1150
                        // becomes 11.5.
                        intent.putExtra("price", purchaseOrderInfo.amountPayable / 100.0);
                        intent.putExtra("orderCode", purchaseOrderInfo.orderNo);
                        intent.putExtra("createTime", purchaseOrderInfo.createTime);
                        intent.putExtra("isPaotui", true);
                        startActivity(intent);
                        // Finishing keeps Back from returning to a form whose order has already
                        // been placed.
                        finish();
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

    @Override
    public void onDialogClick(double estimatePice) {
        // The dialog returns yuan, rounded to whole cents: 19.99 stays 1999 cents.
        this.estimatePice = (int) Math.round(estimatePice * 100);
        // Shows the cents as yuan with two decimals: 1999 becomes "¥19.99".
        tv_commodity_fee.setText("¥" + new BigDecimal(this.estimatePice).divide(new BigDecimal(100)).stripTrailingZeros().setScale(2).toPlainString());
    }
}
