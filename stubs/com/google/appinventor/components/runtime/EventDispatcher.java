/* Stand-in for App Inventor's component runtime: hands a component's event to its form, once for each name registered for it. */
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class EventDispatcher
{
  private static final Map<Form, Map<String, List<String>>> registry = new WeakHashMap<>();

  public static void registerEventForDelegation(Form form, String componentName, String eventName)
  {
    registry.computeIfAbsent(form, f -> new HashMap<>()).computeIfAbsent(eventName, e -> new ArrayList<>()).add(componentName);
  }

  public static boolean dispatchEvent(Component component, String eventName, Object... args)
  {
    Form form = component.getDispatchDelegate();
    for (String componentName : registry.getOrDefault(form, Map.of()).getOrDefault(eventName, List.of()))
      if (form.dispatchEvent(component, componentName, eventName, args))
        return true;
    return false;
  }
}
