/*
 * Holds a one-argument procedure that finds where its argument sits in the package-name list,
 * takes the icon and the name at that same position from the icon and name lists, and passes icon,
 * name and argument to a component method. It reads the three list fields on every call, so they
 * must be set before the procedure runs. The runtime reaches the lambda through proc$Fn333: match1
 * records the argument under selector 1, and apply1 sends selector 1 to lambda334proc.
 */
package io.zaldatec.manolov_hr.DOUBLEDIN;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.SimpleSymbol;

import kawa.lib.strings;

public class Screen1$frame0 extends ModuleBody {
    /**
     * These three lists are used in parallel: the one position found in $packageNameList selects
     * from both $appIconList and $appNameList, so their entries must line up by position.
     */
    Object $appIconList;
    Object $appNameList;
    Object $packageNameList;
    /**
     * Procedure object bound to this frame with selector 1; apply1 and match1 route that selector
     * to lambda334proc.
     */
    final ModuleMethod proc$Fn333 = new ModuleMethod(this, 1, Screen1.Lit887, 4097);

    public Object lambda334proc(Object item) {
        SimpleSymbol intent = Screen1.Lit665;
        SimpleSymbol NotificationMaker = Screen1.Lit878;
        ModuleMethod selectItemMethod = runtime.yail$Mnlist$Mnget$Mnitem;
        Object iconList;
        // Every variable read below follows this pattern: a Package value stops the call with an
        // "Unbound Variable" runtime error naming the variable, instead of passing that value on.
        if ($appIconList instanceof Package) {
            Object prefix = "The variable ";
            Object variableName = runtime.getDisplayRepresentation(Screen1.Lit879);
            iconList = runtime.signalRuntimeError(strings.stringAppend(new Object[]{prefix, variableName, " is not bound in the current context"}), "Unbound Variable");
        } else {
            iconList = $appIconList;
        }
        ModuleMethod indexMethod = runtime.yail$Mnlist$Mnindex;
        Object packageName;
        if (item instanceof Package) {
            Object prefix = "The variable ";
            Object variableName = runtime.getDisplayRepresentation(Screen1.Lit20);
            packageName = runtime.signalRuntimeError(strings.stringAppend(new Object[]{prefix, variableName, " is not bound in the current context"}), "Unbound Variable");
        } else {
            packageName = item;
        }
        Object packageList;
        if ($packageNameList instanceof Package) {
            Object prefix = "The variable ";
            Object variableName = runtime.getDisplayRepresentation(Screen1.Lit880);
            packageList = runtime.signalRuntimeError(strings.stringAppend(new Object[]{prefix, variableName, " is not bound in the current context"}), "Unbound Variable");
        } else {
            packageList = $packageNameList;
        }
        // Finds the position of item in the package list, so an item equal to the second package
        // name selects the second icon on the next line.
        Object packageIndex = runtime.callYailPrimitive(indexMethod, LList.list2(packageName, packageList), Screen1.Lit881, "index in list");
        Object iconItem = runtime.callYailPrimitive(selectItemMethod, LList.list2(iconList, packageIndex), Screen1.Lit882, "select list item");
        Object nameList;
        if ($appNameList instanceof Package) {
            Object prefix = "The variable ";
            Object variableName = runtime.getDisplayRepresentation(Screen1.Lit883);
            nameList = runtime.signalRuntimeError(strings.stringAppend(new Object[]{prefix, variableName, " is not bound in the current context"}), "Unbound Variable");
        } else {
            nameList = $appNameList;
        }
        if (item instanceof Package) {
            Object prefix = "The variable ";
            Object variableName = runtime.getDisplayRepresentation(Screen1.Lit20);
            packageName = runtime.signalRuntimeError(strings.stringAppend(new Object[]{prefix, variableName, " is not bound in the current context"}), "Unbound Variable");
        } else {
            packageName = item;
        }
        Object secondPackageList;
        if ($packageNameList instanceof Package) {
            Object prefix = "The variable ";
            Object variableName = runtime.getDisplayRepresentation(Screen1.Lit880);
            secondPackageList = runtime.signalRuntimeError(strings.stringAppend(new Object[]{prefix, variableName, " is not bound in the current context"}), "Unbound Variable");
        } else {
            secondPackageList = $packageNameList;
        }

        // The position is looked up again in the same way before the name is selected, so name and
        // icon come from the same position of their lists.
        packageIndex = runtime.callYailPrimitive(indexMethod, LList.list2(packageName, secondPackageList), Screen1.Lit884, "index in list");
        Object nameItem = runtime.callYailPrimitive(selectItemMethod, LList.list2(nameList, packageIndex), Screen1.Lit885, "select list item");
        Object currentItem;
        if (item instanceof Package) {
            Object prefix = "The variable ";
            Object variableName = runtime.getDisplayRepresentation(Screen1.Lit20);
            currentItem = runtime.signalRuntimeError(strings.stringAppend(new Object[]{prefix, variableName, " is not bound in the current context"}), "Unbound Variable");
        } else {
            currentItem = item;
        }

        // Icon, name and item are passed positionally in this order, so changing the order changes
        // which value each parameter of the component method receives.
        return runtime.callComponentMethod(intent, NotificationMaker, LList.list3(iconItem, nameItem, currentItem), Screen1.Lit886);
    }

    @Override
    public Object apply1(ModuleMethod method, Object value) throws Throwable {
        // Any other selector falls back to ModuleBody's default handling.
        return method.selector == 1 ? lambda334proc(value) : super.apply1(method, value);
    }

    @Override
    public int match1(ModuleMethod method, Object value, CallContext context) {
        if (method.selector == 1) {
            // Saves the argument and target procedure in the call context for the runtime's later
            // apply; returning 0 reports the argument as accepted.
            context.value1 = value;
            context.proc = method;
            context.pc = 1;
            return 0;
        } else {
            return super.match1(method, value, context);
        }
    }
}
