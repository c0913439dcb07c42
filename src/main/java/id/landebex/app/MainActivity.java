/*
 * The launcher entry: a full-screen WebView that opens the stored server's web app, keeping its
 * pages inside the app. Started with ACTION_SERVER (the app shortcut), it first opens the
 * server-address screen and loads the new address when that screen reports RESULT_OK; a
 * dismissed screen leaves the page as it was.
 */
package id.landebex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MainActivity extends Activity {
    static final String ACTION_SERVER = "id.landebex.app.SERVER";
    private static final int REQUEST_SERVER = 1;

    private WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        web.loadUrl(Prefs.server(this));
        if (ACTION_SERVER.equals(getIntent().getAction())) {
            startActivityForResult(new Intent(this, SettingsActivity.class), REQUEST_SERVER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SERVER && resultCode == RESULT_OK) {
            web.loadUrl(Prefs.server(this));
        }
    }
}
