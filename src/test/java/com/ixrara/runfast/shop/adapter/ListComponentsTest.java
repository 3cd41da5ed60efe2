/*
 * Robolectric tests for the adapters and custom views of the shop, search and home screens, each
 * run on a bare Activity built fresh before every test. bind attaches an adapter to a RecyclerView
 * with a LinearLayoutManager and forces a layout, so rows exist as children that text and tags can
 * read. Other tests call getView, measure and layout themselves. Widths stored in
 * SharePreferenceUtil are read by the adapters and layout managers while they bind and lay out, so
 * tests store them first. The clicked list collects whatever the item listeners report.
 */
package com.ixrara.runfast.shop.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.text.InputFilter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.PreferredBean;
import com.ixrara.runfast.shop.bean.SearchBusinessInfo;
import com.ixrara.runfast.shop.activity.WebJsBridgeActivity;
import com.ixrara.runfast.shop.bean.home.AdvertInfo;
import com.ixrara.runfast.shop.bean.home.Footprint;
import com.ixrara.runfast.shop.bean.home.NearByBusinessInfo;
import com.ixrara.runfast.shop.bean.home.NearByFootprintBusinessInfo;
import com.ixrara.runfast.shop.bean.home.OffSupermarketGoodsInfo;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.ixrara.runfast.shop.view.AmountEditText;
import com.ixrara.runfast.shop.view.FlowLayoutManager;
import com.ixrara.runfast.shop.view.SingleLineFlowLayout;
import com.ixrara.runfast.shop.view.TextImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** the shop, search and home list components, each bound by a RecyclerView (or a field) of a screen */
@RunWith(RobolectricTestRunner.class)
public class ListComponentsTest {

    private Activity host;
    /**
     * JUnit makes a new test instance for each test, so the list starts empty in every test.
     */
    private final List<Object> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RecyclerView bind(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Measuring with unspecified specs and then laying out at 1080x1920 creates the child
        // views. Only rows that fit in that height become children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static PreferredBean bean(String name, String value, int businessId) {
        PreferredBean bean = new PreferredBean();
        bean.name = name;
        bean.configValue = value;
        bean.businessId = businessId;
        return bean;
    }

    /**
     * row is a child index, not an adapter position. The two match only while the list is scrolled
     * to the top, as it is after bind.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** a shop with seven full-reduction tiers, then a 减配送费 tag */
    private static final String TIERED_SHOP = "{\"id\":7,\"distance\":\"1200\",\"deliveryFee\":2,\"activityList\":[{\"ptype\":1,\"fullLessList\":["
            + "{\"full\":20,\"less\":5},{\"full\":40,\"less\":12},{\"full\":60,\"less\":18},{\"full\":80,\"less\":25},"
            + "{\"full\":100,\"less\":32},{\"full\":150,\"less\":50},{\"full\":200,\"less\":70}]},{\"ptype\":5}]}";

