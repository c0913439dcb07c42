/*
 * Builds the server-address screen entirely in code: a brand line, a title, help text, an input,
 * an error line, a save button and a version line, all stacked inside a scroll view. The input
 * starts with the stored server. The save button and the keyboard's Done action both run one
 * submit routine. It normalizes the text through Prefs and rejects it when it is empty or has no
 * host. Otherwise it saves the address, reports RESULT_OK to the caller and closes the screen.
 */
package id.landebex.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int pad = Ui.dp(this, 24);

        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        // The top padding is double the side padding, giving the brand line extra room below the
        // system bars.
        box.setPadding(pad, Ui.dp(this, 48), pad, pad);

        TextView brand = new TextView(this);
        brand.setText("LANDEBEX");
        brand.setTextColor(Color.parseColor("#FC5200"));
        brand.setTypeface(Typeface.DEFAULT_BOLD);
        brand.setTextSize(16);
        brand.setLetterSpacing(0.04f);
        box.addView(brand);

        TextView title = new TextView(this);
        title.setText("Alamat server");
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(26);
        title.setPadding(0, Ui.dp(this, 8), 0, Ui.dp(this, 8));
        box.addView(title);

        TextView help = new TextView(this);
        help.setText("Isi alamat aplikasi LandeBex yang dibuka di browser PC.\n\n"
                + "• Di Wi-Fi gym: IP PC server, mis. 192.168.1.10:8077 "
                + "(cek dengan ipconfig di PC).\n"
                + "• Lewat internet: alamat hosting atau Cloudflare Tunnel, "
                + "mis. https://gym-anda.com");
        help.setTextColor(Color.parseColor("#43423F"));
        help.setTextSize(14);
        help.setLineSpacing(0, 1.2f);
        box.addView(help);

        final EditText input = new EditText(this);
        input.setHint("http://192.168.1.10:8077");
        // Prefs.server returns the saved address, or DEFAULT_SERVER when none exists, so the field
        // never opens empty on first launch.
        input.setText(Prefs.server(this));
        input.setSingleLine(true);
        input.setTextSize(17);
        input.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_URI);
        // The Done action is delivered to the editor-action listener set below, which submits the
        // form.
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setPadding(
                Ui.dp(this, 12), Ui.dp(this, 12), Ui.dp(this, 12), Ui.dp(this, 12));
        GradientDrawable field = new GradientDrawable();
        field.setColor(Color.WHITE);
        field.setCornerRadius(Ui.dp(this, 4));
        field.setStroke(Ui.dp(this, 1), Color.parseColor("#E0E0DE"));
        input.setBackground(field);
        LinearLayout.LayoutParams fp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        fp.topMargin = Ui.dp(this, 24);
        box.addView(input, fp);

        final TextView error = new TextView(this);
        error.setTextColor(Color.parseColor("#B91C1C"));
        error.setTextSize(13);
        error.setPadding(0, Ui.dp(this, 6), 0, 0);
        // The error line starts empty and is filled only when submit rejects the input.
        box.addView(error);

        Button save = Ui.primaryButton(this, "Simpan & buka");
        // Ui.wide gives full width and a fixed 48dp height, matching the button's minimum height.
        LinearLayout.LayoutParams bp = Ui.wide(this);
        bp.topMargin = Ui.dp(this, 20);
        box.addView(save, bp);

        TextView version = new TextView(this);
        version.setText("Aplikasi LandeBex v" + BuildConfigVersion.name(this));
        version.setTextColor(Color.parseColor("#64635E"));
        version.setTextSize(12);
        version.setPadding(0, Ui.dp(this, 24), 0, 0);
        box.addView(version);

        // Validation lives in this one routine so the button and the keyboard cannot accept
        // different input.
        Runnable submit = () -> {
            String url = Prefs.normalize(input.getText().toString());
            if (url.isEmpty() || Uri.parse(url).getHost() == null) {
                error.setText("Alamat server belum benar.");
                return;
            }
            Prefs.setServer(this, url);
            // An activity that is closed with Back keeps the default RESULT_CANCELED, so the
            // caller can tell a saved address from a dismissed screen.
            setResult(RESULT_OK);
            finish();
        };
        save.setOnClickListener(v -> submit.run());
        input.setOnEditorActionListener((v, actionId, event) -> {
            submit.run();
            // Every editor action submits, whatever its actionId. Returning true marks it handled,
            // so the editor's default handling does not also run.
            return true;
        });

        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(Color.WHITE);
        // The scroll view pads itself for the system bars, so the content below it needs no inset
        // handling.
        scroll.setFitsSystemWindows(true);
        scroll.addView(box);
        setContentView(scroll);
    }
}
