// Stand-in for the App Inventor component runtime (a host, not served): hands a component's event to
// the active Form's handlers.
package com.google.appinventor.components.runtime;

public final class EventDispatcher {
    private EventDispatcher() {
    }

    /** @return whether the Form handled the event */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        // Always goes to the active Form; App Inventor dispatches through the component's dispatch
        // delegate, and only for events registered with it.
        return Form.getActiveForm().dispatchEvent(component, eventName, args);
    }
}
