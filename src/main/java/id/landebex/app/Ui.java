/*
 * Creates the app's buttons and layout parameters in code, sizing everything in dp converted to
 * pixels. primaryButton and secondaryButton only choose the colors and pass them to one shared
 * builder.
 */
package id.landebex.app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.Button;
import android.widget.LinearLayout;

/** LANDEBEX button and layout helpers. */
final class Ui {

    private Ui() {}

    static Button primaryButton(Context c, String text) {
        return button(c, text,
                Color.parseColor("#FC5200"), Color.WHITE, Color.TRANSPARENT);
    }

    static Button secondaryButton(Context c, String text) {
        return button(c, text, Color.WHITE, Color.BLACK, Color.BLACK);
    }

    private static Button button(
            Context c, String text, int bg, int fg, int stroke) {
        Button b = new Button(c);
        b.setText(text);
        b.setAllCaps(false);
        b.setTextSize(16);
        b.setTextColor(fg);
        // Removing the state-list animator drops the default button's press elevation, so the flat
        // custom background is not raised or shadowed.
        b.setStateListAnimator(null);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(bg);
        shape.setCornerRadius(dp(c, 4));
        // Color.TRANSPARENT means "no border" here. The primary button passes it and gets no
        // stroke, while the secondary button gets a 1dp black outline.
        if (stroke != Color.TRANSPARENT) {
            shape.setStroke(dp(c, 1), stroke);
        }
        // The rounded shape sits inside a translucent-black ripple. With a null mask, the ripple
        // is clipped to that shape.
        b.setBackground(new RippleDrawable(
                ColorStateList.valueOf(Color.parseColor("#33000000")), shape, null));
        b.setMinHeight(dp(c, 48));
        return b;
    }

    static LinearLayout.LayoutParams wide(Context c) {
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(c, 48));
    }

    /** Converts dp to pixels for the current display density. */
    static int dp(Context c, int v) {
        // Example: at density 2.0, dp(c, 24) gives 48 px; at density 1.5, dp(c, 1) rounds 1.5 up
        // to 2 px.
        return Math.round(v * c.getResources().getDisplayMetrics().density);
    }
}
