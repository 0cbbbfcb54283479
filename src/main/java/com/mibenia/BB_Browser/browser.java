/*
 * Builds the browser screen with the same tables and setup order as the launcher. $define binds
 * the form, creates each component by reflection inside its container, runs the setup thunks and
 * the after-creation thunk, and registers events last. The address box, the Go button and the
 * WebViewer work together: Go loads whatever text is in the box, the form's Initialize copies the
 * current web address into the box, and focusing the box clears it. The Back, Forward and Home
 * buttons and the device Back key move through the WebViewer's history. Device Back on the first
 * page closes the screen.
 */
package com.mibenia.BB_Browser;

import android.app.AlertDialog;
import android.util.Log;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.TextBox;
import com.google.appinventor.components.runtime.WebViewer;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/* The web browser: an address bar with Go, the web view, and Back, Forward and Home. */
public class browser extends Form
{
  /**
   * Static so the static setup lambdas can reach the components; it points at the browser that ran
   * $define last.
   */
  public static browser browser;
  final browser$frame $frame = new browser$frame();
  final ModuleMethod lambda$Fn2 = new ModuleMethod($frame, 15, null, 0);
  /**
   * The named ModuleMethods are event handlers, each bound below under its component$event symbol.
   * The unnamed ones are setup thunks run by selector through $frame.
   */
  final ModuleMethod browser$Initialize = new ModuleMethod($frame, 18, Symbol.valueOf("browser$Initialize"), 0);
  final ModuleMethod browser$BackPressed = new ModuleMethod($frame, 19, Symbol.valueOf("browser$BackPressed"), 0);
  final ModuleMethod lambda$Fn4 = new ModuleMethod($frame, 20, null, 0);
  final ModuleMethod lambda$Fn6 = new ModuleMethod($frame, 22, null, 0);
  final ModuleMethod TextBox1$GotFocus = new ModuleMethod($frame, 24, Symbol.valueOf("TextBox1$GotFocus"), 0);
  final ModuleMethod lambda$Fn8 = new ModuleMethod($frame, 25, null, 0);
  final ModuleMethod Button1$Click = new ModuleMethod($frame, 27, Symbol.valueOf("Button1$Click"), 0);
  final ModuleMethod lambda$Fn10 = new ModuleMethod($frame, 28, null, 0);
  final ModuleMethod lambda$Fn12 = new ModuleMethod($frame, 30, null, 0);
  final ModuleMethod lambda$Fn14 = new ModuleMethod($frame, 32, null, 0);
  final ModuleMethod Button2$Click = new ModuleMethod($frame, 34, Symbol.valueOf("Button2$Click"), 0);
  final ModuleMethod lambda$Fn16 = new ModuleMethod($frame, 35, null, 0);
  final ModuleMethod Button3$Click = new ModuleMethod($frame, 37, Symbol.valueOf("Button3$Click"), 0);
  final ModuleMethod lambda$Fn18 = new ModuleMethod($frame, 38, null, 0);
  final ModuleMethod Button4$Click = new ModuleMethod($frame, 40, Symbol.valueOf("Button4$Click"), 0);
  final ModuleMethod lambda$Fn20 = new ModuleMethod($frame, 41, null, 0);
  public HorizontalArrangement HorizontalArrangement1;
  public TextBox TextBox1;
  public Button Button1;
  public WebViewer WebViewer1;
  public HorizontalArrangement HorizontalArrangement2;
  public Button Button2;
  public Button Button3;
  public Button Button4;
  public Label Label1;

  final HashMap<Symbol, Object> formEnvironment = new HashMap<>();
  final HashMap<Symbol, Object> globalVarEnvironment = new HashMap<>();
  final List<Object[]> events = new ArrayList<>();
  final List<Object[]> components = new ArrayList<>();
  final List<Object[]> globalVars = new ArrayList<>();
  final List<Object> formDoAfterCreation = new ArrayList<>();

