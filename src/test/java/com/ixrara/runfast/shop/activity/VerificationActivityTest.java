/*
 * Checks that the verification screen loads its check page in a ProgressWebView and that, when the
 * page calls the finishVerify bridge handler, the activity finishes with RESULT_OK and an
 * isFourCode extra of "1".
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.ProgressWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {

    @Test
    public void finishingTheCheckOnThePageReturnsIsFourCode() {
        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        ProgressWebView page = activity.findViewById(R.id.progress_web_view);
        assertEquals("https://h5.shop.example/h5/index.html#/aliyuncode", shadowOf(page).getLastLoadedUrl());
        // The handler is driven with an empty JSON object, as the page would call it. The
        // page-side callback is ignored because only the activity's result is asserted.
        page.callHandlerFromPage("finishVerify", "{}", answer -> { });
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("isFourCode"));
    }
}
