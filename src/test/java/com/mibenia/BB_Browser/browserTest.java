/*
 * Builds a fresh browser before each test and keeps its WebView, Robolectric's shadow of it and
 * the address EditText. Tests click the buttons' views, move focus or press Back, then read the
 * last loaded address or the current history entry.
 */
package com.mibenia.BB_Browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/* What the browser does, through its views as a user works them; pushEntryToHistory stands in for a finished page load. */
@RunWith(RobolectricTestRunner.class)
public class browserTest
{
  static final String HOME = "https://www.google.com";
  browser screen;
  WebView page;
  ShadowWebView webView;
  EditText address;

  @Before
  public void open()
  {
    screen = Robolectric.buildActivity(browser.class).setup().get();
    page = (WebView)screen.WebViewer1.getView();
    webView = shadowOf(page);
    address = (EditText)screen.TextBox1.getView();
  }

  @Test
  public void opensOnTheHomePageWithItsAddressShown()
  {
    // Setting HomeUrl during setup loads the home page, and Initialize then copied that address
    // into the box.
    assertEquals(HOME, webView.getLastLoadedUrl());
    assertEquals(HOME, address.getText().toString());
  }

  @Test
  public void goLoadsTheTypedAddress()
  {
    address.setText("https://example.org/");
    // performClick goes through the button's listener and the event dispatcher, as a tap would.
    screen.Button1.getView().performClick();
    assertEquals("https://example.org/", webView.getLastLoadedUrl());
  }

  @Test
  public void backAndForwardMoveThroughTheHistoryAndStopAtItsEnds()
  {
    webView.pushEntryToHistory("https://a.example/");
    webView.pushEntryToHistory("https://b.example/");
    screen.Button2.getView().performClick();
    assertEquals("https://a.example/", page.getUrl());
    // At the first entry, Back leaves the page unchanged.
    screen.Button2.getView().performClick();
    assertEquals("https://a.example/", page.getUrl());
    screen.Button3.getView().performClick();
    assertEquals("https://b.example/", page.getUrl());
    // At the last entry, Forward leaves the page unchanged.
    screen.Button3.getView().performClick();
    assertEquals("https://b.example/", page.getUrl());
  }

  @Test
  public void homeLoadsTheHomePage()
  {
    // Leaves the home page first, so the check below shows that Home loaded it again.
    screen.WebViewer1.GoToUrl("https://example.org/");
    screen.Button4.getView().performClick();
    assertEquals(HOME, webView.getLastLoadedUrl());
  }

  @Test
  public void tappingTheAddressBarClearsIt()
  {
    // Focus fires GotFocus, whose handler empties the box that Initialize filled.
    address.requestFocus();
    assertEquals("", address.getText().toString());
  }

  @Test
  public void deviceBackGoesBackThenClosesTheScreen()
  {
    webView.pushEntryToHistory("https://a.example/");
    webView.pushEntryToHistory("https://b.example/");
    // The first press has history to go back through, so the screen stays open. The second press,
    // at the first page, finishes the screen.
    screen.onBackPressed();
    assertEquals("https://a.example/", page.getUrl());
    assertFalse(screen.isFinishing());
    screen.onBackPressed();
    assertTrue(screen.isFinishing());
  }
}
