/*
 * Lets the user rate a delivery rider for an order and submit the score. onCreate inflates the
 * layout, binds the views, then reads the order id and rider name from the launching intent and
 * attaches a rating listener. Each rating change updates a label and the submit view's background.
 * Submitting rejects a zero rating and posts the score with the order id through the app's
 * Retrofit service; a response with success true shows a toast and closes the screen, otherwise
 * the server's errorMsg is shown.
 */
package com.ixrara.runfast.shop.activity.purchases;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.ToolBarActivity;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.willy.ratingbar.BaseRatingBar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class PurchaseEvaluationActivity extends ToolBarActivity {

    @BindView(R.id.rb_purchase_evaluate)
    BaseRatingBar rbPurchaseEvaluate;
    @BindView(R.id.iv_purchase_evaluation_driver_img)
    ImageView ivPurchaseEvaluationDriverImg;
    @BindView(R.id.tv_purchase_evaluation_driver_name)
    TextView tvPurchaseEvaluationDriverName;
    @BindView(R.id.tv_purchase_evaluate)
    TextView tvPurchaseEvaluate;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;

    /**
     * Order id taken from the "orderId" extra; it stays 0 when the extra is absent, and that 0 is
     * still sent with the evaluation.
     */
    private int oid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_evaluation);
        // Must follow setContentView so the views exist to be found, and must precede initData and
        // setListener, which both use the bound fields.
        ButterKnife.bind(this);
        initData();
        setListener();
    }

    private void initData()
    {
        oid = getIntent().getIntExtra("orderId", 0);
        tvPurchaseEvaluationDriverName.setText(getIntent().getStringExtra("driverName"));

    }
    private void setListener()
    {
        rbPurchaseEvaluate.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {

                showEvaluate(tvPurchaseEvaluate,rating);

                // Runs on every change, so the submit view keeps its highlighted background from
                // the first rating onward.
                tvEvaluate.setBackgroundResource(R.color.text_ff9f14);
            }
        });
    }
    @OnClick(R.id.tv_evaluate)
    public void onViewClicked() {
        if(rbPurchaseEvaluate.getRating() == 0)
        {
            ToastUtil.showToast("请先给骑手打分");
            return;
        }
        // The cast truncates a fractional rating, e.g. 3.5 is sent as 3.
        int orderRate = (int)rbPurchaseEvaluate.getRating();
        // The tag and the evaluation text are sent empty; only the order id and the score carry
        // data.
        requestEvaluation(oid,"",orderRate,"");
    }

    /**
     * Sets a label only for the whole ratings 1 to 5; any other value, such as 2.5 or 0, matches
     * no branch and leaves the previous text in place.
     */
    private void showEvaluate(TextView textView, float rating)
    {

        if(Float.compare(rating,1f)==0){
            textView.setText("很差");
        }else if(Float.compare(rating,2f)==0){
            textView.setText("差");
        }else if(Float.compare(rating,3f)==0){
            textView.setText("一般");
        }else if(Float.compare(rating,4f)==0){
            textView.setText("满意");
        }else if(Float.compare(rating,5f)==0){
            textView.setText("非常满意");
        }

    }

    private void requestEvaluation(int oid,String tag,int orderRate,String evluateContent)
    {

        CustomApplication.getRetrofitNew().evaluateRider(oid,tag,orderRate,evluateContent).enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if(jsonObject.optBoolean("success"))
                    {

                        ToastUtils.showShortToast(PurchaseEvaluationActivity.this,"评价成功");
                        finish();
                    }
                    else
                    {
                        // optString gives an empty string when errorMsg is missing, so the toast
                        // can be blank.
                        ToastUtils.showShortToast(PurchaseEvaluationActivity.this, jsonObject.optString("errorMsg"));
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object is only logged; the screen stays open and
                    // the user sees nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureResponse(Call<String> call, Throwable throwable) {

            }
        });
    }

}
