/*
 * Drives the launcher under Robolectric. It reads the labels' views right after setup, then
 * advances the main looper's clock to check when the browser is started and that it is started
 * only once.
 */
package com.mibenia.BB_Browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/* Starts the app as Android would: the launcher shows its labels, then opens the browser. */
@RunWith(RobolectricTestRunner.class)
public class Screen1Test
{
  @Test
  public void showsItsLabelsThenOpensTheBrowserOnceAfterThreeSeconds()
  {
    Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
    assertEquals("Web Browser", ((TextView)screen.Label1.getView()).getText().toString());
    assertEquals("Loading...", ((TextView)screen.Label2.getView()).getText().toString());

    ShadowActivity shadow = shadowOf(screen);
    // Just before the 3000 ms interval ends, no activity may have started.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
    assertNull(shadow.getNextStartedActivity());
    // 200 ms more crosses 3000 ms, so exactly one start is expected, and it must name the browser
    // class.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    Intent intent = shadow.getNextStartedActivity();
    assertEquals(browser.class.getName(), intent.getComponent().getClassName());
    // Thirty more seconds must bring no second start, which shows the Timer handler stopped the
    // clock.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    assertNull(shadow.getNextStartedActivity());

    // Starting the browser from the captured intent checks that switchForm named a class that
    // exists and builds.
    browser opened = Robolectric.buildActivity(browser.class, intent).setup().get();
    assertEquals("Type an address and press Go", ((TextView)opened.Label1.getView()).getText().toString());
  }
}
