/*
 * Opens each layout-only screen and checks that its content view holds exactly one root view. It
 * then asks the package manager for the idle and standby services, so the test fails if either is
 * missing from the manifest.
 */
package com.zalnolio.truely.afun;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.view.ViewGroup;

import com.zalnolio.truely.afun.service.IdleService;
import com.zalnolio.truely.afun.service.StandbyService;
import com.zalnolio.truely.afun.ui.BlankActivityFive;
import com.zalnolio.truely.afun.ui.BlankActivityFour;
import com.zalnolio.truely.afun.ui.BlankActivityOne;
import com.zalnolio.truely.afun.ui.BlankActivityThree;
import com.zalnolio.truely.afun.ui.BlankActivityTwo;
import com.zalnolio.truely.afun.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {
    @Test
    public void eachPlainScreenShowsItsLayoutAndTheServicesAreDeclared() throws Exception {
        for (Class<? extends Activity> screen : java.util.List.of(MainActivity.class, BlankActivityOne.class,
                BlankActivityTwo.class, BlankActivityThree.class, BlankActivityFour.class, BlankActivityFive.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // The screen's class name is the assertion message, so a failure names the screen.
            assertEquals(screen.getName(), 1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        }
        Context context = RuntimeEnvironment.getApplication();
        // No assertion is needed here because getServiceInfo throws NameNotFoundException for an
        // undeclared service.
        context.getPackageManager().getServiceInfo(new ComponentName(context, IdleService.class), 0);
        context.getPackageManager().getServiceInfo(new ComponentName(context, StandbyService.class), 0);
    }
}
