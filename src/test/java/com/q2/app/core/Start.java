/*
 * Runs the app against the local stub server and captures its first screen. It starts or reuses
 * the server on port 18080, builds MainActivity under Robolectric, and lets pending main-thread
 * work finish. It then logs each fragment and every visible non-empty text. Finally it lays out
 * the window's decor view at the configured screen size and draws it into a PNG.
 */
package com.q2.app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.q2.app.core.ui.MainActivity;
import com.q2.stubs.bankserver.BankServer;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, not a test: {@code mvn -q test -Pstart} runs the stub bank server, launches the app
 * under Robolectric, prints the texts on the screen and saves a screenshot to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // BankServer.start returns the instance already bound to this port if there is one, so a
        // second run in the same JVM does not try to bind the port again.
        BankServer.start(18080);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks queued on the main looper during setup, so that posted work such as
        // fragment transactions has happened before the fragments and views are read.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            System.out.println("fragment " + fragment.getClass().getSimpleName() + " tag=" + fragment.getTag()
                    + (fragment.isHidden() ? " hidden" : " shown"));
        }
        View decor = activity.getWindow().getDecorView();
        print(decor);
        // These sizes come from the qualifiers in @Config: 360dp by 640dp at xhdpi, where the
        // density is 2, gives 720 by 1280 pixels.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Measures and lays out explicitly at the exact screen size, so the draw below paints a
        // fully laid-out tree that fills the bitmap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first with each parent before its children. An INVISIBLE or GONE view
     * skips its whole subtree. Subclasses of TextView, such as buttons and edit fields, print
     * their text too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
