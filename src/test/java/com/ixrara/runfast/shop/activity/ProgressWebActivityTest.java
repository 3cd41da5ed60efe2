/*
 * Opens the progress web screen with a url extra and checks that exact URL was loaded. It then
 * makes the page call finishWeb through the bridge and checks the call is answered once and the
 * screen finishes.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.NewProgressWebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressWebActivityTest {

    @Test
    public void loadsTheGivenPageAndClosesWhenThePageIsDone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgressWebActivity.class).putExtra("url", "https://h5.example/pages/activity/index");
        ProgressWebActivity activity = Robolectric.buildActivity(ProgressWebActivity.class, intent).setup().get();
        NewProgressWebView web = activity.findViewById(R.id.new_progress_web_view);
        assertEquals("https://h5.example/pages/activity/index", shadowOf(web).getLastLoadedUrl());

        // Collecting the answers in a list shows the handler replied exactly once, not merely that
        // it ran.
        List<String> answers = new ArrayList<>();
        web.callHandlerFromPage("finishWeb", "{}", answers::add);
        assertEquals(1, answers.size());
        assertTrue(activity.isFinishing());
    }
}
