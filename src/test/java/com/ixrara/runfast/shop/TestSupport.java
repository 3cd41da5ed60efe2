package com.ixrara.runfast.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixrara.runfast.shop.bean.user.UserInfo;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the tests share: running the main looper until the stand-in answered, a logged-in user, the next screen. */
public final class TestSupport {

    private TestSupport() {
    }

    /** runs the main looper (and its clock) until the condition holds, 10 s at most */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is wall-clock time, not looper time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            // Each step moves the looper clock by 10 ms, so posted and delayed callbacks run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // The sleep gives work on other threads real time to finish before the next check.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** the stand-in's user with this id and token, saved as the app's login does */
    public static void login(int id, String token) {
        UserInfo user = new UserInfo();
        // Only the id is set. Every other field keeps its default.
        user.id = id;
        UserService.saveUserInfo(user);
        SharePreferenceUtil.getInstance().putStringValue("token", token);
        SharePreferenceUtil.getInstance().putStringValue("agentId", "1");
    }

    /** the screen the activity opened last, started as Android would start it */
    public static Activity next(Activity from) {
        // Each call takes the next queued intent, so a second call returns a later one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen opened");
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
