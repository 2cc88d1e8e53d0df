// Stand-in for the App Inventor component runtime (a host, not served): marks a component.
package com.google.appinventor.components.runtime;

public interface Component {
}
