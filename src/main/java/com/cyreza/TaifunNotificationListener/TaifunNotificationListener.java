/*
 * Connects Android's notification listener service to an App Inventor component that raises
 * NotificationReceived events. On each posted notification, the nested service reads the package
 * filter from the setup preferences. It then builds a JSON object of package name, title and text,
 * stores it under a timestamp key and sends it as a local "LOCAL" broadcast. The component
 * registers a receiver for that action at construction and on resume, and unregisters it on stop.
 * The static preference fields are shared by the component and the service, and both reassign
 * them.
 */
package com.cyreza.TaifunNotificationListener;

import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.OnResumeListener;
import com.google.appinventor.components.runtime.OnStopListener;
import com.google.appinventor.components.runtime.util.Dates;

import java.util.Calendar;

import org.json.JSONObject;

import unnamed.NotificationReceiver;

public class TaifunNotificationListener extends AndroidNonvisibleComponent implements Component,
        OnResumeListener, OnStopListener {

    public static final int VERSION = 2;
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences sharedPreferencesSetup;
    private Activity activity; //holds the activity
    private Context context; //holds the context (from the activity)
    public static SharedPreferences.Editor editor;
    /**
     * Guards against double registration, since both the constructor and onResume call
     * registerLocalReceiver; onStop only unregisters when this is true.
     */
    private boolean receiverRegistered = false;
    /**
     * Built once and given this component; the same instance must be used for both registering and
     * unregistering so LocalBroadcastManager can match them.
     */
    private final BroadcastReceiver receiver = new NotificationReceiver(this);

    public TaifunNotificationListener(ComponentContainer container) {
        super(container.$form());
        context = container.$context();
        activity = container.$context();
        sharedPreferences = context.getSharedPreferences("TaifunNotificationListener", Context.MODE_PRIVATE);
        sharedPreferencesSetup = context.getSharedPreferences("TaifunNotificationListenerSetup",
                Context.MODE_PRIVATE);
        // Editor on the setup file, so the package filter written here is the value the service
        // reads back under the same key.
        editor = sharedPreferencesSetup.edit();
        // Registered before the lifecycle listeners, so events can arrive right after creation,
        // before the first onResume.
        registerLocalReceiver();
        form.registerForOnResume(this);
        form.registerForOnStop(this);
        Log.d("TaifunNotificationList", "TaifunNotificationListener Created");
    }


    private void registerLocalReceiver() {
        if (!receiverRegistered) {
            // Local broadcasts only reach receivers in this app's process, so the service must run
            // in the same process to be heard.
            LocalBroadcastManager.getInstance(form).registerReceiver(receiver,
                    new IntentFilter("LOCAL"));
            receiverRegistered = true;
        }
    }

    /**
     * Checks whether this app is enabled as a notification listener
     *
     * @return Result
     */
    public boolean CheckService() {
        boolean result = false;
        try {
            String pkgName = context.getPackageName();
            // The secure setting holds the enabled listener components as one string, and a
            // substring match on the package name decides the result.
            String flat =
                    Settings.Secure.getString(activity.getContentResolver(), "enabled_notification_listeners");
            // If the setting is absent, flat is null; the exception this raises is caught, leaving
            // result false.
            result = flat.contains(pkgName);

        } catch (Exception e) {
            Log.e("TaifunNotificationList", e.getMessage(), e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fires the NotificationReceived event
     *
     * @param json Json string describing the received notification
     */
    public void NotificationReceived(String json) {
        Log.d("TaifunNotificationList", "NotificationReceived: " + json);
        // Dispatched with the raw JSON text, for example
        // {"packageName":"com.example","title":"Hi","text":"Hello"}.
        EventDispatcher.dispatchEvent(this, "NotificationReceived", json);

    }

    /**
     * Returns the stored package names filter
     *
     * @return Filter
     */
    public String PackageNamesFilter() {
        // Returns an empty string when no filter has been saved, which the service treats as
        // accepting every package.
        return sharedPreferencesSetup.getString("packageNamesFilter", "");
    }


    /**
     * Set up the filter to select which package's notifications will be listened.
     * If left empty, all notifications are read
     *
     * @param filter Package names to be listened
     */
    public void PackageNamesFilter(String filter) {
        editor.putString("packageNamesFilter", filter);
        // commit writes synchronously, so the next posted notification already sees the new
        // filter.
        editor.commit();
    }


    /**
     * Opens the settings screen to authorize the application to listen to notifications
     */
    public void StartService() {
        Log.d("TaifunNotificationList", "StartService");

        // Only opens the system screen; the user must grant access there, and CheckService reports
        // whether they did.
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        context.startActivity(intent);
    }

    /**
     * Listens for posted notifications, stores them in the shared preferences
     * and broadcasts them locally
     */
    public static class NotificationService extends NotificationListenerService {

        /**
         * Static and set in onCreate, so it is available before any notification callback runs.
         */
        private static Context appContext;
        private String packageName = "";
        private String title = "";
        private String text = "";
        private String packageFilter = "";

        @Override
        public void onCreate() {
            Log.i("TaifunNotificationList", "onCreate");
            super.onCreate();
            appContext = getApplicationContext();
        }

        @Override
        public void onListenerConnected() {
            Log.i("TaifunNotificationList", "onListenerConnected");
        }

        @Override
        public void onNotificationPosted(StatusBarNotification sbn) {

            packageName = sbn.getPackageName();
            Log.i("TaifunNotificationList", "onNotificationPosted: " + packageName);
            // Reopened on each notification rather than cached, so filter changes made by the
            // component take effect without restarting the service.
            sharedPreferencesSetup = appContext.getSharedPreferences("TaifunNotificationListenerSetup",
                    Context.MODE_PRIVATE);
            packageFilter = sharedPreferencesSetup.getString("packageNamesFilter", "");

            Log.v("TaifunNotificationList", "packageNamesFilter: " + packageFilter);
            // an empty filter accepts notifications from all packages
            if (!packageFilter.contains(packageName) && !packageFilter.equals("")) {
                Log.i("TaifunNotificationList", "ignored: " + packageName);

            } else {
                Calendar time = Calendar.getInstance();
                JSONObject obj = new JSONObject();
                Log.v("TaifunNotificationList", "getDetails");
                Bundle extras = sbn.getNotification().extras;
                // Reset each time because the fields persist across notifications; without this, a
                // notification lacking a title would carry the previous one.
                title = "";
                if (extras.getString(Notification.EXTRA_TITLE) != null)
                    title = extras.getString(Notification.EXTRA_TITLE);

                text = "";
                if (extras.getCharSequence(Notification.EXTRA_TEXT) != null)
                    text = extras.getCharSequence(Notification.EXTRA_TEXT).toString();

                Log.v("TaifunNotificationList",
                        "packageName: " + packageName + ", title: " + title + ", text: " + text);
                try {
                    obj.put("packageName", packageName);
                    obj.put("title", title);
                    obj.put("text", text);
                } catch (Exception e) {
                    Log.e("TaifunNotificationList", e.getMessage(), e);
                    e.printStackTrace();
                }

                sharedPreferences =
                        appContext.getSharedPreferences("TaifunNotificationListener", Context.MODE_PRIVATE);
                SharedPreferences.Editor myEditor = sharedPreferences.edit();
                // The key has one-second resolution in the "yyyy-MM-dd HH:mm:ss" format, so two
                // notifications posted in the same second share a key and the later one replaces
                // the earlier.
                myEditor.putString(Dates.FormatDateTime(time, "yyyy-MM-dd HH:mm:ss"), obj.toString());
                myEditor.commit();


                // The action string must match the IntentFilter in registerLocalReceiver; the JSON
                // travels in the "json" extra.
                Intent intent = new Intent("LOCAL");
                intent.putExtra("json", obj.toString());
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
            }
        }

        @Override
        public void onNotificationRemoved(StatusBarNotification sbn) {
            Log.i("TaifunNotificationList", "onNotificationRemoved: " + sbn.getPackageName());
        }

    }


    @Override
    public void onResume() {
        Log.i("TaifunNotificationList", "onResume");
        // Re-registers after onStop removed the receiver; the flag makes this a no-op when it is
        // still registered.
        registerLocalReceiver();
    }

    @Override
    public void onStop() {
        Log.i("TaifunNotificationList", "onStop");
        // While the component is stopped, notifications are still stored in preferences by the
        // service but raise no event.
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(form).unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }
}
