/*
 * Feeds a list of order goods to an AdapterView, one row per FriendsPayOrderGoodsBean. getView
 * inflates a row only when no recycled view is passed in and caches the row's ViewHolder in the
 * view tag. On reuse it pulls the holder back from that tag, so each row view carries one holder.
 * Each bind fills the image, name, quantity, spec and price from the bean and hides the old-price
 * field, while the activity views keep whatever the layout gives them.
 */
package com.ixrara.runfast.shop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.order.FriendsPayOrderGoodsBean;
import com.ixrara.runfast.shop.config.NetConfig;

import java.util.List;

import org.xutils.x;

public class FriendsPayOrderGoodsAdapter extends BaseAdapter {

    private List<FriendsPayOrderGoodsBean> orderGoodsList;

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Activity context =null;

    public FriendsPayOrderGoodsAdapter(Activity context, List<FriendsPayOrderGoodsBean> orderGoodsList) {
        this.context = context;
        this.orderGoodsList = orderGoodsList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return orderGoodsList == null ? 0 : orderGoodsList.size();
    }

    @Override
    public FriendsPayOrderGoodsBean getItem(int position) {
        return orderGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendsPayOrderGoodsAdapter.ViewHolder holder = null;
        FriendsPayOrderGoodsBean bean = orderGoodsList.get(position);
        if (convertView == null){
            // With a null parent, the layout params declared on the row's XML root are not applied
            // against the list.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_order_detail_goods,null);
            holder = new FriendsPayOrderGoodsAdapter.ViewHolder(convertView);
            // Storing the holder in the tag is what lets the else branch find it again when this
            // view is recycled.
            convertView.setTag(holder);
        }else{
            holder = (FriendsPayOrderGoodsAdapter.ViewHolder) convertView.getTag();
        }

        // Set on every bind, since a recycled row may still carry whatever state its previous
        // position left.
        holder.rlFoodNew.setBackgroundResource(R.color.white);
        // The bean holds only a relative image path, which is appended to a fixed image host.
        String url = "https://img.storefront.example/"+bean.goodsImagesUrl;
        x.image().bind(holder.ivOrderDetailGoodImage, url, NetConfig.optionsLogoImage);
        holder.tvOrderDetailGoodName.setText(bean.goodsName);
        // Prefixes the count with x, so goodsCount 3 shows as "x3".
        holder.tvOrderDetailGoodNum.setText("x" +bean.goodsCount);

        holder.tvOrderDetailGoodSpec.setText(bean.goodsOptions);

        // stripTrailingZeros plus toPlainString drops needless decimals without switching to
        // exponent form. For example, 12.50 shows as "¥ 12.5", and 20.00 shows as "¥ 20" rather
        // than "2E+1".
        holder.tvOrderDetailGoodPrice.setText("¥ " + bean.goodsTotalPrice.stripTrailingZeros().toPlainString());

        // These goods never show an old price. It is hidden on each bind so a reused row cannot
        // show a stale one.
        holder.tvOrderDetailGoodOldPrice.setVisibility(View.GONE);

        return convertView;
    }


    /**
     * Holds the row's views. ButterKnife fills the annotated fields from the row view when the
     * constructor runs.
     */
    static class ViewHolder {
        @BindView(R.id.tv_order_detail_good_act)
        TextView tvOrderDetailGoodAct;
        @BindView(R.id.rl_food_new)
        RelativeLayout rlFoodNew;
        @BindView(R.id.iv_order_detail_goods_image)
        ImageView ivOrderDetailGoodImage;
        @BindView(R.id.tv_order_detail_good_name)
        TextView tvOrderDetailGoodName;
        @BindView(R.id.tv_order_detail_good_spec)
        TextView tvOrderDetailGoodSpec;
        @BindView(R.id.tv_order_detail_good_num)
        TextView tvOrderDetailGoodNum;
        @BindView(R.id.tv_order_detail_good_price)
        TextView tvOrderDetailGoodPrice;
        @BindView(R.id.tv_order_detail_good_old_price)
        TextView tvOrderDetailGoodOldPrice;
        @BindView(R.id.ll_order_act)
        LinearLayout llOrderAct;
        @BindView(R.id.iv_order_detail_good_act)
        ImageView ivOrderDetailGoodAct;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
