/*
 * Gives the installed package's versionName from the manifest, the value BuildConfig.VERSION_NAME
 * holds in a Gradle build, for the server screen's version line.
 */
package id.landebex.app;

import android.content.Context;
import android.content.pm.PackageManager;

final class BuildConfigVersion {

    private BuildConfigVersion() {}

    static String name(Context c) {
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app always finds its own package; this only satisfies the checked exception.
            return "";
        }
    }
}