    /**
     * Children of the activity row that have no tv_act_text view are skipped, so only tag texts
     * are returned, in order.
     */
    private static List<String> tags(View card) {
        RecyclerView row = card.findViewById(R.id.rv_home_business_contain_act);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView tag = row.getChildAt(i).findViewById(R.id.tv_act_text);
            if (tag != null) tags.add(tag.getText().toString());
        }
        return tags;
    }

    @Test
    public void tiersSplitOverThreeRowsKeepTheTagsAfterThem() {
        // the glyph and row widths the home page measures and keeps
        String[] keys = {"width", "character", "digit", "charWidth", "vertical", "margins", "ivActAll"};
        // Each key gets the width at the same index, for example "width" 300 and "margins" 20. The
        // value is stored before binding, because the adapters read it while splitting tiers into
        // rows.
        int[] widths = {300, 22, 12, 6, 6, 20, 30};
        for (int i = 0; i < keys.length; i++) SharePreferenceUtil.getInstance().putIntValue(keys[i], widths[i]);
        Gson gson = new Gson();
        Footprint day = new Footprint();
        // The same shop JSON feeds three adapters. The footprint card sits inside
        // ll_footprint_contain of the footprint row, one level deeper than the others.
        day.data.add(gson.fromJson(TIERED_SHOP, NearByFootprintBusinessInfo.class));
        List<View> cards = Arrays.asList(
                bind(new BusinessChartsAdapter(host, Arrays.asList(gson.fromJson(TIERED_SHOP, NearByBusinessInfo.class)))).getChildAt(0),
                bind(new BusinessRecommendAdapter(host, Arrays.asList(gson.fromJson(TIERED_SHOP, NearByBusinessInfo.class)))).getChildAt(0),
                ((ViewGroup) bind(new FootprintAdapter(host, Arrays.asList(day))).getChildAt(0).findViewById(R.id.ll_footprint_contain)).getChildAt(0));
        for (View card : cards) {
            // Seven tiers become three rows: the first three tiers on one line, then four tiers as
            // two lines of two joined by a newline, with " | " between tiers. The ptype 5 tag
            // comes after the tier rows.
            assertEquals(Arrays.asList("20减5 | 40减12 | 60减18", "80减25 | 100减32\n150减50 | 200减70", "减配送费"), tags(card));
        }
    }

    @Test
    public void aFeeBelowOneIsShownNotFreeDelivery() {
        // A deliveryFee of 0.5 is below 1 but above 0. The search and recommend rows each show it
        // in their own format, "¥0.5", rather than as free delivery.
        String shop = "{\"id\":7,\"distance\":\"1200\",\"deliveryFee\":0.5}";
        Gson gson = new Gson();
        RecyclerView search = bind(new SearchBusinessAdapter(Arrays.asList(gson.fromJson(shop, SearchBusinessInfo.class)), host));
        assertEquals("配送费 ¥0.5", text(search, 0, R.id.tv_home_business_shipping_price));
        RecyclerView recommended = bind(new BusinessRecommendAdapter(host, Arrays.asList(gson.fromJson(shop, NearByBusinessInfo.class))));
        assertEquals("配送费约¥0.5", text(recommended, 0, R.id.tv_home_business_shipping_price));
    }

    @Test
    public void heatSearchRanksKeywordsAndReportsTheTappedOne() {
        List<PreferredBean> words = new ArrayList<>();
        // Keywords 1 to 5 get values 10 - i, so 9 down to 5. Row 4 shows rank "5", and row 0 shows
        // a popularity built from its value 9.
        for (int i = 1; i <= 5; i++) words.add(bean("关键词" + i, String.valueOf(10 - i), 0));
        RecyclerView list = bind(new HeatSearchAdapter(words, host, clicked::add));
        assertEquals("5", text(list, 4, R.id.tv_heat_number));
        assertEquals("人气值9万", text(list, 0, R.id.tv_popularity));
        // Row 2 holds i = 3, so the listener reports that keyword's name.
        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList("关键词3"), clicked);
    }

    @Test
    public void preferredShopsShowSalesOrOrdersAndReportTheShop() {
        // Two shops with values 520 and 310 and business ids 101 and 102.
        List<PreferredBean> shops = Arrays.asList(bean("老王面馆", "520", 101), bean("川味小厨", "310", 102));
        PreferredAdapter.OnItemClickListener listener = new PreferredAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int businessId) {
                clicked.add(businessId);
            }

            @Override
            public void onItemKeywordsClick(String keywords) {
            }
        };
        // The third constructor argument picks the label: 0 puts the value after a sales prefix,
        // and 1 puts it before an order suffix. Clicking row 1 reports its businessId, 102.
        assertEquals("月售520", text(bind(new PreferredAdapter(shops, host, 0, listener)), 0, R.id.tv_label));
        RecyclerView list = bind(new PreferredAdapter(shops, host, 1, listener));
        assertEquals("310人下单", text(list, 1, R.id.tv_label));
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(102), clicked);
    }

    @Test
    public void bannerPagesAreAdvertImagesMarkedWhenGif() {
        AdvertInfo gif = new AdvertInfo();
        // Type 9 with a .gif image. The first banner page is expected to be a TextImageView rather
        // than a plain image.
        gif.type = 9;
        gif.adImages = "ad/1.gif";
        AdvertInfo plain = new AdvertInfo();
        plain.adImages = "ad/2.png";
        RecyclerView list = bind(new ImageAdapter(host, Arrays.asList(gif, plain)));
        assertTrue(list.getChildAt(0) instanceof TextImageView);
    }

    @Test
    public void amountFieldKeepsItsOwnFilterAndDigits() {
        AmountEditText amount = new AmountEditText(host);
        // The filters are replaced with an empty array, and then 55 digits are set. Only 50
        // remain, so the field's own length limit survives setFilters.
        amount.setFilters(new InputFilter[0]);
        amount.setText("1234567890123456789012345678901234567890123456789012345");
        assertEquals(50, amount.getText().length());
    }

    /**
     * Adds four children: three of 100x40 and a final 60x40 tagged "More". alignRight is set
     * before any child is added.
     */
    private SingleLineFlowLayout line(boolean alignRight) {
        SingleLineFlowLayout line = new SingleLineFlowLayout(host);
        line.alignRight = alignRight;
        for (int i = 0; i < 4; i++) {
            View child = new View(host);
            if (i == 3) child.setTag("More");
            line.addView(child, new ViewGroup.MarginLayoutParams(i == 3 ? 60 : 100, 40));
        }
        return line;
    }

    @Test
    public void singleLineFlowLayoutEndsTheLineWithMoreWhereChildrenOverflow() {
        SingleLineFlowLayout line = line(false);
        // Ten pixels of padding on each side leave 280 of 300 for children. Measuring twice checks
        // that a second pass gives the same result.
        line.setPadding(10, 10, 10, 10);
        for (int pass = 0; pass < 2; pass++) {
            line.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        }
        line.layout(0, 0, 300, 60);
        // The children need 100+100+100+60 = 360, which overflows 280. One 100 child is dropped,
        // leaving three, and the last child ends at 300 - 10 = 290.
        assertEquals(3, line.getChildCount());
        assertEquals(300, line.getMeasuredWidth());
        assertEquals(60, line.getMeasuredHeight());
        assertEquals(290, line.getChildAt(2).getRight());

        SingleLineFlowLayout right = line(true);
        right.measure(View.MeasureSpec.makeMeasureSpec(280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        right.layout(0, 0, 280, 40);
        // With right alignment the three kept children take 100+100+60 = 260 of 280, so the row
        // starts at 280 - 260 = 20 and ends at 280.
        assertEquals(20, right.getChildAt(0).getLeft());
        assertEquals(280, right.getChildAt(2).getRight());
    }

    /**
     * The row width 300 is stored in preferences for the layout manager. Each item is abs(width)
     * by 40, and a negative width marks that item GONE.
     */
    private RecyclerView flow(boolean oneRow, int... widths) {
        SharePreferenceUtil.getInstance().putIntValue("width", 300);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new FlowLayoutManager(oneRow));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(host)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(Math.abs(widths[position]), 40));
                holder.itemView.setVisibility(widths[position] < 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public int getItemCount() {
                return widths.length;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 200);
        return list;
    }

    @Test
    public void flowLayoutManagerShowsTheFirstRowWhateverItsFirstAndLastItems() {
        // A 300-wide first item fills the whole row alone. In the second case the third item is
        // GONE, so two children are laid out.
        assertEquals(1, flow(true, 300, 100).getChildCount()); // the first item fills the row
        assertEquals(2, flow(false, 100, 100, -100).getChildCount()); // the last item is gone
    }

    @Test
    public void supermarketGoodsShowTheActivityPriceAndOpenTheMallPage() {
        OffSupermarketGoodsInfo goods = new OffSupermarketGoodsInfo();
        goods.advertisingTitle = "鲜牛奶";
        goods.goodsPrice = "12.5";
        // The activity price 8 is split into an integer part and a two-digit decimal, ".00". The
        // click passes skipType and skipUrl to WebJsBridgeActivity as "type" and "url".
        goods.goodsActivityPrice = "8";
        goods.skipType = 1;
        goods.skipUrl = "https://mall.example/goods/1";
        View row = new OffSupermarketAdapter(host, new ArrayList<>(Arrays.asList(goods))).getView(0, null, new ListView(host));
        assertEquals("鲜牛奶", ((TextView) row.findViewById(R.id.tv_off_supermarket_name)).getText().toString());
        assertEquals("8", ((TextView) row.findViewById(R.id.tv_supermarket_price)).getText().toString());
        assertEquals(".00", ((TextView) row.findViewById(R.id.tv_supermarket_price_decimal)).getText().toString());
        row.findViewById(R.id.rl_off_supermarket).performClick();
        Intent mall = shadowOf(host).getNextStartedActivity();
        assertEquals(WebJsBridgeActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals(1, mall.getIntExtra("type", 0));
        assertEquals("https://mall.example/goods/1", mall.getStringExtra("url"));
    }

    @Test
    public void supermarketPricesAreRoundedAndNotLeftOnAReusedRow() {
        OffSupermarketGoodsInfo goods = new OffSupermarketGoodsInfo();
        // Prices are shown rounded to two places: 12.345 gives "¥12.35", and 8.125 splits into "8"
        // and ".13".
        goods.goodsPrice = "12.345";
        goods.goodsActivityPrice = "8.125";
        OffSupermarketAdapter adapter = new OffSupermarketAdapter(host, new ArrayList<>(Arrays.asList(goods, new OffSupermarketGoodsInfo())));
        ListView list = new ListView(host);
        View row = adapter.getView(0, null, list);
        assertEquals("¥12.35", ((TextView) row.findViewById(R.id.tv_supermarket_old_price)).getText().toString());
        assertEquals("8", ((TextView) row.findViewById(R.id.tv_supermarket_price)).getText().toString());
        assertEquals(".13", ((TextView) row.findViewById(R.id.tv_supermarket_price_decimal)).getText().toString());
        // the row scrolled off and reused for goods without prices
        adapter.getView(1, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_supermarket_old_price)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_supermarket_price)).getText().toString());
    }
}
