/*
 * Shows one order, chosen by the orderId extra, and offers the actions its state allows. The order
 * is fetched again on every onResume and kept as JSON in order. showOrder maps that JSON onto the
 * views, picks the visible buttons from status and refundStatus, refills the goods list and,
 * through showMap, draws the map while a rider delivers. onViewClicked turns each button into a
 * dialog, another screen or a dial intent. Actions that change the order go through doAction,
 * which re-fetches the order when the server accepts; the map view receives onResume, onPause and
 * onDestroy from the activity.
 */
package com.ixrara.runfast.shop.activity.ordercenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.example.supportv1.utils.JsonUtil;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.BusinessNewActivity;
import com.ixrara.runfast.shop.activity.ToolBarActivity;
import com.ixrara.runfast.shop.activity.purchases.PurchaseEvaluationActivity;
import com.ixrara.runfast.shop.adapter.FriendsPayOrderGoodsAdapter;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.order.FriendsPayOrderGoodsBean;
import com.ixrara.runfast.shop.config.NetConfig;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.CustomDialog;
import com.ixrara.runfast.shop.util.CustomPrivacyDialog;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.ixrara.runfast.shop.view.AbnormalDialog;
import com.ixrara.runfast.shop.view.CancelPaymentDialog;
import com.ixrara.runfast.shop.view.CircleImageView;
import com.ixrara.runfast.shop.view.DeliveryRefundDialog;
import com.ixrara.runfast.shop.view.MapContainer;
import com.ixrara.runfast.shop.view.NoRiderDialog;
import com.ixrara.runfast.shop.view.SeekBarDialog;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The order page: status, shop, goods, prices, rider and the map of the delivery, filled from the
 * order on the server. Each button does its action through the dialog that asks for it.
 */
public class OrderDetailTencentActivity extends ToolBarActivity {

    /**
     * Used only after setContentView and ButterKnife.bind(this) in onCreate.
     */
    MapView mMapView;
    ScrollView scrollView;
    MapContainer mapContainer;
    LinearLayout llMap;
    CircleImageView ci_friend_logo;
    TextView tv_friend_name;
    LinearLayout ll_order_detail_friends_pay;
    View id_order_detail_header;
    ImageView ivBackMap;
    ImageView ivCloseMap;
    LinearLayout llStateButtonShow;
    TextView mTvOrderManState;
    TextView mTvRefundTime;
    TextView mTvManDeliverTime;
    TextView mBtnRefund;
    TextView mBtnCancelRefund;
    TextView mBtnAppeal;
    TextView mBtnBuyAgain;
    TextView mBtnPayNow;
    TextView mBtnUrge;
    Button mBtnConfirmCompleted;
    TextView mBtnCancelOrder;
    TextView btnFriendsPay;
    TextView btnContactMerchant;
    TextView mBtnAppraise;
    ImageView mIvOrderDetailBusinessImg;
    TextView mTvOrderDetailBusinessName;
    RecyclerView llContainProduct;
    TextView mTvOrderDetailPrice;
    TextView mTvOrderDetailCouponPrice;
    TextView mTvOrderDetailSubPrice;
    LinearLayout mllOrderDetailDeliverType;
    LinearLayout mllOrderDetailDeliverName;
    TextView mTvOrderDetailDeliverType;
    TextView mTvOrderDetailDeliverName;
    LinearLayout mLlOrderDetailDeliverTime;
    TextView mTvOrderDetailDeliverTime;
    TextView tvDenialReason;
    TextView mTvOrderDetailManInfo;
    TextView mTvOrderDetailManPhone;
    TextView mTvOrderDetailNumber;
    LinearLayout mLlOrderDetailPatType;
    TextView mTvOrderDetailPatType;
    TextView mTvOrderDetailPeopleNumber;
    LinearLayout llOrderDetailPeopleNumber;
    TextView mTvOrderDetailRemark;
    TextView tvOrderDetailOldShipping;
    TextView tvOrderDetailShowps;
    TextView tvOrderDetailPackaging;
    TextView tvOrderDetailCoupons;
    TextView tvOrderDetailEnvelope;
    LinearLayout llContainAct;
    TextView tvOrderDetailCreatTime;
    CircleImageView ivDriverAvater;
    TextView tvDriverName;
    TextView tvDriverType;
    ImageView btnContactDriver;
    LinearLayout llContactRider;
    LinearLayout llContactBusiness;
    RelativeLayout rlDriverInfo;
    RelativeLayout llBusinessName;
    Button btnCustomerServiceMobile;
    LinearLayout llAddPhoto;
    View viewPhoto;
    ImageView ivAddPhoto;
    ImageView ivAmplifyPhoto;

