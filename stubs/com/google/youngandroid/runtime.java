// Stand-in for the block-code runtime com.google.youngandroid.runtime (not served): the list
// primitives and calls that compiled screens use. Argument type lists are taken but not checked.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;

import java.lang.reflect.Method;
import java.util.List;

public class runtime extends ModuleBody {
    private static final runtime $instance = new runtime();
    /** (yail-list-get-item list index): the item at a 1-based index. */
    public static final ModuleMethod yail$Mnlist$Mnget$Mnitem = new ModuleMethod($instance, 1, "yail-list-get-item", 8194);
    /** (yail-list-index item list): the item's 1-based position, 0 when absent. */
    public static final ModuleMethod yail$Mnlist$Mnindex = new ModuleMethod($instance, 2, "yail-list-index", 8194);

    @Override
    public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
        if (method.selector == 1) {
            List<?> list = (List<?>) args[0];
            int index = ((Number) args[1]).intValue();
            if (index < 1 || index > list.size()) {
                return signalRuntimeError("Select list item: Attempt to get item number " + index
                        + " of a list of length " + list.size(), "Invalid list operation");
            }
            return list.get(index - 1);
        }
        // Uses Java equals, so 1 and 1.0 differ; App Inventor's yail-list-index uses yail-equal?,
        // under which they match.
        return ((List<?>) args[1]).indexOf(args[0]) + 1;
    }

    public static String getDisplayRepresentation(Object value) {
        return String.valueOf(value);
    }

    /** Throws an error that carries the message; it never returns. */
    public static Object signalRuntimeError(Object message, Object errorType) {
        throw new RuntimeException(errorType + ": " + message);
    }

    /** Applies a primitive to the listed arguments. */
    public static Object callYailPrimitive(Object primitive, Object args, Object types, Object name) {
        return ((ModuleMethod) primitive).applyN(((LList) args).toArray());
    }

    /** Calls the named method of the active Form's named component with the listed arguments. */
    public static Object callComponentMethod(Object componentName, Object methodName, Object args, Object types) {
        Object[] values = ((LList) args).toArray();
        try {
            Form form = Form.getActiveForm();
            // Takes a public Form field and the first method matching name and count, with
            // arguments uncoerced; App Inventor coerces them to the type list.
            Object component = form.getClass().getField(componentName.toString()).get(form);
            for (Method method : component.getClass().getMethods()) {
                if (method.getName().equals(methodName.toString()) && method.getParameterCount() == values.length) {
                    return method.invoke(component, values);
                }
            }
        } catch (ReflectiveOperationException e) {
            return signalRuntimeError(e.getCause() != null ? e.getCause() : e, componentName + "." + methodName);
        }
        return signalRuntimeError("no such method", componentName + "." + methodName);
    }
}
