/*
 * Opens EvaluateAuditWebActivity, checks the rules page it loads, and calls its getApp handler as
 * the page would to confirm that the answer marks the app.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixrara.runfast.shop.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvaluateAuditWebActivityTest {

    @Test
    public void rulesPageLearnsItRunsInTheApp() {
        EvaluateAuditWebActivity activity = Robolectric.buildActivity(EvaluateAuditWebActivity.class).setup().get();
        BridgeWebView web = activity.findViewById(R.id.bridge_web_view);
        assertEquals("https://redenvelopes.platform.example/pages/pingjiaRules/pingjiaRules", shadowOf(web).getLastLoadedUrl());

        List<String> answers = new ArrayList<>();
        // Each reply from the handler is added to answers, so the first entry is the JSON with
        // isApp set to the string 1.
        web.callHandlerFromPage("getApp", "", answers::add);
        assertEquals("{\"isApp\":\"1\"}", answers.get(0));
    }
}
