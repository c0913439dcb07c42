/*
 * Stores and reads the server base URL in a private SharedPreferences file, falling back to
 * DEFAULT_SERVER until something is saved. normalize turns raw admin input into the form that is
 * stored there.
 */
package id.landebex.app;

import android.content.Context;

final class Prefs {
    static final String DEFAULT_SERVER = "https://app.sample-host.example";
    private static final String FILE = "landebex";
    private static final String KEY_SERVER = "server";

    private Prefs() {}

    static String server(Context c) {
        return c.getSharedPreferences(FILE, Context.MODE_PRIVATE)
                .getString(KEY_SERVER, DEFAULT_SERVER);
    }

    static void setServer(Context c, String url) {
        c.getSharedPreferences(FILE, Context.MODE_PRIVATE)
                .edit().putString(KEY_SERVER, url).apply();
    }

    /** Rapikan input admin: skema default, tanpa slash akhir, tanpa path /admin. */
    static String normalize(String input) {
        String url = input.trim();
        if (url.isEmpty()) return "";
        if (!url.matches("(?i)^https?://.*")) url = "http://" + url;
        return url
                .replaceAll("/+$", "")
                .replaceAll("(?i)/admin(/.*)?$", "");
    }
}
