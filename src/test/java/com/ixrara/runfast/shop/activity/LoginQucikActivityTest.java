/*
 * Drives the quick-login screen against the stub server, which is started before each test. The
 * login helper opens the screen, types a mobile and password, and taps login; each test then
 * checks the outcome. A normal login finishes the screen, opens the main screen and stores the
 * user and token. A relogin finishes without starting anything, and an empty password is refused
 * with a toast while the screen stays open.
 */
package com.ixrara.runfast.shop.activity;

import static com.ixrara.runfast.shop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginQucikActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    /**
     * Returns right after the click while the login may still be in progress, so callers use
     * waitFor before checking the result.
     */
    private LoginQucikActivity login(boolean isRelogin, String mobile, String password) {
        // The isRelogin extra picks the outcome: false leads on to the main screen, and true only
        // closes this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginQucikActivity.class).putExtra("isRelogin", isRelogin);
        LoginQucikActivity activity = Robolectric.buildActivity(LoginQucikActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
        return activity;
    }

    @Test
    public void theRightPasswordLogsInAndOpensMain() {
        LoginQucikActivity activity = login(false, "13800000001", "123456");
        waitFor(activity::isFinishing);
        assertTrue(TestSupport.next(activity) instanceof MainActivity);
        // Mobile 13800000001 logs in as user 1 with token token-user-1, which is what the stored
        // values are compared with.
        assertEquals(1, UserService.getUserInfo(activity).id);
        assertEquals("token-user-1", SharePreferenceUtil.getInstance().getStringValue("token"));
    }

    @Test
    public void anEmptyPasswordIsRefused() {
        LoginQucikActivity activity = login(false, "13800000001", "");
        // The refusal is asserted straight after the click with no waiting, so the toast must
        // already be shown when the click returns.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aReloginOnlyReturnsToTheCaller() {
        LoginQucikActivity activity = login(true, "13800000002", "123456");
        waitFor(activity::isFinishing);
        // A relogin returns to whoever opened it, so no next activity is recorded. Mobile
        // 13800000002 resolves to user 2.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, UserService.getUserInfo(activity).id);
    }
}
