/*
 * Launches the app's launcher activity in Robolectric with native graphics and then captures the
 * result. The activity class is resolved from the package manager's launch intent and driven
 * through setup(). The decor view is drawn into a bitmap and saved as a PNG. printTexts then walks
 * the view tree and prints every visible, non-empty text.
 */
package com.ralnetix;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host here, as a launcher would: the activity that the
 * manifest's launcher intent names. It draws the window to target/screen.png and prints the texts
 * it shows. Not a test of a job: run it with mvn -B test -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralnetix");
        // The class comes from the launch intent's component. A null intent throws
        // NullPointerException, and a class that is not an Activity makes asSubclass throw
        // ClassCastException.
        Class<? extends Activity> main =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, postCreate, resume and visible, so the window is laid out
        // before it is drawn.
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();

        View decor = activity.getWindow().getDecorView();
        // Uses the decor size after layout. createBitmap throws if either dimension is zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Maven sets basedir to the module directory; without it, the path is relative to the
        // working directory.
        File out = new File(System.getProperty("basedir", "."), "target/screen.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // compress returns false when encoding fails, which fails the run. PNG is lossless, so
            // the quality of 100 has no effect.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("Started " + main.getName() + "; screen drawn to " + out);
        printTexts(decor);
    }

    /**
     * Walks the tree depth first, printing a parent's text before its children's, in child order.
     */
    private static void printTexts(View view) {
        // A view that is not VISIBLE or is fully transparent skips its whole subtree, since
        // nothing in it would show on screen.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
            return;
        }
        // Buttons are TextViews, so their labels print too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
