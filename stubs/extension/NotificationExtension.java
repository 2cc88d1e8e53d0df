// Stand-in for the notification extension that Screen1 names component "intent" (not among the files,
// not served): it shows the notification on its Form as a dialog.
package extension;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;

public class NotificationExtension extends AndroidNonvisibleComponent {
    public NotificationExtension(ComponentContainer container) {
        super(container.$form());
    }

    public void NotificationMaker(Object icon, Object appName, Object item) {
        new AlertDialog.Builder(form)
                .setIcon((Drawable) icon)
                .setTitle(String.valueOf(appName))
                .setMessage(String.valueOf(item))
                .show();
    }
}
