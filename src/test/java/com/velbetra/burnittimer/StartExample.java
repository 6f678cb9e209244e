/*
 * Builds the main screen under Robolectric with native graphics, draws its window into a 1080 by
 * 1920 bitmap and prints the visible texts. Nothing else sizes a window drawn off screen, so the
 * decor view is measured and laid out by hand at exactly the bitmap's size before drawing.
 */
package com.velbetra.burnittimer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbetra.burnittimer.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, with Robolectric as the host: the real App is created (its onCreate runs the
 * bootstrap), MainActivity is launched as the launcher would, the bootstrap's ready callback runs,
 * and the window goes to target/main-screen.png and its visible texts to the console.
 * Run: mvn -B -ntp test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        // Waits for App.ready first, so the activity is built after whatever sets it.
        AppTestSupport.awaitMain(() -> App.ready);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // EXACTLY specs force the full size on the decor view, matching the bitmap so the drawing
        // fills it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream does not
        // create folders, so target must already exist, as it does in a Maven build.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Visible texts:");
        printTexts(root);
    }

    /**
     * Depth first in child order, so texts print in layout order; a hidden view's whole subtree is
     * skipped, since isShown is false under any hidden ancestor.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
