package com.dalmeren.cagdascankal.asemobile.activityler;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class cwbcekgonderTest extends SunucuTestTabani {

    private static cwbcekgonder ac() {
        girisYap("0", "kurye1", "1234");
        return Robolectric.buildActivity(cwbcekgonder.class).setup().get();
    }

    /** What onActivityResult does when the camera returns a photo. */
    private static void fotografCekildi(cwbcekgonder ekran) {
        Bitmap foto = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        foto.eraseColor(Color.rgb(200, 120, 40));
        ekran.imgview.setImageBitmap(foto);
        ekran.basari = true;
    }

    @Test
    public void fotografBirBasistaYuklenirVeEkranSifirlanir() {
        cwbcekgonder ekran = ac();
        ekran.txtcwb.setText("1000000003");
        fotografCekildi(ekran);
        ekran.findViewById(R.id.btncwbgonderok).performClick();
        // islemleribitir empties the CWB whatever the answer
        bekle(() -> ekran.txtcwb.getText().length() == 0);
        bekle();
        assertTrue(ekrandaVar(ekran, "Photo is sending Success"));
        assertTrue(sunucu.resimVar("1000000003"));
        assertFalse(ekran.basari);
    }

    @Test
    public void bosCwbVeFotografsizGonderimUyarir() {
        cwbcekgonder ekran = ac();
        fotografCekildi(ekran);
        ekran.txtcwb.setText("   ");
        ekran.findViewById(R.id.btncwbgonderok).performClick();
        bekle();
        assertTrue(ekrandaVar(ekran, "Cwb code can’t be empty."));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10)); // the first message goes away
        ekran.basari = false;
        ekran.txtcwb.setText("1000000003");
        ekran.findViewById(R.id.btncwbgonderok).performClick();
        bekle();
        assertTrue(ekrandaVar(ekran, "take a picture of the CWB"));
        assertFalse(sunucu.resimVar("1000000003"));
    }
}
