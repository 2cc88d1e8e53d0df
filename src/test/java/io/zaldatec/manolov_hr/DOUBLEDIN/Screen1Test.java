/*
 * Runs Screen1 end to end under Robolectric. Packages installed in the shadow package manager form
 * the app list, and TaifunNotificationListenerTest.post delivers a notification through the
 * listener's service. The AlertDialog that the NotificationExtension stub shows is read back as
 * the result.
 */
package io.zaldatec.manolov_hr.DOUBLEDIN;

import static com.cyreza.TaifunNotificationListener.TaifunNotificationListenerTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
    /**
     * JUnit makes a new test instance per test, so each test gets its own resumed Screen1.
     */
    private final ActivityController<Screen1> controller = Robolectric.buildActivity(Screen1.class).setup();
    private final Screen1 screen = controller.get();

    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // loadLabel returns nonLocalizedLabel when it is set, so this becomes the app's name in
        // the dialog title.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(screen.getPackageManager()).installPackage(info);
    }

    @Test
    public void startsAsTheLauncherActivityWithItsComponents() {
        assertEquals("io.zaldatec.manolov_hr.DOUBLEDIN", screen.getPackageName());
        assertEquals(Screen1.class.getName(), screen.getPackageManager()
                .getLaunchIntentForPackage(screen.getPackageName()).getComponent().getClassName());
        assertNotNull(screen.TaifunNotificationListener1);
        assertNotNull(screen.intent);
    }

    @Test
    public void notificationShowsThePostingAppsNameAndPackage() {
        install("com.example.first", "First App");
        install("com.example.second", "Second App");
        post("com.example.second", "Anna", "Hi");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The title is the app's label and the message is the package name, the order in which the
        // stub's NotificationMaker places appName and item.
        assertEquals("Second App", shadowOf(dialog).getTitle().toString());
        assertEquals("com.example.second", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void notificationFromAnAppNotInstalledShowsNothing() {
        post("com.example.absent", "Anna", "Hi");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The unmatched package must not end the screen either.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void eventsStopWithTheScreenAndComeBackOnResume() {
        install("com.example.second", "Second App");
        // Stopping runs the Form's onStop listeners; no event may reach the screen until restart
        // and resume run its onResume listeners.
        controller.pause().stop();
        post("com.example.second", "Anna", "Hi");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        controller.restart().resume();
        post("com.example.second", "Anna", "Again");
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