  public void $define()
  {
    browser = this;
    $frame.$main = this;
    try
    {
      // Bound first because the components placed directly on the screen look up "browser" as
      // their container.
      addToFormEnvironment(Symbol.valueOf("browser"), this);
      addToFormDoAfterCreation(lambda$Fn2);
      // The form's own events use the form's name, so dispatchEvent finds the form itself bound
      // under it and accepts the event.
      addToEvents("browser", "Initialize");
      addToFormEnvironment(Symbol.valueOf("browser$Initialize"), browser$Initialize);
      addToEvents("browser", "BackPressed");
      addToFormEnvironment(Symbol.valueOf("browser$BackPressed"), browser$BackPressed);
      // Listed before TextBox1 and Button1, which name HorizontalArrangement1 as their container.
      // Creation runs in list order, so the row already exists and is bound when they are built.
      addToComponents(Symbol.valueOf("browser"), "HorizontalArrangement", Symbol.valueOf("HorizontalArrangement1"), lambda$Fn4);
      addToComponents(Symbol.valueOf("HorizontalArrangement1"), "TextBox", Symbol.valueOf("TextBox1"), lambda$Fn6);
      addToEvents("TextBox1", "GotFocus");
      addToFormEnvironment(Symbol.valueOf("TextBox1$GotFocus"), TextBox1$GotFocus);
      addToComponents(Symbol.valueOf("HorizontalArrangement1"), "Button", Symbol.valueOf("Button1"), lambda$Fn8);
      // Click is registered for four buttons, and a click may be offered under each of these
      // names. dispatchEvent declines every name whose bound component is not the clicked one. For
      // example, a Button3 click is declined for Button1 and Button2, then runs Button3$Click.
      addToEvents("Button1", "Click");
      addToFormEnvironment(Symbol.valueOf("Button1$Click"), Button1$Click);
      addToComponents(Symbol.valueOf("browser"), "WebViewer", Symbol.valueOf("WebViewer1"), lambda$Fn10);
      addToComponents(Symbol.valueOf("browser"), "HorizontalArrangement", Symbol.valueOf("HorizontalArrangement2"), lambda$Fn12);
      addToComponents(Symbol.valueOf("HorizontalArrangement2"), "Button", Symbol.valueOf("Button2"), lambda$Fn14);
      addToEvents("Button2", "Click");
      addToFormEnvironment(Symbol.valueOf("Button2$Click"), Button2$Click);
      addToComponents(Symbol.valueOf("HorizontalArrangement2"), "Button", Symbol.valueOf("Button3"), lambda$Fn16);
      addToEvents("Button3", "Click");
      addToFormEnvironment(Symbol.valueOf("Button3$Click"), Button3$Click);
      addToComponents(Symbol.valueOf("HorizontalArrangement2"), "Button", Symbol.valueOf("Button4"), lambda$Fn18);
      addToEvents("Button4", "Click");
      addToFormEnvironment(Symbol.valueOf("Button4$Click"), Button4$Click);
      addToComponents(Symbol.valueOf("browser"), "Label", Symbol.valueOf("Label1"), lambda$Fn20);
      for (Object[] entry : components)
      {
        // Nested rows work only because their container symbol was bound earlier in this same
        // loop.
        Object component = Class.forName("com.google.appinventor.components.runtime." + entry[1])
          .getConstructor(ComponentContainer.class).newInstance(lookupInFormEnvironment((Symbol)entry[0]));
        addToFormEnvironment((Symbol)entry[2], component);
        // Fills the public field of the same name, which the lambdas and handlers read.
        getClass().getField(entry[2].toString()).set(this, component);
      }
      // Setup thunks run only after every component exists, so HomeUrl and the button texts have
      // their targets.
      for (Object[] entry : components)
        ((ModuleMethod)entry[3]).apply0();
      for (Object[] entry : globalVars)
        addToGlobalVarEnvironment((Symbol)entry[0], ((ModuleMethod)entry[1]).apply0());
      for (Object thunk : formDoAfterCreation)
        ((ModuleMethod)thunk).apply0();
      // Wired last, so no handler runs while setup is still under way.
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
    browser.Title("browser");
    return Values.empty;
  }

  static Object lambda3()
  {
    return lambda2();
  }

  public Object browser$Initialize()
  {
    // Runs on Initialize, after setup has set HomeUrl, so browserTest expects the home address in
    // the box on open.
    TextBox1.Text(WebViewer1.CurrentUrl());
    return Values.empty;
  }

  public Object browser$BackPressed()
  {
    // Device Back walks the page history first. On the first page it closes this screen with
    // finish().
    if (WebViewer1.CanGoBack())
      WebViewer1.GoBack();
    else
      finish();
    return Values.empty;
  }

  static Object lambda4()
  {
    // The arrangement keeps its default settings; this thunk only returns the empty result.
    return Values.empty;
  }

  static Object lambda5()
  {
    return lambda4();
  }

  static Object lambda6()
  {
    // Only a hint is set here; the box's text stays empty until Initialize fills it.
    browser.TextBox1.Hint("Web address");
    return Values.empty;
  }

  static Object lambda7()
  {
    return lambda6();
  }

  public Object TextBox1$GotFocus()
  {
    // Clears the box whenever it gains focus, including when focus comes back to a half-typed
    // address.
    TextBox1.Text("");
    return Values.empty;
  }

  static Object lambda8()
  {
    browser.Button1.Text("Go");
    return Values.empty;
  }

  static Object lambda9()
  {
    return lambda8();
  }

  public Object Button1$Click()
  {
    // Passes the box's text to GoToUrl unchanged, exactly as typed.
    WebViewer1.GoToUrl(TextBox1.Text());
    return Values.empty;
  }

  static Object lambda10()
  {
    // The home page. The Home button and browserTest's HOME both depend on this address.
    browser.WebViewer1.HomeUrl("https://www.google.com");
    return Values.empty;
  }

  static Object lambda11()
  {
    return lambda10();
  }

  static Object lambda12()
  {
    return Values.empty;
  }

  static Object lambda13()
  {
    return lambda12();
  }

  static Object lambda14()
  {
    browser.Button2.Text("Back");
    return Values.empty;
  }

  static Object lambda15()
  {
    return lambda14();
  }

  public Object Button2$Click()
  {
    // browserTest expects Back on the first page to leave it there; unlike the device key, this
    // button never closes the screen.
    WebViewer1.GoBack();
    return Values.empty;
  }

  static Object lambda16()
  {
    browser.Button3.Text("Forward");
    return Values.empty;
  }

  static Object lambda17()
  {
    return lambda16();
  }

  public Object Button3$Click()
  {
    // At the newest page, browserTest expects Forward to leave the page unchanged.
    WebViewer1.GoForward();
    return Values.empty;
  }

  static Object lambda18()
  {
    browser.Button4.Text("Home");
    return Values.empty;
  }

  static Object lambda19()
  {
    return lambda18();
  }

  public Object Button4$Click()
  {
    // Loads the address set by HomeUrl during setup, whatever page is showing.
    WebViewer1.GoHome();
    return Values.empty;
  }

  static Object lambda20()
  {
    browser.Label1.Text("Type an address and press Go");
    return Values.empty;
  }

  static Object lambda21()
  {
    return lambda20();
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
    // Builds the key as component$event; for example, Button1 and Click give Button1$Click, which
    // $define bound to its handler.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
  {
    // Identity check against the component bound under this name. False lets the dispatcher try
    // the next name registered for the same event.
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component)
      return false;
    try
    {
      ((ModuleMethod)lookupHandler(componentName, eventName)).applyN(args);
    }
    catch (Throwable e)
    {
      // The exception is shown in a dialog and the event still counts as handled. For BackPressed,
      // this means the form does not fall back to its own back action.
      processException(e);
    }
    return true;
  }

  public void androidLogForm(Object message)
  {
    Log.i("browser", String.valueOf(message));
  }

  public void sendError(Object error)
  {
    Log.e("browser", String.valueOf(error));
  }

  public void processException(Object exception)
  {
    Log.e("browser", String.valueOf(exception));
    // Shows the message with an OK button that only closes the dialog.
    new AlertDialog.Builder(this).setMessage(String.valueOf(exception)).setPositiveButton("OK", null).show();
  }
}
