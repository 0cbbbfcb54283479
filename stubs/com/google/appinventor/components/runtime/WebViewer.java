/* Stand-in for App Inventor's component runtime: a web view that keeps the pages it opens. */
package com.google.appinventor.components.runtime;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewer extends AndroidViewComponent
{
  private String homeUrl;

  public WebViewer(ComponentContainer container)
  {
    super(container, new WebView(container.$form()));
    webView().setWebViewClient(new WebViewClient());
  }

  private WebView webView()
  {
    return (WebView)getView();
  }

  /**
   * Setting the home page keeps the back history in this stub, unlike App Inventor's WebViewer,
   * which clears it.
   */
  public void HomeUrl(String url)
  {
    homeUrl = url;
    GoToUrl(url);
  }

  public void GoToUrl(String url)
  {
    webView().loadUrl(url);
  }

  public void GoHome()
  {
    GoToUrl(homeUrl);
  }

  public boolean CanGoBack()
  {
    return webView().canGoBack();
  }

  public void GoBack()
  {
    if (CanGoBack())
      webView().goBack();
  }

  public void GoForward()
  {
    if (webView().canGoForward())
      webView().goForward();
  }

  public String CurrentUrl()
  {
    return webView().getUrl();
  }
}