    /**
     * A missing extra gives 0, and every request from this screen uses it.
     */
    private int orderId;
    /**
     * Null until the first successful fetch; onViewClicked does nothing while it is null. Each
     * fetch replaces the whole object.
     */
    private JSONObject order;
    /**
     * One list read by both goodsAdapter and the RecyclerView adapter below; showOrder clears and
     * refills it.
     */
    private final List<FriendsPayOrderGoodsBean> goods = new ArrayList<>();
    private FriendsPayOrderGoodsAdapter goodsAdapter;
    /**
     * These fields let each listener dismiss its own dialog: the listener is made before the field
     * is set, but it reads the field only when clicked.
     */
    private DeliveryRefundDialog refundDialog;
    private NoRiderDialog noRiderDialog;
    private SeekBarDialog seekBarDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_tencent);
        ButterKnife.bind(this);
        orderId = getIntent().getIntExtra("orderId", 0);
        mapContainer.setScrollView(scrollView);
        goodsAdapter = new FriendsPayOrderGoodsAdapter(this, goods);
        llContainProduct.setLayoutManager(new LinearLayoutManager(this));
        // Bridges goodsAdapter, which hands out views through a list-style getView, into the
        // RecyclerView: each row is an empty FrameLayout that holds the view getView returns.
        llContainProduct.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                FrameLayout row = new FrameLayout(parent.getContext());
                // Full width and wrapped height, so a row is as tall as its goods view.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                FrameLayout row = (FrameLayout) holder.itemView;
                // The first bind of a row has no child and passes null; later binds pass the
                // existing child so getView can refill it.
                View child = goodsAdapter.getView(position, row.getChildCount() == 0 ? null : row.getChildAt(0), row);
                // Added only on the first bind, so a row never holds more than one child.
                if (row.getChildCount() == 0) row.addView(child);
            }

            @Override
            public int getItemCount() {
                return goods.size();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Fetching here instead of in onCreate re-reads the order each time the screen comes back,
        // for example from PayChannelActivity or the evaluation screen.
        requestOrderDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    private void requestOrderDetail() {
        CustomApplication.getRetrofitNew().getOrderDetail(orderId).enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.optBoolean("success")) {
                        // Kept for the click handlers as well as for showOrder.
                        order = jsonObject.optJSONObject("data");
                        showOrder();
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

    private void showOrder() {
        // optInt returns 0 for a missing key, so an order without a status is shown as status 0.
        int status = order.optInt("status");
        // Only refundStatus 1 counts as refunding; it adds the refund suffix to the status text
        // and shows the refund time row.
        boolean refunding = order.optInt("refundStatus") == 1;
        // optString returns an empty string for a missing key, so a rider counts only when
        // riderName has text.
        boolean hasRider = !order.optString("riderName").isEmpty();
        mTvOrderManState.setText(order.optString("statusName") + (refunding ? "（退款中）" : ""));
        mTvRefundTime.setVisibility(refunding ? View.VISIBLE : View.GONE);
        mTvRefundTime.setText("申请退款：" + order.optString("refundReason") + "  " + order.optString("refundTime"));
        mTvManDeliverTime.setText(order.optString("deliveryTime"));
        // The denial reason row shows only when the text is non-empty.
        tvDenialReason.setVisibility(order.optString("denialReason").isEmpty() ? View.GONE : View.VISIBLE);
        tvDenialReason.setText(order.optString("denialReason"));

        // Button table, traced: status 0 shows pay and cancel, plus friends pay when friendPay is
        // true. Status 1 shows cancel and urge. Status 3 with refundStatus 0 shows refund and
        // confirm completion. Status 8 with a rider, no riderRate key and refundStatus 0 shows
        // refund and appraise.
        mBtnPayNow.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        btnFriendsPay.setVisibility(status == 0 && order.optBoolean("friendPay") ? View.VISIBLE : View.GONE);
        mBtnCancelOrder.setVisibility(status <= 1 ? View.VISIBLE : View.GONE);
        mBtnUrge.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        // Refund needs status 2 to 8 and refundStatus 0; refundStatus 1 shows cancel refund
        // instead, and any other refundStatus shows neither.
        mBtnRefund.setVisibility(status >= 2 && status <= 8 && order.optInt("refundStatus") == 0 ? View.VISIBLE : View.GONE);
        mBtnCancelRefund.setVisibility(refunding ? View.VISIBLE : View.GONE);
        mBtnConfirmCompleted.setVisibility(status == 3 && !refunding ? View.VISIBLE : View.GONE);
        // The riderRate check is on the key's presence, not its value.
        mBtnAppraise.setVisibility(status == 8 && hasRider && !order.has("riderRate") ? View.VISIBLE : View.GONE);
        // Buy again and appeal are hidden for every status.
        mBtnBuyAgain.setVisibility(View.GONE);
        mBtnAppeal.setVisibility(View.GONE);

        // The friend-pay block appears only when friendPay is true; its name and picture are set
        // either way.
        ll_order_detail_friends_pay.setVisibility(order.optBoolean("friendPay") ? View.VISIBLE : View.GONE);
        tv_friend_name.setText(order.optString("nickName"));
        x.image().bind(ci_friend_logo, order.optString("pic"), NetConfig.newLogoImage);

        x.image().bind(mIvOrderDetailBusinessImg, order.optString("businessImg"), NetConfig.newLogoImage);
        mTvOrderDetailBusinessName.setText(order.optString("businessName"));
        goods.clear();
        // goodsList defaults to "[]", so a missing key gives an empty list and no rows.
        List<FriendsPayOrderGoodsBean> list = JsonUtil.fromJson(order.optString("goodsList", "[]"), new TypeToken<List<FriendsPayOrderGoodsBean>>() {
        }.getType());
        goods.addAll(list);
        // The notify goes to the RecyclerView adapter, since that is what draws the rows.
        llContainProduct.getAdapter().notifyDataSetChanged();

        // Amounts are printed as the server sent them; optString turns a number such as 25.5 into
        // "25.5", giving "¥25.5".
        mTvOrderDetailPrice.setText("¥" + order.optString("totalPrice"));
        // Discount amounts get a minus sign and default to 0 when the key is absent, e.g. "-¥0".
        mTvOrderDetailCouponPrice.setText("-¥" + order.optString("couponPrice", "0"));
        mTvOrderDetailSubPrice.setText("¥" + order.optString("payPrice"));
        // Both shipping rows show the same deliveryFee.
        tvOrderDetailOldShipping.setText("¥" + order.optString("deliveryFee", "0"));
        tvOrderDetailShowps.setText("¥" + order.optString("deliveryFee", "0"));
        tvOrderDetailPackaging.setText("¥" + order.optString("packingFee", "0"));
        tvOrderDetailCoupons.setText("-¥" + order.optString("couponPrice", "0"));
        tvOrderDetailEnvelope.setText("-¥" + order.optString("redPacket", "0"));

        // The delivery type is fixed text, whatever the order says.
        mTvOrderDetailDeliverType.setText("平台专送");
        mllOrderDetailDeliverName.setVisibility(hasRider ? View.VISIBLE : View.GONE);
        mTvOrderDetailDeliverName.setText(order.optString("riderName"));
        mTvOrderDetailDeliverTime.setText(order.optString("deliveryTime"));
        mTvOrderDetailManInfo.setText(order.optString("receiverName") + "  " + order.optString("receiverAddress"));
        mTvOrderDetailManPhone.setText(order.optString("receiverPhone"));
        mTvOrderDetailNumber.setText(order.optString("orderCode"));
        mTvOrderDetailPatType.setText(order.optString("payType"));
        // The people-number row shows when the key exists, whatever its value.
        llOrderDetailPeopleNumber.setVisibility(order.has("peopleNumber") ? View.VISIBLE : View.GONE);
        mTvOrderDetailPeopleNumber.setText(order.optString("peopleNumber"));
        mTvOrderDetailRemark.setText(order.optString("remark"));
        tvOrderDetailCreatTime.setText(order.optString("createTime"));

        rlDriverInfo.setVisibility(hasRider ? View.VISIBLE : View.GONE);
        llContactRider.setVisibility(hasRider ? View.VISIBLE : View.GONE);
        tvDriverName.setText(order.optString("riderName"));
        tvDriverType.setText("骑手");
        showMap(status, hasRider);
    }

    /** While a rider is on the way the map shows the shop and the delivery point. */
    private void showMap(int status, boolean hasRider) {
        // Example: status 5 with a rider and a userLat key shows the map; status 8, status 1 or no
        // rider hides it.
        boolean delivering = hasRider && status >= 2 && status < 8 && order.has("userLat");
        llMap.setVisibility(delivering ? View.VISIBLE : View.GONE);
        if (!delivering) return;
        TencentMap map = mMapView.getMap();
        LatLng user = new LatLng(order.optDouble("userLat"), order.optDouble("userLng"));
        map.addMarker(new MarkerOptions().position(user).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mylocation)));
        // The shop marker is optional; the camera still centres on the delivery point.
        if (order.has("shopLat")) {
            map.addMarker(new MarkerOptions().position(new LatLng(order.optDouble("shopLat"), order.optDouble("shopLng")))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_business_nearby)));
        }
        // Zoom 15, centred on the delivery point rather than fitted to both markers.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(user, 15));
    }

    public void onViewClicked(View view) {
        // Ignores every tap until the first order has arrived, because each branch reads order.
        if (order == null) return;
        switch (view.getId()) {
            case R.id.btn_refund:
                // The reason chosen in the refund dialog goes to applyRefund.
                refundDialog = new DeliveryRefundDialog(this, new DeliveryRefundDialog.OnReasonDialogClickListener() {
                    @Override
                    public void onReasonDialogClick(String reason) {
                        refundDialog.dismiss();
                        doAction(CustomApplication.getRetrofitNew().applyRefund(orderId, reason));
                    }
                });
                refundDialog.show();
                break;
            case R.id.btn_cancel_refund:
                // Only a true answer from the dialog sends the cancel-refund request.
                new CancelPaymentDialog(this, new CancelPaymentDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(boolean b) {
                        if (b) doAction(CustomApplication.getRetrofitNew().cancelRefund(orderId));
                    }
                }, "确定要取消退款申请吗？", "再想想", "确定", 0).show();
                break;
            case R.id.btn_cancel_order:
                // Same dialog with its default texts; a true answer cancels the order.
                new CancelPaymentDialog(this, new CancelPaymentDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(boolean b) {
                        if (b) doAction(CustomApplication.getRetrofitNew().cancelOrder(orderId));
                    }
                }).show();
                break;
            case R.id.btn_urge:
                // The urge dialog can also cancel: clickRiderYes only closes it, while
                // clickRiderNo closes it and sends the same cancelOrder as the cancel button.
                noRiderDialog = new NoRiderDialog(this, new NoRiderDialog.OnDialogClickListener() {
                    @Override
                    public void clickRiderYes(String type) {
                        noRiderDialog.dismiss();
                    }

                    @Override
                    public void clickRiderNo() {
                        noRiderDialog.dismiss();
                        doAction(CustomApplication.getRetrofitNew().cancelOrder(orderId));
                    }
                });
                noRiderDialog.show();
                break;
            case R.id.btn_confirm_completed:
                // Completion is confirmed only from onProgressOnBack; onDisappear does nothing.
                seekBarDialog = new SeekBarDialog(this, new SeekBarDialog.onProgressOk() {
                    @Override
                    public void onProgressOnBack() {
                        seekBarDialog.dismiss();
                        doAction(CustomApplication.getRetrofitNew().confirmCompleted(orderId));
                    }

                    @Override
                    public void onDisappear() {

                    }
                });
                seekBarDialog.show();
                break;
            case R.id.btn_pay_now:
                // The payment screen gets the order id, the pay amount as a double, the order code
                // and the creation time.
                Intent pay = new Intent(this, PayChannelActivity.class);
                pay.putExtra("orderId", orderId);
                pay.putExtra("price", order.optDouble("payPrice"));
                pay.putExtra("orderCode", order.optString("orderCode"));
                pay.putExtra("createTime", order.optString("createTime"));
                startActivity(pay);
                break;
            case R.id.btn_friends_pay:
                startActivity(new Intent(this, FriendsPayDetailActivity.class).putExtra("orderId", orderId));
                break;
            case R.id.btn_appraise:
                startActivity(new Intent(this, PurchaseEvaluationActivity.class)
                        .putExtra("orderId", orderId).putExtra("driverName", order.optString("riderName")));
                break;
            case R.id.btn_contact_driver:
            case R.id.ll_contact_rider:
                // The rider is reached through the privacy dialog, in mode 1 with the rider phone;
                // sureClick dials that phone and ignores the edit text it receives.
                new CustomPrivacyDialog(this, new CustomPrivacyDialog.DismissCallback() {
                    @Override
                    public void sureClick(String edit) {
                        dial(order.optString("riderPhone"));
                    }

                    @Override
                    public void callHint() {

                    }

                    @Override
                    public void privacyCancelClick() {

                    }
                }, 1, order.optString("riderPhone")).show();
                break;
            // The merchant button and the merchant row share one branch; both dial businessMobile
            // after confirmation.
            case R.id.btn_contact_merchant:
            case R.id.ll_contact_business:
                callWithDialog(order.optString("businessMobile"));
                break;
            case R.id.btn_customer_service_mobile:
                callWithDialog(order.optString("servicePhone"));
                break;
            case R.id.rl_business_name:
                // Without a businessId key the tap is ignored.
                if (order.has("businessId")) {
                    startActivity(new Intent(this, BusinessNewActivity.class).putExtra("businessId", order.optInt("businessId")));
                }
                break;
            case R.id.tv_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The order code goes to the clipboard under the label orderCode.
                clipboard.setPrimaryClip(ClipData.newPlainText("orderCode", order.optString("orderCode")));
                ToastUtil.showToast("订单号已复制");
                break;
            default:
                break;
        }
    }

    private void callWithDialog(final String phone) {
        // Dials only from privacyDial; dismiss does nothing.
        new CustomDialog(this, new CustomDialog.DismissCallback() {
            @Override
            public void dismiss() {

            }

            @Override
            public void privacyDial() {
                dial(phone);
            }
        }, phone).show();
    }

    private void dial(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call,
        // so no call permission is involved.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** Sends an order action; the order is shown again when it went through, else the refusal. */
    private void doAction(Call<String> action) {
        // Used by refund, cancel refund, cancel order and confirm completion. Acceptance toasts
        // msg and fetches the order again, so the buttons follow the new state; a refusal shows
        // errorMsg in an AbnormalDialog and leaves the page as it was.
        action.enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.optBoolean("success")) {
                        ToastUtil.showToast(jsonObject.optString("msg"));
                        requestOrderDetail();
                    } else {
                        new AbnormalDialog(OrderDetailTencentActivity.this, "温馨提示", jsonObject.optString("errorMsg")).show();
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
}
