/* Stand-in for App Inventor's component runtime: a row of view components. */
package com.google.appinventor.components.runtime;

import android.widget.LinearLayout;

public class HorizontalArrangement extends AndroidViewComponent implements ComponentContainer
{
  public HorizontalArrangement(ComponentContainer container)
  {
    super(container, new LinearLayout(container.$form()));
  }

  public Form $form()
  {
    return getDispatchDelegate();
  }

  public void $add(AndroidViewComponent component)
  {
    ((LinearLayout)getView()).addView(component.getView());
  }
}
