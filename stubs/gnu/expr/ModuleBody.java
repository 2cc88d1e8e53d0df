// Stand-in for Kawa's gnu.expr.ModuleBody (Kawa as these files use it is not served): a module whose
// procedures are ModuleMethods, told apart by their selector.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody {
    /** Runs a one-argument procedure that match1 accepted. */
    public Object apply1(ModuleMethod method, Object value) throws Throwable {
        throw new IllegalArgumentException("no one-argument procedure " + method.name);
    }

    /** Accepts the argument into the context and returns 0, or returns a negative number. */
    public int match1(ModuleMethod method, Object value, CallContext context) {
        // Always rejects here; Kawa's default match1 accepts one argument whenever the method's
        // packed counts allow it.
        return -1;
    }

    /** Runs a procedure that takes any other number of arguments. */
    public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
        throw new IllegalArgumentException("no procedure " + method.name + " of " + args.length + " arguments");
    }
}
