// Stand-in for the App Inventor component runtime (a host, not served).
package com.google.appinventor.components.runtime;

public interface OnStopListener {
    void onStop();
}
