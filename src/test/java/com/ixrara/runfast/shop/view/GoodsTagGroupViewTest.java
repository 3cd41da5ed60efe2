/*
 * Checks GoodsTagGroupView with five tags in a 200-pixel-wide container. Its flexLayout gets one
 * child per tag, each text colour follows the tag's style, a toggle icon appears when the tags
 * overflow one line, and a click on ll_tags makes the tag area taller. Setting an empty list then
 * hides the toggle. Native graphics mode gives text real widths, which the overflow depends on.
 */
package com.ixrara.runfast.shop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsTagGroupViewTest {

    @Test
    public void tagsThatOverflowOneLineFoldAndUnfold() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsTagGroupView tags = new GoodsTagGroupView(activity);
        activity.setContentView(tags, new FrameLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Child 0 has style 1 and child 2 has style 3; these are the two colours checked below.
        List<TagBean> list = new Gson().fromJson("[{\"style\":1,\"name\":\"招牌\"},{\"style\":2,\"name\":\"微辣\"},{\"style\":3,\"name\":\"销量第一\"},"
                + "{\"style\":1,\"name\":\"新品上市\"},{\"style\":2,\"name\":\"回头客推荐\"}]", new TypeToken<List<TagBean>>() {
        }.getType());
        tags.setData(list);
        // Runs the work the view posted on the main looper, so the children and the toggle's state
        // exist before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup flex = tags.findViewById(R.id.flexLayout);
        assertEquals(5, flex.getChildCount());
        assertEquals(activity.getColor(R.color.color_d15964), ((TextView) flex.getChildAt(0)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.saddlebrown), ((TextView) flex.getChildAt(2)).getCurrentTextColor());
        assertEquals(View.VISIBLE, tags.findViewById(R.id.iv_toggle).getVisibility());
        // The folded height is recorded first, so the click can be shown to increase it.
        int folded = flex.getLayoutParams().height;
        tags.findViewById(R.id.ll_tags).performClick();
        assertTrue(flex.getLayoutParams().height > folded);

        tags.setData(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, tags.findViewById(R.id.iv_toggle).getVisibility());
    }
}
