/*
 * Drives the server-address screen as a user would: the field it opens with, saving through the
 * button and through the keyboard's Done action, rejected input, the version line, and the rules
 * by which Prefs.normalize tidies what was typed.
 */
package id.landebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Child positions in the screen's vertical stack; positions 0 to 2 hold the brand, title and
     * help text.
     */
    static final int INPUT = 3, ERROR = 4, SAVE = 5, VERSION = 6;

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** The screen's views in the order it stacks them: brand, title, help, input, error, ... */
    static TextView view(Activity a, int index) {
        // The path goes content frame, then the scrolling container, then its single child layout,
        // which holds the stacked views.
        ViewGroup content = a.findViewById(android.R.id.content);
        ViewGroup scroll = (ViewGroup) content.getChildAt(0);
        return (TextView) ((ViewGroup) scroll.getChildAt(0)).getChildAt(index);
    }

    private static String stored() {
        return Prefs.server(RuntimeEnvironment.getApplication());
    }

    @Test
    public void opensWithStoredServerOrDefault() {
        // With nothing stored yet, the field is prefilled with the default address.
        assertEquals(Prefs.DEFAULT_SERVER, view(open(), INPUT).getText().toString());
        Prefs.setServer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:9000");
        assertEquals("http://127.0.0.1:9000", view(open(), INPUT).getText().toString());
    }

    @Test
    public void saveButtonStoresNormalizedAddressAndCloses() {
        SettingsActivity a = open();
        view(a, INPUT).setText(" 127.0.0.1:8077/admin/ ");
        view(a, SAVE).performClick();
        assertEquals("http://127.0.0.1:8077", stored());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void doneActionSubmits() {
        SettingsActivity a = open();
        EditText input = (EditText) view(a, INPUT);
        input.setText("127.0.0.1:8077");
        // The Done action goes through the same submit path as the button, so it stores the
        // address, sets RESULT_OK and finishes.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("http://127.0.0.1:8077", stored());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyOrHostlessInputIsRejected() {
        // Whitespace and a bare scheme both normalize to no usable host; the error line fills, the
        // stored value stays the default, and the screen stays open.
        for (String typed : new String[] {"  ", "http://"}) {
            SettingsActivity a = open();
            view(a, INPUT).setText(typed);
            view(a, SAVE).performClick();
            assertEquals("Alamat server belum benar.", view(a, ERROR).getText().toString());
            assertEquals(Prefs.DEFAULT_SERVER, stored());
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void versionLineShowsManifestVersionName() {
        // The version line appends the manifest's versionName, here expected to be 1.0.
        assertEquals("Aplikasi LandeBex v1.0", view(open(), VERSION).getText().toString());
    }

    @Test
    public void normalizeRules() {
        assertEquals("http://127.0.0.1:8077", Prefs.normalize("127.0.0.1:8077"));
        assertEquals("https://localhost", Prefs.normalize("https://localhost/"));
        // The scheme keeps the case it was typed in, and every trailing slash is removed, not only
        // the last.
        assertEquals("HTTP://localhost:8077", Prefs.normalize("HTTP://localhost:8077//"));
        assertEquals("http://localhost", Prefs.normalize("localhost/admin"));
        // The path is cut at "/Admin" regardless of letter case, so "/app" before it survives.
        assertEquals("http://localhost/app", Prefs.normalize("localhost/app/Admin/members/"));
        // Input that is only whitespace normalizes to an empty string, which the screen rejects.
        assertEquals("", Prefs.normalize(" \t "));
    }
}
