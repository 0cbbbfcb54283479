/* Stand-in for App Inventor's component runtime: a component, whose events its form dispatches. */
package com.google.appinventor.components.runtime;

public interface Component
{
  Form getDispatchDelegate();
}
