// Stand-in for Kawa's gnu.expr.ModuleMethod (Kawa as these files use it is not served): a procedure of
// a ModuleBody. A one-argument call goes through the module's match1, then its apply1.
package gnu.expr;

import gnu.mapping.CallContext;

public class ModuleMethod {
    public final ModuleBody module;
    public final int selector;
    public final Object name;

    /** numArgs packs the minimum (low 12 bits) and maximum argument counts; calls are not checked against it. */
    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    /** Calls the procedure; what it throws, other than a RuntimeException, is wrapped in one. */
    public Object applyN(Object... args) {
        try {
            if (args.length != 1) {
                return module.applyN(this, args);
            }
            CallContext context = new CallContext();
            if (module.match1(this, args[0], context) != 0) {
                throw new IllegalArgumentException("wrong argument to " + name);
            }
            return module.apply1(this, context.value1);
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable e) {
            // Kawa's applyN declares throws Throwable and passes checked exceptions through
            // unwrapped.
            throw new RuntimeException(e);
        }
    }
}
