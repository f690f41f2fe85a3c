/*
 * Checks that the manifest's launcher entry opens Welcome. The launch intent resolved by the
 * package manager names the activity class, which is loaded and built with that intent. Its name
 * field and play button must then be present.
 */
package zenteria.biopatagrium.giocacibo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does: from its package's launch intent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIntentOpensWelcome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity, so the
        // test fails before anything is built.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(activity instanceof Welcome);
        assertTrue(activity.findViewById(R.id.player_name) instanceof EditText);
        assertTrue(activity.findViewById(R.id.lets_play) instanceof Button);
    }
}
