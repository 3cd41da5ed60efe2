/*
 * Tests ProductDetailDialog built from FoodBean JSON parsed by Gson. show passes the activity, the
 * value 3, specClicks::add as the spec row's listener and null as the last callback. One test
 * covers a single-standard product and its add widget, including a product with no standard list.
 * The other covers a product with several standards, where the spec row replaces the add widget.
 */
package com.ixrara.runfast.shop.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.FoodBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailDialogTest {

    /**
     * JUnit creates a new test object for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private ProductDetailDialog show(String json, List<Integer> specClicks) {
        FoodBean food = new Gson().fromJson(json, FoodBean.class);
        ProductDetailDialog dialog = new ProductDetailDialog(activity, food, 3, specClicks::add, null);
        dialog.show();
        return dialog;
    }

    private static String text(ProductDetailDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void singleSpecProductIsAddedFromItsMinimum() {
        ProductDetailDialog d = show("{\"name\":\"牛肉面\",\"salesnum\":88,\"minNum\":2,\"price\":18,\"disprice\":15,\"mainIngredient\":\"null\","
                + "\"goodsSellStandardList\":[{\"price\":18,\"disprice\":15,\"activityType\":2,\"discount\":0.85,\"isLimited\":1,\"limitNum\":2}],\"goodsSellOptionList\":[]}", new ArrayList<>());
        assertEquals("月售88", text(d, R.id.tv_food_sale));
        // A discount of 0.85 is shown as 8.5.
        assertEquals("8.5折起", text(d, R.id.tv_act));
        assertEquals("限购2份优惠", text(d, R.id.tv_product_gift_name));
        assertEquals("2份起购", text(d, R.id.tv_product_min_num));
        assertEquals("15", text(d, R.id.tv_food_price));
        assertEquals("18", text(d, R.id.tv_old_product_price));
        // A mainIngredient of the text "null" leaves the label with nothing after the colon.
        assertEquals("主料:", text(d, R.id.tv_material));
        assertEquals(View.GONE, d.findViewById(R.id.layout_detail_spec).getVisibility());
        ViewGroup add = d.findViewById(R.id.add_widget);
        // Child 2 adds, child 1 shows the count and child 0 subtracts. Adding from zero jumps
        // straight to minNum, 2, and a single subtract then hides the count.
        add.getChildAt(2).performClick();
        assertEquals("2", ((TextView) add.getChildAt(1)).getText().toString());
        add.getChildAt(0).performClick();
        assertEquals(View.GONE, add.getChildAt(1).getVisibility());

        // A product with no goodsSellStandardList still shows the add widget. This second dialog
        // opens while the first is still showing.
        d = show("{\"name\":\"米饭\",\"price\":2,\"goodsSellOptionList\":[]}", new ArrayList<>()); // no standard list
        assertEquals(View.VISIBLE, d.findViewById(R.id.add_widget).getVisibility());
    }

    @Test
    public void productWithSpecsOpensTheSpecChoice() {
        List<Integer> specClicks = new ArrayList<>();
        ProductDetailDialog d = show("{\"name\":\"奶茶\",\"price\":12,\"selectCount\":1,"
                + "\"goodsSellStandardList\":[{\"price\":12},{\"price\":15}],\"goodsSellOptionList\":[\"冰\"]}", specClicks);
        assertEquals(View.GONE, d.findViewById(R.id.add_widget).getVisibility());
        assertEquals("1", text(d, R.id.tv_detail_spec_num));
        d.findViewById(R.id.layout_detail_spec).performClick();
        // One click on the spec row calls the listener once, with the same 3 that show passed in.
        assertEquals(java.util.Collections.singletonList(3), specClicks);
    }
}
