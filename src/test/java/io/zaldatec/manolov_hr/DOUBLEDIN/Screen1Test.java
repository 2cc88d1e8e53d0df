package io.zaldatec.manolov_hr.DOUBLEDIN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
    private final ActivityController<Screen1> controller = Robolectric.buildActivity(Screen1.class).setup();
    private final Screen1 screen = controller.get();

    @Test
    public void startsAsTheLauncherActivityWithItsComponents() {
        assertEquals("io.zaldatec.manolov_hr.DOUBLEDIN", screen.getPackageName());
        assertEquals(Screen1.class.getName(), screen.getPackageManager()
                .getLaunchIntentForPackage(screen.getPackageName()).getComponent().getClassName());
        assertNotNull(screen.TaifunNotificationListener1);
        assertNotNull(screen.intent);
    }
}
