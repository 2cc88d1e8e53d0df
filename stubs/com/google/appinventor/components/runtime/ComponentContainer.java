// Stand-in for the App Inventor component runtime (a host, not served): what holds components.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/**
 * Only $form and $context here; App Inventor's ComponentContainer also declares $add and child
 * size setters.
 */
public interface ComponentContainer {
    Form $form();

    Activity $context();
}
