/*
 * The start: does the host's part under Robolectric. It asks the package manager for the app's
 * launch intent, starts that activity as a launcher would and prints the address it opened.
 * Run with: mvn -q test -Dtest=Start
 */
package id.landebex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> entry =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity app = Robolectric.buildActivity(entry, launch).setup().get();
        System.out.println("LandeBex membuka: " + MainActivityTest.loadedUrl(app));
    }
}
