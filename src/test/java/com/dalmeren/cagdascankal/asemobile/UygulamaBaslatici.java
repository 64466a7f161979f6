/*
 * Starts the SOAP server on the port from the sunucu.port system property (18089 by default) and
 * sets up MainActivity through create, start and resume. It then waits for the activity's
 * background loads to land, renders the window to a PNG and prints its texts. The server is
 * stopped even when a step throws.
 */
package com.dalmeren.cagdascankal.asemobile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.activityler.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import sunucu.SoapSunucu;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app: the stand-in server, then MainActivity under Robolectric as Android would; writes
 * target/giris-ekrani.png and prints the screen's visible texts. Run with -Dtest=UygulamaBaslatici.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UygulamaBaslatici {

    @Test
    public void baslat() throws Exception {
        SoapSunucu sunucu = SoapSunucu.baslat(Integer.getInteger("sunucu.port", 18089), Paths.get("stubs/server/veri.txt"));
        try {
            Activity ekran = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The sleep gives background threads time to finish, and the idle that follows runs
            // the results they posted to the main looper.
            Thread.sleep(1000);
            shadowOf(getMainLooper()).idle();
            View kok = ekran.getWindow().getDecorView();
            // Measuring and laying out the decor view at exactly 480 by 800 px makes draw fill a
            // bitmap of the same size.
            kok.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            kok.layout(0, 0, 480, 800);
            Bitmap resim = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            kok.draw(new Canvas(resim));
            // The target directory must already exist, or opening the stream throws.
            // Try-with-resources closes the file even if compress fails.
            try (FileOutputStream dosya = new FileOutputStream("target/giris-ekrani.png")) {
                resim.compress(Bitmap.CompressFormat.PNG, 100, dosya);
            }
            System.out.println("Screenshot: target/giris-ekrani.png");
            yazilariYaz(kok);
        } finally {
            // Stopping the server in finally frees the port for the next run.
            sunucu.durdur();
        }
    }

    /**
     * Walks the tree depth first and skips an invisible view together with all its children. It
     * prints every TextView subclass with non-empty text, such as buttons and edit fields, under
     * its class name.
     */
    private static void yazilariYaz(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                yazilariYaz(((ViewGroup) v).getChildAt(i));
    }
}
