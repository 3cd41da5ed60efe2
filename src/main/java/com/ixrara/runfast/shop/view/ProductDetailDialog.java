/*
 * Displays one food item's details in a centered dialog: name, monthly sales, description, image,
 * discount and purchase-limit labels, minimum order, price with an optional struck-through
 * original, and main ingredient. The FoodBean and its list position are fixed at construction;
 * onCreate inflates the layout, binds views in initView, then fills them in initData. Items with
 * more than one sell standard or any sell option show a spec button that reports the position to
 * OnProductDetailDialogClickListener, while other items use the AddWidget wired to the given
 * OnAddClick. The caller later pushes new counts through refreshInterface or setNum, which do
 * nothing until the views exist.
 */
package com.ixrara.runfast.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.FoodBean;
import com.ixrara.runfast.shop.bean.GoodsSellStandardInfo;
import com.ixrara.runfast.shop.config.NetConfig;

import java.math.BigDecimal;

import org.xutils.x;

public class ProductDetailDialog extends Dialog {
    private Context context;
    private OnProductDetailDialogClickListener listener;
    private TextView tv_food_name;
    private TextView tv_food_sale;
    private RoundedImageView iv_product_head;
    private TextView tv_food_content;
    private TextView tv_food_price;
    private TextView tv_old_product_rmb;
    private TextView tv_old_product_price;
    private AddWidget add_widget;
    private TextView tv_detail_spec_num;
    private RelativeLayout layout_detail_spec;
    /**
     * Passed back unchanged when the spec button is tapped; the dialog uses it for nothing else.
     */
    private int goodClickPosition;
    private FoodBean foodBeanDetail;
    private AddWidget.OnAddClick onAddClick;
    private ImageView iv_detail_cancel;
    private TextView tv_detail_spec;
    private TextView tv_product_min_num;
    private TextView tv_material;
    private LinearLayout ll_act;
    private TextView tv_act;
    private TextView tv_product_gift_name;

