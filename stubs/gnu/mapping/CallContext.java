// Stand-in for Kawa's gnu.mapping.CallContext (Kawa as these files use it is not served): holds the
// argument that a module's match1 accepted, for its apply1.
package gnu.mapping;

import gnu.expr.ModuleMethod;

public class CallContext {
    public Object value1;
    public ModuleMethod proc;
    public int pc;
}
