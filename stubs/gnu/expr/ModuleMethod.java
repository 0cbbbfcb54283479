/* Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that its module runs by selector. */
package gnu.expr;

public class ModuleMethod
{
  public ModuleBody module;
  public int selector;

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs)
  {
    this.module = module;
    this.selector = selector;
  }

  public Object apply0() throws Throwable
  {
    return module.apply0(this);
  }

  public Object applyN(Object[] args) throws Throwable
  {
    switch (args.length)
    {
    case 0:
      return module.apply0(this);
    case 1:
      return module.apply1(this, args[0]);
    case 2:
      return module.apply2(this, args[0], args[1]);
    case 4:
      return module.apply4(this, args[0], args[1], args[2], args[3]);
    // Three arguments throw in this stub, whereas Kawa's ModuleBody also dispatches them, to
    // apply3.
    default:
      throw new IllegalArgumentException("no procedure with selector " + selector + " takes " + args.length + " arguments");
    }
  }
}
