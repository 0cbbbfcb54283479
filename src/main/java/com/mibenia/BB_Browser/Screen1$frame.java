/*
 * Routes calls from the Gnu Kawa runtime to one form's procedures, each picked by the integer
 * selector stored on the ModuleMethod. Calls come in pairs: a matchN method checks N arguments,
 * stores them in the CallContext and returns 0, and the applyN method with the same selector then
 * casts them and calls a method on $main or a static lambda. Selectors 1–14 are the form's
 * environment, event and error procedures, with 0, 1, 2 or 4 arguments. Selectors 15–24 take no
 * arguments. Any selector a switch does not list is passed to the ModuleBody superclass.
 */
package com.mibenia.BB_Browser;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/* Dispatches the form's Scheme-callable procedures by their selector. */
public class Screen1$frame extends ModuleBody
{
  /**
   * The form instance that every non-static branch calls. Nothing in this class assigns it, so it
   * has to be set before those branches run, or they throw NullPointerException; the static
   * lambdaN branches do not read it.
   */
  Screen1 $main;
  
  /**
   * Zero-argument calls. Selector 16 runs $define on the form and returns Values.empty as its "no
   * value" result; the other selectors return whatever the called method returns.
   */
  public Object apply0(ModuleMethod method) throws Throwable
  {
    switch (method.selector)
    {
    default: 
      return super.apply0(method);
    case 15: 
      return Screen1.lambda2();
    case 16: 
      this.$main.$define();
      return Values.empty;
    case 17: 
      return Screen1.lambda3();
    case 18: 
      return Screen1.lambda4();
    case 19: 
      return Screen1.lambda5();
    case 20: 
      return Screen1.lambda6();
    case 21: 
      return Screen1.lambda7();
    case 22: 
      return Screen1.lambda8();
    case 23: 
      return Screen1.lambda9();
    case 24: 
      // Unlike the lambdaN cases above, this one is an instance method, so it is one of the
      // branches that need $main.
      return this.$main.Clock1$Timer();
    }
  }
  
