/*
 * Robolectric test that resolves the launcher Intent from the package manager instead of naming an
 * activity, and builds that activity through setup. It checks the home screen's button labels,
 * their order at both ends and their count. It then renders the decor view into a bitmap and
 * writes it as a PNG.
 */
package com.pelsavik.apps.rtoinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelsavik.apps.rtoinfo.Utils.RTOApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Starts the app as a launcher does and saves its home screen to target/home-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherIntentShowsTheHomeScreenButtons() throws Exception {
        TestSupport.startServer();
        Context app = RuntimeEnvironment.getApplication();
        // This fails if the manifest's application class is not RTOApplication.
        assertTrue(app instanceof RTOApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from whatever the manifest marks as launcher, so the test follows the
        // manifest rather than a fixed class.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup creates, starts and resumes the activity and makes its window visible, so the
        // layout has a size.
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        LinearLayout buttons = home.findViewById(R.id.buttons);
        StringBuilder labels = new StringBuilder();
        // Only Button children count, and every label gets a trailing '|', so the string ends with
        // '|'.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i) instanceof Button) {
                labels.append(((Button) buttons.getChildAt(i)).getText()).append('|');
            }
        }
        assertTrue(labels.toString(), labels.toString().startsWith(
                "Vehicle search|Licence search|RTO offices|Fuel city|Speedometer|Exam questions in English|"));
        assertTrue(labels.toString().endsWith("|Licence fees|E-challan|"));
        // split drops the trailing empty string, so the count equals the buttons: 5 screens, 4
        // exam languages and 21 guide pages.
        assertEquals(5 + 4 + 21, labels.toString().split("\\|").length);

        View root = home.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this relies on setup having laid the
        // decor view out.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // FileOutputStream fails if there is no target directory under the working directory.
        try (OutputStream out = new FileOutputStream(new File("target", "home-screen.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
