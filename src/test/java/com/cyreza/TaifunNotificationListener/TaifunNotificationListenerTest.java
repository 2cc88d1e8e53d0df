/*
 * Drives the listener component of a fresh Screen1 under Robolectric. CheckService is tested
 * against the secure setting enabled_notification_listeners, and StartService against the activity
 * it starts. Posts to its NotificationService are tested against the TaifunNotificationListener
 * shared preferences and the LOCAL broadcasts. Screen1Test imports post as well, so changing post
 * changes both suites.
 */
package com.cyreza.TaifunNotificationListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.zaldatec.manolov_hr.DOUBLEDIN.Screen1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaifunNotificationListenerTest {
    private Screen1 screen;
    private TaifunNotificationListener listener;
    /**
     * Filled in delivery order by the receiver that startScreen registers, one Intent per
     * broadcast.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    /** Posts a notification to the service as the platform does, then delivers the local broadcasts. */
    public static void post(String packageName, String title, String text) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "channel")
                .setContentTitle(title).setContentText(text).build();
        // A new service is built for every post and onNotificationPosted is called on it directly;
        // each notification has id 1, a null tag and the current time as its post time.
        Robolectric.buildService(TaifunNotificationListener.NotificationService.class).create().get()
                .onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 0, 0, 0,
                        notification, Process.myUserHandle(), System.currentTimeMillis()));
        // LocalBroadcastManager delivers through a main-looper handler, so without idling the
        // looper the receiver would not yet have run when the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void startScreen() {
        // setup runs create, start and resume, so $define has already made the listener.
        screen = Robolectric.buildActivity(Screen1.class).setup().get();
        listener = screen.TaifunNotificationListener1;
        // Registered on the screen's own LocalBroadcastManager; broadcasts with any action but
        // LOCAL are not recorded.
        LocalBroadcastManager.getInstance(screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("LOCAL"));
    }

    @Test
    public void checkServiceTellsWhetherThisAppIsAnEnabledListener() {
        assertFalse(listener.CheckService());
        Settings.Secure.putString(screen.getContentResolver(), "enabled_notification_listeners",
                "com.example.other/com.example.other.Listener");
        assertFalse(listener.CheckService());
        // Entries are separated by colons; the matching one is this package, a slash, and the
        // binary name of the nested NotificationService with $ before the inner class.
        Settings.Secure.putString(screen.getContentResolver(), "enabled_notification_listeners",
                "com.example.other/com.example.other.Listener:" + screen.getPackageName()
                        + "/com.cyreza.TaifunNotificationListener.TaifunNotificationListener$NotificationService");
        assertTrue(listener.CheckService());
    }

    @Test
    public void startServiceOpensTheListenerSettings() {
        listener.StartService();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void postedNotificationIsStoredUnderItsTimeAndBroadcast() throws Exception {
        post("com.example.chat", "Anna", "See you at six");
        Map<String, ?> stored = screen.getSharedPreferences("TaifunNotificationListener", Context.MODE_PRIVATE).getAll();
        assertEquals(1, stored.size());
        String key = stored.keySet().iterator().next();
        // One entry per post, keyed by the time to the second: a four-digit year, month and day
        // joined by dashes, a space, then hours, minutes and seconds joined by colons.
        assertTrue(key, key.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        JSONObject json = new JSONObject((String) stored.get(key));
        assertEquals("com.example.chat", json.getString("packageName"));
        assertEquals("Anna", json.getString("title"));
        assertEquals("See you at six", json.getString("text"));
        assertEquals(1, broadcasts.size());
        // The broadcast carries exactly the stored JSON text.
        assertEquals(json.toString(), broadcasts.get(0).getStringExtra("json"));

        // A null text is stored and broadcast as an empty string; broadcasts.get(1) belongs to
        // this second post.
        post("com.example.chat", "Anna", null);
        assertEquals("", new JSONObject(broadcasts.get(1).getStringExtra("json")).getString("text"));
    }

    @Test
    public void packageNamesFilterLetsOnlyItsPackagesThrough() throws Exception {
        listener.PackageNamesFilter("com.example.chat");
        assertEquals("com.example.chat", listener.PackageNamesFilter());

        // A package outside the filter is neither stored nor broadcast.
        post("com.example.news", "Headline", "Story");
        assertTrue(screen.getSharedPreferences("TaifunNotificationListener", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(broadcasts.isEmpty());

        post("com.example.chat", "Anna", "Hi");
        assertEquals(1, broadcasts.size());
        assertEquals("com.example.chat", new JSONObject(broadcasts.get(0).getStringExtra("json")).getString("packageName"));
    }
}
