/*
 * Handles the notification listener's events for this block-code screen. After $define has built
 * the components, dispatchEvent hands each NotificationReceived JSON string to the handler. The
 * handler reads the string's package name and copies every installed app into three parallel lists
 * on a fresh Screen1$frame0. It then returns what that frame's proc$Fn333 gives for the package
 * name.
 */
package io.zaldatec.manolov_hr.DOUBLEDIN;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.cyreza.TaifunNotificationListener.TaifunNotificationListener;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;

import extension.NotificationExtension;

import gnu.lists.LList;
import gnu.mapping.SimpleSymbol;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's screen: when the listener reports a notification, it shows it with the posting app's icon
 * and name through component intent.
 */
public class Screen1 extends Form {
    /**
     * Lit881/Lit884 (any, list) and Lit882/Lit885 (list, number) follow the argument order of
     * yail-list-index and yail-list-get-item, and Lit886 has one type per NotificationMaker
     * argument.
     */
    static final SimpleSymbol Lit20 = new SimpleSymbol("item");
    static final SimpleSymbol Lit665 = new SimpleSymbol("intent");
    static final SimpleSymbol Lit878 = new SimpleSymbol("NotificationMaker");
    static final SimpleSymbol Lit879 = new SimpleSymbol("appIconList");
    static final SimpleSymbol Lit880 = new SimpleSymbol("packageNameList");
    static final LList Lit881 = LList.list2(new SimpleSymbol("any"), new SimpleSymbol("list"));
    static final LList Lit882 = LList.list2(new SimpleSymbol("list"), new SimpleSymbol("number"));
    static final SimpleSymbol Lit883 = new SimpleSymbol("appNameList");
    static final LList Lit884 = LList.list2(new SimpleSymbol("any"), new SimpleSymbol("list"));
    static final LList Lit885 = LList.list2(new SimpleSymbol("list"), new SimpleSymbol("number"));
    static final LList Lit886 = LList.list3(new SimpleSymbol("any"), new SimpleSymbol("any"), new SimpleSymbol("any"));
    static final SimpleSymbol Lit887 = new SimpleSymbol("proc");

    /**
     * Public, since runtime.callComponentMethod finds a component by field name with getField,
     * which sees only public fields.
     */
    public TaifunNotificationListener TaifunNotificationListener1;
    public NotificationExtension intent;

    @Override
    protected void $define() {
        TaifunNotificationListener1 = new TaifunNotificationListener(this);
        intent = new NotificationExtension(this);
    }

    @Override
    public boolean dispatchEvent(Component component, String eventName, Object[] args) {
        // Matches on the component by identity; any other component or event returns false, so the
        // dispatcher reports it as unhandled.
        if (component == TaifunNotificationListener1 && eventName.equals("NotificationReceived")) {
            TaifunNotificationListener1$NotificationReceived(args[0]);
            return true;
        }
        return false;
    }

    /**
     * Fills the frame's index-aligned lists from the installed applications and applies its procedure
     * to the notification's package name.
     */
    public Object TaifunNotificationListener1$NotificationReceived(Object json) {
        String packageName;
        try {
            // Text that is not JSON or has no packageName becomes an IllegalArgumentException.
            packageName = new JSONObject((String) json).getString("packageName");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        PackageManager packageManager = getPackageManager();
        List<Object> appIconList = new ArrayList<>();
        List<Object> appNameList = new ArrayList<>();
        List<Object> packageNameList = new ArrayList<>();
        // Read again on every event, so newly installed apps count; index i of all three lists
        // always describes the same app.
        for (ApplicationInfo app : packageManager.getInstalledApplications(0)) {
            appIconList.add(packageManager.getApplicationIcon(app));
            appNameList.add(packageManager.getApplicationLabel(app).toString());
            packageNameList.add(app.packageName);
        }
        // A new frame each time, so no list outlives its notification.
        Screen1$frame0 frame = new Screen1$frame0();
        frame.$appIconList = appIconList;
        frame.$appNameList = appNameList;
        frame.$packageNameList = packageNameList;
        return frame.proc$Fn333.applyN(packageName);
    }
}
