/*
 * Launches this app's launcher activity under Robolectric, prints the text of its visible views
 * and saves a PNG of the rendered screen. start() first starts the local API server so that the
 * launched screen's requests get answers. It then resolves the launch intent to an Activity class,
 * drives it through setup() and hands the decor view to print(). Finally it draws the same decor
 * view into a bitmap.
 */
package com.ralnoren.khb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): starts the API stand-in, launches the manifest's launcher activity,
 * prints the texts of its visible views and writes a PNG of the screen to <buildDir>/screen.png.
 * Not a test (surefire leaves it out); run with -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    /**
     * The launcher class is never named here; whichever activity the manifest marks as launcher is
     * the one shown, so changing the manifest changes what this prints.
     */
    @Test
    public void start() throws Exception {
        ApiTestSupport.startServer();
        // Asks the package manager for this app's own launch intent; its component carries the
        // launcher activity's class name.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity, so
        // the run fails before anything is built.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and making it visible, so the
        // views exist and are laid out before they are read and drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + launcher.getSimpleName());
        print(screen);

        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero, which would mean the window was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // With no buildDir system property the file goes to a relative "target" folder under the
        // working directory.
        File png = new File(System.getProperty("buildDir", "target"), "screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getPath());
    }

    /**
     * Walks the tree depth first in child order; a view that is not VISIBLE is skipped together
     * with all of its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Any TextView subclass counts here, so buttons and edit fields print too; an empty
            // one falls back to its hint in brackets, and one with neither prints nothing.
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
