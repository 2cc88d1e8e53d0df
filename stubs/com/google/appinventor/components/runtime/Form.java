// Stand-in for the App Inventor component runtime (a host, not served): the Activity of a block-code
// screen. It creates the screen's components, passes its lifecycle on to the components registered
// for it, and hands their events to the screen.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract and a plain Activity here; App Inventor's Form is a concrete AppInventorCompatActivity
 * that also implements Component.
 */
public abstract class Form extends Activity implements ComponentContainer {
    private static Form activeForm;
    private final List<OnResumeListener> onResumeListeners = new ArrayList<>();
    private final List<OnStopListener> onStopListeners = new ArrayList<>();

    public static Form getActiveForm() {
        return activeForm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeForm = this;
        $define();
    }

    /** Creates the screen's components. */
    protected abstract void $define();

    /** Runs the screen's handler for a component's event; returns whether there was one. */
    public abstract boolean dispatchEvent(Component component, String eventName, Object[] args);

    @Override
    public Form $form() {
        return this;
    }

    @Override
    public Activity $context() {
        return this;
    }

    public void registerForOnResume(OnResumeListener listener) {
        onResumeListeners.add(listener);
    }

    public void registerForOnStop(OnStopListener listener) {
        onStopListeners.add(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (OnResumeListener listener : onResumeListeners) {
            listener.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (OnStopListener listener : onStopListeners) {
            listener.onStop();
        }
    }
}