  /**
   * One-argument calls. Procedures with no Java return value give back Values.empty, so every
   * branch still returns an Object.
   */
  public Object apply1(ModuleMethod method, Object value) throws Throwable
  {
    Symbol symbol;
    switch (method.selector)
    {
    default: 
      return super.apply1(method, value);
    case 1: 
      this.$main.androidLogForm(value);
      return Values.empty;
    case 10: 
      this.$main.addToFormDoAfterCreation(value);
      return Values.empty;
    case 3: 
      // A failed cast becomes a WrongType that carries the procedure name and the 1-based position
      // of the argument, so the caller sees a Scheme type error rather than a raw
      // ClassCastException.
      try
      {
        symbol = (Symbol)value;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, value);
      }
      return this.$main.lookupInFormEnvironment(symbol);
    case 5: 
      try
      {
        symbol = (Symbol)value;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "is-bound-in-form-environment", 1, value);
      }
      // The Java boolean is boxed as the shared Boolean.TRUE or Boolean.FALSE instances.
      return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
    case 11: 
      this.$main.sendError(value);
      return Values.empty;
    case 12: 
      this.$main.processException(value);
      return Values.empty;
    }
  }
  
  /**
   * Two-argument calls. Only the branches that need a Symbol as their first argument cast value1;
   * value2 is passed on unchecked.
   */
  public Object apply2(ModuleMethod method, Object value1, Object value2) throws Throwable
  {
    Symbol symbol;
    switch (method.selector)
    {
    default: 
      return super.apply2(method, value1, value2);
    case 6: 
      try
      {
        symbol = (Symbol)value1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-global-var-environment", 1, value1);
      }
      this.$main.addToGlobalVarEnvironment(symbol, value2);
      return Values.empty;
    case 2: 
      try
      {
        symbol = (Symbol)value1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-form-environment", 1, value1);
      }
      this.$main.addToFormEnvironment(symbol, value2);
      return Values.empty;
    case 7: 
      this.$main.addToEvents(value1, value2);
      return Values.empty;
    case 9: 
      this.$main.addToGlobalVars(value1, value2);
      return Values.empty;
    case 14: 
      return this.$main.lookupHandler(value1, value2);
    // Selector 3 also appears in apply1, so lookup-in-form-environment accepts either one or two
    // arguments and calls the matching Java overload.
    case 3: 
      try
      {
        symbol = (Symbol)value1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, value1);
      }
      return this.$main.lookupInFormEnvironment(symbol, value2);
    }
  }
  
  /**
   * Four-argument calls. Each dispatchEvent argument is cast in order, so the first one that fails
   * decides which position (1 to 4) the WrongType reports.
   */
  public Object apply4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4) throws Throwable
  {
    switch (method.selector)
    {
    default: 
      return super.apply4(method, value1, value2, value3, value4);
    case 13: 
      Component component;
      try
      {
        component = (Component)value1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 1, value1);
      }
      String componentName;
      try
      {
        componentName = (String)value2;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 2, value2);
      }
      String eventName;
      try
      {
        eventName = (String)value3;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 3, value3);
      }
      Object[] args;
      try
      {
        args = (Object[])value4;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 4, value4);
      }
      // The boolean result of dispatchEvent is boxed in the same way as in apply1.
      return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
    case 8: 
      this.$main.addToComponents(value1, value2, value3, value4);
      return Values.empty;
    }
  }
  
  /**
   * Accepts a zero-argument call by recording the procedure and setting pc to the number of
   * arguments stored, here 0. No type checks are needed, so every listed selector succeeds.
   */
  public int match0(ModuleMethod method, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match0(method, context);
    case 24: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 23: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 22: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 21: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 20: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 19: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 18: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 17: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 16: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 15: 
      context.proc = method;
      context.pc = 0;
      return 0;
    }
  }
  
  // A non-zero result reports a wrong argument type, offset by the argument's position.
  public int match1(ModuleMethod method, Object value, CallContext context)
  {
    // pc is set to 1 to record that only value1 holds an argument.
    switch (method.selector)
    {
    default: 
      return super.match1(method, value, context);
    case 12: 
      // Selector 12 accepts only an instance of Screen1; any other value is refused before apply1
      // runs.
      if (value instanceof Screen1)
      {
        context.value1 = value;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      return -786431;
    case 11: 
      // Selectors 11, 10 and 1 take any value, so they never return an error code.
      context.value1 = value;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 10: 
      context.value1 = value;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 5: 
      if (value instanceof Symbol)
      {
        context.value1 = value;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      return -786431;
    case 3: 
      if (value instanceof Symbol)
      {
        context.value1 = value;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      return -786431;
    case 1: 
      context.value1 = value;
      context.proc = method;
      context.pc = 1;
      return 0;
    }
  }
  
  /**
   * Same scheme for two arguments: value1 and value2 are stored and pc is set to 2.
   */
  public int match2(ModuleMethod method, Object value1, Object value2, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match2(method, value1, value2, context);
    case 14: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 9: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 7: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 6: 
      // Only the first argument is type-checked; value2 is accepted whatever it is.
      if (value1 instanceof Symbol)
      {
        context.value1 = value1;
        context.value2 = value2;
        context.proc = method;
        context.pc = 2;
        return 0;
      }
      return -786431;
    case 3: 
      if (value1 instanceof Symbol)
      {
        context.value1 = value1;
        context.value2 = value2;
        context.proc = method;
        context.pc = 2;
        return 0;
      }
      return -786431;
    case 2: 
      if (value1 instanceof Symbol)
      {
        context.value1 = value1;
        context.value2 = value2;
        context.proc = method;
        context.pc = 2;
        return 0;
      }
      return -786431;
    }
  }
  
  /**
   * Checks the four arguments in order and returns as soon as one fails, keeping values already
   * stored in the context.
   */
  public int match4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match4(method, value1, value2, value3, value4, context);
    case 13: 
      if (value1 instanceof Screen1)
      {
        context.value1 = value1;
        if (value2 instanceof Component)
        {
          context.value2 = value2;
          if (value3 instanceof String)
          {
            context.value3 = value3;
            if (value4 instanceof String)
            {
              context.value4 = value4;
              context.proc = method;
              context.pc = 4;
              return 0;
            }
            // Worked codes: a bad first argument returns -786431, a bad second -786430, a bad
            // third -786429, and a bad fourth, as here, -786428.
            return -786428;
          }
          return -786429;
        }
        return -786430;
      }
      return -786431;
    case 8: 
      // Selector 8 takes four values of any type, so it always matches.
      context.value1 = value1;
      context.value2 = value2;
      context.value3 = value3;
      context.value4 = value4;
      context.proc = method;
      context.pc = 4;
      return 0;
    }
  }
}
