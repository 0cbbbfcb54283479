/* Stand-in for App Inventor's component runtime: what holds view components. */
package com.google.appinventor.components.runtime;

public interface ComponentContainer
{
  Form $form();

  void $add(AndroidViewComponent component);
}
