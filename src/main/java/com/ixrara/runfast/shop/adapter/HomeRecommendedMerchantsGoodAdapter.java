/*
 * Supplies rows of recommended goods to an AdapterView, one per FoodBean. getView recycles rows
 * through a ViewHolder kept in the view tag, loads the item image with Picasso, and shows the name
 * plus a price taken from the bean's first sell standard. When that standard has a discount price,
 * the discount is shown as the main price and the regular price appears struck through. Otherwise
 * only the regular price shows.
 */
package com.ixrara.runfast.shop.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.FoodBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeRecommendedMerchantsGoodAdapter extends BaseAdapter {

    private List<FoodBean> foodBeanList;
    private Activity context;

    public HomeRecommendedMerchantsGoodAdapter(Activity context, List<FoodBean> foodBeanList) {
        this.context = context;
        this.foodBeanList = foodBeanList;
    }

    @Override
    public int getCount() {
        return foodBeanList == null ? 0 : foodBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return foodBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        FoodBean foodBean = foodBeanList.get(position);
        if (convertView == null){
            // With a null parent, the layout params declared on the row's XML root are not
            // applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_home_recommended_merchants_goods,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
           holder =(ViewHolder) convertView.getTag();
        }
        // RGB_565 uses two bytes per pixel and no alpha, which halves memory compared with
        // ARGB_8888. The same fallback drawable shows while loading and on error.
        Picasso.with(context)
                .load("https://img.storefront.example/" + foodBean.getImgPath())
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.icon_business_nearby)
                .error(R.drawable.icon_business_nearby)
                .into(holder.ivHomeRecommendedMerchantsGoodLogo);
        holder.tvHomeRecommendedMerchantsName.setText(foodBean.getName());
        // Adds the strike-through flag to the paint's other flags.
        holder.tvHomeRecommendedMerchantsOldPrice.getPaint().setFlags(holder.tvHomeRecommendedMerchantsOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only the first sell standard is read, so the list must hold at least one. A non-null
        // disprice marks a discount: disprice 8 with price 10 shows "¥8" next to a struck-through
        // "¥10".
        if (null != foodBean.getGoodsSellStandardList().get(0).disprice) {
            holder.tvHomeRecommendedMerchantsPrice.setText("¥" + foodBean.getGoodsSellStandardList().get(0).disprice);
            holder.tvHomeRecommendedMerchantsOldPrice.setText("¥" + foodBean.getGoodsSellStandardList().get(0).price);
            // Visibility is set in both branches because a recycled row may come from an item with
            // the other pricing case.
            holder.tvHomeRecommendedMerchantsOldPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvHomeRecommendedMerchantsPrice.setText("¥" + foodBean.getGoodsSellStandardList().get(0).price);
            holder.tvHomeRecommendedMerchantsOldPrice.setVisibility(View.GONE);
        }
        return convertView;
    }

  static  class  ViewHolder {
        @BindView(R.id.iv_home_recommended_merchants_good_logo)
        RoundedImageView ivHomeRecommendedMerchantsGoodLogo;
        @BindView(R.id.tv_home_recommended_merchants_name)
        TextView tvHomeRecommendedMerchantsName;
        @BindView(R.id.tv_home_recommended_merchants_price)
        TextView tvHomeRecommendedMerchantsPrice;
        @BindView(R.id.tv_home_recommended_merchants_old_price)
        TextView tvHomeRecommendedMerchantsOldPrice;

        /**
         * Binds the annotated fields from the row view once, when the row is first inflated.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

}
