/*
 * Boots the app as a launcher tap would, under Robolectric with native graphics, while StubServer
 * answers the app's requests. The launch intent's activity is built and resumed, then the main
 * looper runs in 100 ms steps until that screen starts another one, which is built the same way.
 * When a screen opens nothing within 4 s of looper time, its view tree is printed and its window
 * is drawn into a PNG. dumpCounter prints the countdown text every second.
 */
package com.ixrara.runfast.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * "Starts the app" on the Robolectric host: starts the backend stand-in, launches the manifest's MAIN/LAUNCHER
 * activity, runs the main looper on and follows each screen it opens, prints what is on screen and saves a
 * screenshot. Not matched by surefire's default includes, so plain `mvn test` skips it.
 *   mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

  @Test
  public void launch() throws Exception {
    StubServer.start();
    android.content.Context app = RuntimeEnvironment.getApplication();
    // The intent names this package's activity with the MAIN action and LAUNCHER category; null
    // means the manifest has none.
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (intent == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
    Activity activity = null;
    while (intent != null) {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      // setup() runs create, start, resume and visible, so the screen is showing before the looper
      // runs.
      activity = Robolectric.buildActivity(cls, intent).setup().get();
      System.out.println("== started " + cls.getName() + " (\"" + activity.getTitle() + "\")");
      // Cleared so the looper loop below ends only on an intent started by this activity.
      intent = null;
      dumpCounter(activity);
      for (int i = 0; i < 40 && intent == null; i++) { // up to 4 s of the main looper's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Takes the oldest started intent off the shadow's queue; a non-null intent ends the wait,
        // and the outer loop builds that activity next.
        intent = shadowOf(activity).getNextStartedActivity();
        // With i counting 100 ms steps, i = 9, 19, 29 and 39 print after each full second.
        if (i % 10 == 9) dumpCounter(activity);
      }
    }
    View decor = activity.getWindow().getDecorView();
    dump(activity.findViewById(android.R.id.content), "  ");
    // The bitmap takes the decor view's current width and height.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    // The PNG goes into the directory named by the screenshotDir system property, or into target
    // when that is unset.
    File png = new File(System.getProperty("screenshotDir", "target"), "app.png");
    try (FileOutputStream os = new FileOutputStream(png)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, os); }
    System.out.println("== screenshot: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
  }

  private static void dumpCounter(Activity activity) {
    View counter = activity.findViewById(R.id.start_skip_count_down);
    if (counter instanceof TextView) System.out.println("   " + ((TextView) counter).getText());
  }

  private static void dump(View v, String indent) {
    // Views without an id print no name; other views print the entry name of their id.
    String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    // Invisible and gone views are both marked hidden, and children print two spaces deeper than
    // their parent.
    System.out.println(indent + v.getClass().getSimpleName() + id + text + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
  }
}
