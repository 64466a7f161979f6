package com.dalmeren.cagdascankal.asemobile.activityler;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Under the native graphics of the README's start, where the photo is decoded from its file for real. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class cwbcekgonderTest extends SunucuTestTabani {

    /**
     * Returns the controller rather than the activity, so a test can recreate the screen.
     */
    private static ActivityController<cwbcekgonder> ac() {
        girisYap("0", "kurye1", "1234");
        return Robolectric.buildActivity(cwbcekgonder.class).setup();
    }

    /**
     * What the camera leaves behind: a full-size JPEG in the screen's MediaStore entry. The entry is
     * made here as image/jpeg, because the test's MediaStore refuses resimcek's image/*.
     */
    private static void fotografCekildi(cwbcekgonder ekran) throws Exception {
        ContentValues tur = new ContentValues();
        tur.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ekran.uri = ekran.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, tur);
        // The photo is 2048 by 1536, so the half-size image checked below is 1024 wide.
        Bitmap foto = Bitmap.createBitmap(2048, 1536, Bitmap.Config.ARGB_8888);
        foto.eraseColor(Color.rgb(200, 120, 40));
        try (OutputStream cikis = ekran.getContentResolver().openOutputStream(ekran.uri)) {
            // Closing the stream finishes writing the JPEG before the screen decodes it.
            foto.compress(Bitmap.CompressFormat.JPEG, 90, cikis);
        }
    }

    @Test
    public void fotografBirBasistaYuklenirVeEkranSifirlanir() throws Exception {
        ActivityController<cwbcekgonder> kontrol = ac();
        fotografCekildi(kontrol.get());
        // Android rebuilds the screen while the camera is open, then the photo comes back.
        cwbcekgonder ekran = kontrol.recreate().get();
        // The result carries no data intent, so the photo is found only through ekran.uri. It must
        // therefore survive the recreation above.
        ekran.onActivityResult(777, Activity.RESULT_OK, null);
        // shown and sent at half its size
        assertEquals(1024, ((BitmapDrawable) ekran.imgview.getDrawable()).getBitmap().getWidth());
        ekran.txtcwb.setText("1000000003");
        ekran.findViewById(R.id.btncwbgonderok).performClick();
        // islemleribitir empties the CWB whatever the answer
        bekle(() -> ekran.txtcwb.getText().length() == 0);
        // One more pass, so the result message is on screen when it is looked for.
        bekle();
        assertTrue(ekrandaVar(ekran, "Photo is sending Success"));
        assertTrue(sunucu.resimVar("1000000003"));
        // basari is false again after the send, because the screen resets itself.
        assertFalse(ekran.basari);
    }

    @Test
    public void bosCwbVeFotografsizGonderimUyarir() throws Exception {
        cwbcekgonder ekran = ac().get();
        fotografCekildi(ekran);
        ekran.onActivityResult(777, Activity.RESULT_OK, null);
        // A CWB of spaces only counts as empty.
        ekran.txtcwb.setText("   ");
        ekran.findViewById(R.id.btncwbgonderok).performClick();
        bekle();
        assertTrue(ekrandaVar(ekran, "Cwb code can’t be empty."));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10)); // the first message goes away
        // Clearing basari makes the next press count as having no photo, so nothing is uploaded.
        ekran.basari = false;
        ekran.txtcwb.setText("1000000003");
        ekran.findViewById(R.id.btncwbgonderok).performClick();
        bekle();
        assertTrue(ekrandaVar(ekran, "take a picture of the CWB"));
        assertFalse(sunucu.resimVar("1000000003"));
    }
}
