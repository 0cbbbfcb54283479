/*
 * Builds the launcher screen from tables that $define fills. One is a symbol-keyed environment
 * holding the form, its components and its event handlers; the others are ordered lists of
 * components, global variables, after-creation thunks and events. $define creates every component
 * by reflection, then runs each component's setup thunk, then the global-variable and
 * after-creation thunks, and registers events only at the end. After that, dispatchEvent maps an
 * incoming event to the handler stored under component$event and runs it through its ModuleMethod.
 * Any exception in setup or in a handler ends in processException, which logs it and shows it in a
 * dialog.
 */
package com.mibenia.BB_Browser;

import android.app.AlertDialog;
import android.util.Log;

import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/* The launcher: shows its labels, then its clock opens the browser screen. */
public class Screen1 extends Form
{
  /**
   * Set in $define to the newest instance. The static lambdas reach Title and the components
   * through it, so they act on whichever Screen1 ran $define last.
   */
  public static Screen1 Screen1;
  final Screen1$frame $frame = new Screen1$frame();
  /**
   * Each ModuleMethod runs its code through $frame, which picks the code by the selector number.
   * Only Clock1$Timer carries a name, because it is bound as an event handler.
   */
  final ModuleMethod lambda$Fn2 = new ModuleMethod($frame, 15, null, 0);
  final ModuleMethod lambda$Fn4 = new ModuleMethod($frame, 18, null, 0);
  final ModuleMethod lambda$Fn6 = new ModuleMethod($frame, 20, null, 0);
  final ModuleMethod lambda$Fn8 = new ModuleMethod($frame, 22, null, 0);
  final ModuleMethod Clock1$Timer = new ModuleMethod($frame, 24, Symbol.valueOf("Clock1$Timer"), 0);
  public Label Label1;
  public Label Label2;
  public Clock Clock1;

  /**
   * Lookups with a fresh Symbol.valueOf find these keys only because valueOf gives one Symbol per
   * name. The map holds the form under Screen1, each component under its name, and each handler
   * under component$event.
   */
  final HashMap<Symbol, Object> formEnvironment = new HashMap<>();
  final HashMap<Symbol, Object> globalVarEnvironment = new HashMap<>();
  final List<Object[]> events = new ArrayList<>();
  /**
   * Rows of container symbol, type name, component symbol and setup thunk. Creation looks up the
   * container by symbol, so a container must be bound before its children are built.
   */
  final List<Object[]> components = new ArrayList<>();
  final List<Object[]> globalVars = new ArrayList<>();
  final List<Object> formDoAfterCreation = new ArrayList<>();

  public void $define()
  {
    Screen1 = this;
    $frame.$main = this;
    try
    {
      addToFormEnvironment(Symbol.valueOf("Screen1"), this);
      addToFormDoAfterCreation(lambda$Fn2);
      addToComponents(Symbol.valueOf("Screen1"), "Label", Symbol.valueOf("Label1"), lambda$Fn4);
      addToComponents(Symbol.valueOf("Screen1"), "Label", Symbol.valueOf("Label2"), lambda$Fn6);
      addToComponents(Symbol.valueOf("Screen1"), "Clock", Symbol.valueOf("Clock1"), lambda$Fn8);
      addToEvents("Clock1", "Timer");
      addToFormEnvironment(Symbol.valueOf("Clock1$Timer"), Clock1$Timer);
      for (Object[] entry : components)
      {
        // The type name must be a class in com.google.appinventor.components.runtime with a
        // ComponentContainer constructor, and an unbound container gives null. Any failure here
        // jumps to processException and skips every later step, event registration included.
        Object component = Class.forName("com.google.appinventor.components.runtime." + entry[1])
          .getConstructor(ComponentContainer.class).newInstance(lookupInFormEnvironment((Symbol)entry[0]));
        addToFormEnvironment((Symbol)entry[2], component);
        // Needs a public field named exactly like the component (Label1, Label2, Clock1); without
        // one, getField throws.
        getClass().getField(entry[2].toString()).set(this, component);
      }
      // Runs only after every component exists, in list order, so a setup thunk may touch any
      // component.
      for (Object[] entry : components)
        ((ModuleMethod)entry[3]).apply0();
      for (Object[] entry : globalVars)
        addToGlobalVarEnvironment((Symbol)entry[0], ((ModuleMethod)entry[1]).apply0());
      for (Object thunk : formDoAfterCreation)
        ((ModuleMethod)thunk).apply0();
      // Registered last, so no handler runs while setup is still under way.
      for (Object[] entry : events)
        EventDispatcher.registerEventForDelegation(this, entry[0].toString(), entry[1].toString());
    }
    catch (Throwable e)
    {
      processException(e);
    }
  }

  static Object lambda2()
  {
    Screen1.Title("Screen1");
    return Values.empty;
  }

  static Object lambda3()
  {
    return lambda2();
  }

  static Object lambda4()
  {
    Screen1.Label1.Text("Web Browser");
    return Values.empty;
  }

  static Object lambda5()
  {
    return lambda4();
  }

  static Object lambda6()
  {
    Screen1.Label2.Text("Loading...");
    return Values.empty;
  }

  static Object lambda7()
  {
    return lambda6();
  }

  static Object lambda8()
  {
    // Replaces the clock's interval with 3000 ms. Screen1Test expects no switch at 2900 ms and one
    // switch by 3100 ms.
    Screen1.Clock1.TimerInterval(3000);
    return Values.empty;
  }

  static Object lambda9()
  {
    return lambda8();
  }

  public Object Clock1$Timer()
  {
    // Stops the clock first, so later ticks of the repeating timer do not open the browser again.
    // The test checks that no second start comes within 30 s.
    Clock1.TimerEnabled(false);
    // Starts the activity named by this package plus ".browser", so the name must match the
    // browser class exactly.
    switchForm("browser");
    return Values.empty;
  }

  public void addToFormEnvironment(Symbol name, Object value)
  {
    formEnvironment.put(name, value);
  }

  public Object lookupInFormEnvironment(Symbol name)
  {
    return lookupInFormEnvironment(name, null);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object value)
  {
    globalVarEnvironment.put(name, value);
  }

  public void addToEvents(Object componentName, Object eventName)
  {
    events.add(new Object[] { componentName, eventName });
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
  {
    components.add(new Object[] { containerName, componentType, componentName, initThunk });
  }

  public void addToGlobalVars(Object name, Object thunk)
  {
    globalVars.add(new Object[] { name, thunk });
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    formDoAfterCreation.add(thunk);
  }

  public Object lookupHandler(Object componentName, Object eventName)
  {
    // For Clock1 and Timer the key is Clock1$Timer, as bound in $define; a pair with nothing bound
    // gives null.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
  {
    // Compared by identity. False tells the dispatcher that this name belongs to another
    // component, so it can try the next name registered for the event.
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component)
      return false;
    try
    {
      ((ModuleMethod)lookupHandler(componentName, eventName)).applyN(args);
    }
    catch (Throwable e)
    {
      // A failing handler is reported here, and the event still counts as handled.
      processException(e);
    }
    return true;
  }

  public void androidLogForm(Object message)
  {
    Log.i("Screen1", String.valueOf(message));
  }

  public void sendError(Object error)
  {
    Log.e("Screen1", String.valueOf(error));
  }

  public void processException(Object exception)
  {
    Log.e("Screen1", String.valueOf(exception));
    // The OK button has no listener, so it only closes the dialog.
    new AlertDialog.Builder(this).setMessage(String.valueOf(exception)).setPositiveButton("OK", null).show();
  }
}
