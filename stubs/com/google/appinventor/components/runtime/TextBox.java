/* Stand-in for App Inventor's component runtime: a text field that fires GotFocus. */
package com.google.appinventor.components.runtime;

import android.widget.EditText;

public class TextBox extends AndroidViewComponent
{
  public TextBox(ComponentContainer container)
  {
    super(container, new EditText(container.$form()));
    getView().setOnFocusChangeListener((view, hasFocus) -> {
      // Losing focus fires nothing in this stub, unlike App Inventor's TextBox, which fires
      // LostFocus.
      if (hasFocus)
        EventDispatcher.dispatchEvent(this, "GotFocus");
    });
  }

  public String Text()
  {
    return ((EditText)getView()).getText().toString();
  }

  public void Text(String text)
  {
    ((EditText)getView()).setText(text);
  }

  public void Hint(String hint)
  {
    ((EditText)getView()).setHint(hint);
  }
}
