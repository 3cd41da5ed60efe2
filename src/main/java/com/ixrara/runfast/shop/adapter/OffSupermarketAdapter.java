/*
 * Feeds a ListView with discounted goods. Each row shows a logo, a title, an original price struck
 * through and drawn in three text sizes, and an activity price split into an integer view and a
 * decimal view. Rows are recycled through a ViewHolder that is stored in the view's tag and bound
 * by ButterKnife. Tapping a row opens WebJsBridgeActivity with the item's skip URL and a type flag
 * derived from skipType.
 */
package com.ixrara.runfast.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.WebJsBridgeActivity;
import com.ixrara.runfast.shop.bean.home.OffSupermarketGoodsInfo;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class OffSupermarketAdapter extends BaseAdapter {
    private ArrayList<OffSupermarketGoodsInfo> offSupermarketGoodsInfoList;
    private Context context;


    public OffSupermarketAdapter(Context context, ArrayList<OffSupermarketGoodsInfo> offSupermarketGoodsInfoList) {
        this.context = context;
        this.offSupermarketGoodsInfoList = offSupermarketGoodsInfoList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not called for it.
        return offSupermarketGoodsInfoList == null ? 0 : offSupermarketGoodsInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return offSupermarketGoodsInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        final OffSupermarketGoodsInfo offSupermarketGoodsInfo = offSupermarketGoodsInfoList.get(i);
        if (view == null) {
            // The layout is inflated without a parent, so the layout_* attributes on the root of
            // the item layout are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_off_supermarket, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row reuses the holder stored in its tag, so no new id lookups happen.
            holder = (ViewHolder) view.getTag();
        }
        Picasso.with(context).load(offSupermarketGoodsInfo.pictrueUrl).config(Bitmap.Config.RGB_565).fit().into(holder.ivOffSupermarketLogo);
        if (offSupermarketGoodsInfo.goodsPrice != null) {
            // Rounded half-up to two decimals. Example: "12.5" becomes "¥12.50", "12.345" "¥12.35".
            String price = "¥" + new BigDecimal(offSupermarketGoodsInfo.goodsPrice).setScale(2, RoundingMode.HALF_UP).toString();
            // Converts any full-width characters in the string to half-width. ToDBC is shown
            // below.
            price = ToDBC(price);
            SpannableStringBuilder ssb = new SpannableStringBuilder(price);
            // The three spans split the string into the currency sign, the integer digits and the
            // point with its decimals, with text sizes 22, 25 and 21 px. Example: for "¥12.50",
            // "¥" is drawn at 22, "12" at 25 and ".50" at 21. The ClickableSpans only restyle the
            // text, since their onClick bodies are empty.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.text_a7a7a7)); // 此处设置文字颜色
                    ds.setTextSize(22);
                    ds.setUnderlineText(false); // 去下划线
                }

                @Override
                public void onClick(View view) {

                }
            }, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.text_a7a7a7)); // 此处设置文字颜色
                    ds.setTextSize(25);
                    ds.setUnderlineText(false); // 去下划线
                }

                @Override
                public void onClick(View view) {

                }
            }, 1, price.lastIndexOf("."), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.text_a7a7a7)); // 此处设置文字颜色
                    ds.setTextSize(21);
                    ds.setUnderlineText(false); // 去下划线
                }

                @Override
                public void onClick(View view) {

                }
            }, price.lastIndexOf("."), price.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvSupermarketOldPrice.setMovementMethod(LinkMovementMethod.getInstance());//如果希望TextView的ClickableSpan有效,需要开启该方法
            holder.tvSupermarketOldPrice.setText(ssb);
            // Adds the strike-through flag to the paint's other flags.
            holder.tvSupermarketOldPrice.getPaint().setFlags(holder.tvSupermarketOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // The text is cleared so that a recycled row does not keep the previous item's price.
            holder.tvSupermarketOldPrice.setText("");
        }
        if (offSupermarketGoodsInfo.goodsActivityPrice != null) {
            // The activity price, rounded half-up to two decimals, is split at the point into an
            // integer part and a decimal part with its point. Example: "8" gives "8" and ".00".
            holder.tvSupermarketPrice.setText(new BigDecimal(offSupermarketGoodsInfo.goodsActivityPrice).setScale(2, RoundingMode.HALF_UP).toString().substring(0, new BigDecimal(offSupermarketGoodsInfo.goodsActivityPrice).setScale(2, RoundingMode.HALF_UP).toString().lastIndexOf(".")));
            holder.tvSupermarketPriceDecimal.setText(new BigDecimal(offSupermarketGoodsInfo.goodsActivityPrice).setScale(2, RoundingMode.HALF_UP).toString().substring(new BigDecimal(offSupermarketGoodsInfo.goodsActivityPrice).setScale(2, RoundingMode.HALF_UP).toString().lastIndexOf(".")));
        } else {
            // Both parts are cleared for the same recycling reason.
            holder.tvSupermarketPrice.setText("");
            holder.tvSupermarketPriceDecimal.setText("");
        }
        holder.tvOffSupermarketName.setText(offSupermarketGoodsInfo.advertisingTitle);
        // A new listener is set on every bind and captures this row's item, so a reused view never
        // opens the previous item.
        holder.rlOffSupermarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebJsBridgeActivity.class);
                // A skipType of 1 sends type 1. Any other value sends type 2. The URL is passed
                // the same way in both cases.
                if (offSupermarketGoodsInfo.skipType == 1) {
                    intent.putExtra("type", 1);
                    intent.putExtra("url", offSupermarketGoodsInfo.skipUrl);
                } else {
                    intent.putExtra("type", 2);
                    intent.putExtra("url", offSupermarketGoodsInfo.skipUrl);
                }
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * The fields are assigned by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_off_supermarket_logo)
        ImageView ivOffSupermarketLogo;
        @BindView(R.id.tv_off_supermarket_name)
        TextView tvOffSupermarketName;
        @BindView(R.id.rl_off_supermarket)
        RelativeLayout rlOffSupermarket;
        @BindView(R.id.tv_supermarket_price)
        TextView tvSupermarketPrice;
        @BindView(R.id.tv_supermarket_price_decimal)
        TextView tvSupermarketPriceDecimal;
        @BindView(R.id.tv_supermarket_old_symbol)
        TextView tvSupermarketOldSymbol;
        @BindView(R.id.tv_supermarket_old_price)
        TextView tvSupermarketOldPrice;
        @BindView(R.id.tv_supermarket_old_price_decimal)
        TextView tvSupermarketOldPriceDecimal;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * 全角转半角
     *
     * @param input String.
     * @return 半角字符串
     */

    public static String ToDBC(String input) {

        // Works on a copy of the characters and maps each one on its own. A null input throws
        // NullPointerException. Example: full-width 'Ａ' (65313) becomes 65313 - 65248 = 65, which
        // is 'A'.
        char[] c = input.toCharArray();

        for (int i = 0; i < c.length; i++) {

            if (c[i] == 12288) {//全角空格为12288，半角空格为32

                c[i] = (char) 32;

                continue;

            }

            // The bounds are exclusive, so only 65281 to 65374 are shifted. Every other character
            // is left unchanged.
            if (c[i] > 65280 && c[i] < 65375)//其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248

                c[i] = (char) (c[i] - 65248);

        }

        return new String(c);

    }

}
