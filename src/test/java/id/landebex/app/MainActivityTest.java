/*
 * Starts the app as a launcher would and through its server shortcut, and checks the address that
 * the WebView opens each time.
 */
package id.landebex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application context; Prefs writes through it are what the activities
     * launched below read back in onCreate.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * MainActivity passes its WebView to setContentView, so it is the first child of the content
     * frame; the shadow reports the argument of the most recent loadUrl call. Start also uses this
     * helper.
     */
    static String loadedUrl(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    private MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Builds the same intent the shortcuts resource declares, so the test follows the shortcut's
     * real action rather than a copy of the constant.
     */
    private Intent shortcutIntent() throws Exception {
        XmlResourceParser parser = context.getResources().getXml(R.xml.shortcuts);
        while (!"intent".equals(parser.getName())) parser.next();
        return Intent.parseIntent(context.getResources(), parser, Xml.asAttributeSet(parser));
    }

    @Test
    public void launcherOpensStoredServerOrDefault() {
        Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // Nothing has been stored yet, so Prefs.server falls back to DEFAULT_SERVER.
        assertEquals(Prefs.DEFAULT_SERVER, loadedUrl(launch(start)));
        Prefs.setServer(context, "http://127.0.0.1:9000");
        // A fresh launch reads Prefs again in onCreate, so the newly stored address is what gets
        // loaded.
        assertEquals("http://127.0.0.1:9000", loadedUrl(launch(start)));
    }

    @Test
    public void shortcutOpensServerScreenAndLoadsOnlySavedAddress() throws Exception {
        Prefs.setServer(context, "http://127.0.0.1:9000");
        MainActivity main = launch(shortcutIntent());
        // The shadow records the startActivityForResult call from onCreate instead of running it,
        // and the test starts the screen by hand.
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), started.intent.getComponent().getClassName());

        SettingsActivity back = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
        // Back leaves the result code as something other than RESULT_OK, so onActivityResult skips
        // the reload and the address from onCreate stays.
        back.onBackPressed();
        shadowOf(main).receiveResult(started.intent, shadowOf(back).getResultCode(), null);
        assertEquals("http://127.0.0.1:9000", loadedUrl(main));

        SettingsActivity save = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
        SettingsActivityTest.view(save, SettingsActivityTest.INPUT).setText("127.0.0.1:8077");
        SettingsActivityTest.view(save, SettingsActivityTest.SAVE).performClick();
        shadowOf(main).receiveResult(started.intent, shadowOf(save).getResultCode(), null);
        assertEquals("http://127.0.0.1:8077", loadedUrl(main));
    }
}