    /**
     * Only stores the arguments; all view fields stay null until onCreate runs when the dialog is
     * first shown.
     */
    public ProductDetailDialog(Context context, FoodBean foodBeanDetail, int position, OnProductDetailDialogClickListener listener, AddWidget.OnAddClick onAddClick) {
        super(context);
        this.context = context;
        this.foodBeanDetail = foodBeanDetail;
        this.goodClickPosition = position;
        this.listener = listener;
        this.onAddClick = onAddClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_detail_product);
        initView();
        // initData needs the views that initView has just looked up, so the order of these two
        // calls matters.
        initData();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initData() {
        tv_food_name.setText(foodBeanDetail.getName() != null ? foodBeanDetail.getName() : "");
        tv_food_sale.setText("月售" + foodBeanDetail.getSalesnum());
        tv_food_content.setText(foodBeanDetail.getContent() != null ? foodBeanDetail.getContent() : "");
        x.image().bind(iv_product_head, "http://images.example/" + foodBeanDetail.getImgPath(), NetConfig.optionsLogoImage);
        //折扣
        if (foodBeanDetail.getGoodsSellStandardList() != null && foodBeanDetail.getGoodsSellStandardList().size() != 0) {
            // Every sell standard is visited in order, so a later standard overwrites the label
            // text and visibility set by an earlier one.
            for (int i = 0; i < foodBeanDetail.getGoodsSellStandardList().size(); i++) {
                if (foodBeanDetail.getGoodsSellStandardList().get(i).activityType != null) {
                    String actStr = "";
                    if (foodBeanDetail.getGoodsSellStandardList().get(i).activityType == 2) {
                        // Example: discount 0.85 times 10 gives 8.50, stripTrailingZeros leaves
                        // 8.5, and the label reads "8.5折起".
                        actStr = foodBeanDetail.getGoodsSellStandardList().get(i).discount.multiply(new BigDecimal(10)).stripTrailingZeros().toPlainString() + "折起";
                        tv_act.setVisibility(View.VISIBLE);
                        tv_act.setText(actStr);
                    } else if (foodBeanDetail.getGoodsSellStandardList().get(i).activityType == 3) {

                    } else if (foodBeanDetail.getGoodsSellStandardList().get(i).activityType == 4) {
                        actStr = "特价";

                        // For type 4 the text is stored but the label stays hidden while the
                        // activity row below is still shown.
                        tv_act.setVisibility(View.GONE);
                        tv_act.setText(actStr);
                    }
                    // Any non-null activityType shows the activity row, including type 3, which
                    // sets no text.
                    ll_act.setVisibility(View.VISIBLE);
                } else {
                    // A null activityType hides the row only when it is the sole standard; with
                    // several standards it leaves the visibility set earlier or by the layout.
                    if (foodBeanDetail.getGoodsSellStandardList().size() == 1){
                        tv_act.setVisibility(View.GONE);
                        ll_act.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            tv_act.setVisibility(View.GONE);
            ll_act.setVisibility(View.GONE);
        }
        //限购
        if (foodBeanDetail.getGoodsSellStandardList() != null && foodBeanDetail.getGoodsSellStandardList().size() != 0) {
            for (int i = 0; i < foodBeanDetail.getGoodsSellStandardList().size(); i++) {
                if (foodBeanDetail.getGoodsSellStandardList().get(i).isLimited != null) {
                    if (foodBeanDetail.getGoodsSellStandardList().get(i).isLimited == 1) {
                        String limitStr = "";
                        // Example: limitNum 2 gives "限购2份优惠"; when several standards are limited,
                        // the last one's text stays.
                        limitStr = "限购" + foodBeanDetail.getGoodsSellStandardList().get(i).limitNum + "份优惠";
                        tv_product_gift_name.setVisibility(View.VISIBLE);
                        tv_product_gift_name.setText(limitStr);
                    }
                }else{
                    if (foodBeanDetail.getGoodsSellStandardList().size() == 1){
                        tv_product_gift_name.setVisibility(View.GONE);
                    }
                }
            }
        }else{
            tv_product_gift_name.setVisibility(View.GONE);
        }
        // The minimum-order label appears only above 1, e.g. minNum 3 shows "3份起购".
        if (foodBeanDetail.getMinNum() > 1) {
            tv_product_min_num.setVisibility(View.VISIBLE);
            tv_product_min_num.setText(foodBeanDetail.getMinNum() + "份起购");
        } else {
            tv_product_min_num.setVisibility(View.GONE);
        }
        // Only items without specs or options bind AddWidget to onAddClick; for the others it is
        // left unbound and the count goes on the spec badge instead.
        if ((foodBeanDetail.getGoodsSellStandardList() != null && foodBeanDetail.getGoodsSellStandardList().size() > 1) || foodBeanDetail.getGoodsSellOptionList().size() > 0) {
            tv_detail_spec_num.setVisibility(foodBeanDetail.getSelectCount() == 0 ? View.GONE : View.VISIBLE);
            tv_detail_spec_num.setText("" + foodBeanDetail.getSelectCount());
        } else {
            add_widget.setData(onAddClick, foodBeanDetail);
        }
        // The same condition picks exactly one control to show: the spec button or the AddWidget.
        if ((foodBeanDetail.getGoodsSellStandardList() != null && foodBeanDetail.getGoodsSellStandardList().size() > 1) || foodBeanDetail.getGoodsSellOptionList().size() > 0) {
            layout_detail_spec.setVisibility(View.VISIBLE);
            add_widget.setVisibility(View.GONE);
            tv_detail_spec_num.setText("" + foodBeanDetail.getSelectCount());
            tv_detail_spec_num.setVisibility(foodBeanDetail.getSelectCount() > 0 ? View.VISIBLE : View.GONE);
        } else {
            layout_detail_spec.setVisibility(View.GONE);
            add_widget.setVisibility(View.VISIBLE);
        }
        // compareTo ignores scale, so 15.0 and 15.00 count as equal; e.g. price 20 and disprice 15
        // show 15 beside a struck-through 20, while equal prices show the price alone.
        if (foodBeanDetail.getDisprice() != null && foodBeanDetail.getDisprice().compareTo(foodBeanDetail.getPrice()) != 0) {
            tv_food_price.setText("" + foodBeanDetail.getDisprice());
            tv_old_product_price.setText("" + foodBeanDetail.getPrice());
            tv_old_product_rmb.setVisibility(View.VISIBLE);
            tv_old_product_price.setVisibility(View.VISIBLE);
        } else {
            tv_food_price.setText("" + foodBeanDetail.getPrice());
            tv_old_product_rmb.setVisibility(View.GONE);
            tv_old_product_price.setVisibility(View.GONE);
        }
        //setTextView划线
        tv_old_product_rmb.getPaint().setFlags(tv_old_product_rmb.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // OR-ing the flag keeps the paint's other flags, and it is applied whether or not the
        // original-price views are visible.
        tv_old_product_price.getPaint().setFlags(tv_old_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A missing ingredient, or the literal string "null" coming from the data, is shown as empty.
        tv_material.setText("主料:" + (foodBeanDetail.getMainIngredient() != null && !TextUtils.equals("null", foodBeanDetail.getMainIngredient()) ? foodBeanDetail.getMainIngredient() : ""));
    }

    private void initView() {
        tv_food_name = (TextView) findViewById(R.id.tv_food_name);
        tv_food_sale = (TextView) findViewById(R.id.tv_food_sale);
        tv_act = (TextView) findViewById(R.id.tv_act);
        tv_product_gift_name = (TextView) findViewById(R.id.tv_product_gift_name);
        iv_product_head = (RoundedImageView) findViewById(R.id.iv_product_head);
        tv_food_content = (TextView) findViewById(R.id.tv_food_content);
        tv_food_price = (TextView) findViewById(R.id.tv_food_price);
        tv_old_product_rmb = (TextView) findViewById(R.id.tv_old_product_rmb);//原价
        tv_old_product_price = (TextView) findViewById(R.id.tv_old_product_price);

        add_widget = (AddWidget) findViewById(R.id.add_widget);
        ll_act = (LinearLayout) findViewById(R.id.ll_act);
        tv_detail_spec_num = (TextView) findViewById(R.id.tv_detail_spec_num);
        iv_detail_cancel = (ImageView) findViewById(R.id.iv_detail_cancel);
        layout_detail_spec = (RelativeLayout) findViewById(R.id.layout_detail_spec);
        tv_product_min_num = (TextView) findViewById(R.id.tv_product_min_num);
        tv_material = (TextView) findViewById(R.id.tv_material);
        iv_detail_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only hides the dialog; the listeners and the item data stay as they
                // were.
                dismiss();
            }
        });
        layout_detail_spec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the stored position is reported; with no listener the tap does nothing.
                if (listener != null) listener.onProductDetailDialogClick(goodClickPosition);
            }
        });

    }


    public interface OnProductDetailDialogClickListener {
        void onProductDetailDialogClick(int clickPosition);
    }


    /**
     * Rebinds AddWidget to the new item and shows its selected count on the badge, hidden at zero;
     * it is skipped before onCreate and when no onAddClick was given, and foodItem is not stored,
     * so foodBeanDetail stays the constructed item.
     */
    public void refreshInterface(FoodBean foodItem) {
        if (tv_detail_spec_num != null && add_widget != null && onAddClick != null) {
            add_widget.setData(onAddClick, foodItem);
            tv_detail_spec_num.setText("" + foodItem.getSelectCount());
            tv_detail_spec_num.setVisibility(foodItem.getSelectCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the badge to the given count and hides it at zero or below; before the views are bound
     * it does nothing.
     */
    public void setNum(int specSelectNum) {
        if (tv_detail_spec_num != null) {
            tv_detail_spec_num.setText("" + specSelectNum);
            tv_detail_spec_num.setVisibility(specSelectNum > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
