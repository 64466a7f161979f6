package com.dalmeren.cagdascankal.asemobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.activityler.AnasayfaActivity;
import com.dalmeren.cagdascankal.asemobile.activityler.MainActivity;
import com.dalmeren.cagdascankal.asemobile.util.Tools;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import sunucu.SoapSunucu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in SOAP server with its data file before each test, and holds the steps the
 * tests share: waiting for the app's AsyncTasks, logging in through the login screen, finding texts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SunucuTestTabani {
    protected SoapSunucu sunucu;

    /**
     * Subclasses override this to run against another data file. The path is relative to the
     * working directory.
     */
    protected Path veriDosyasi() throws Exception {
        return Paths.get("stubs/server/veri.txt");
    }

    @Before
    public void sunucuyuBaslat() throws Exception {
        // The port comes from the system property sunucu.port, 18089 by default. Each test gets a
        // fresh server, stopped in sunucuyuDurdur.
        sunucu = SoapSunucu.baslat(Integer.getInteger("sunucu.port", 18089), veriDosyasi());
        // The permissions are granted up front so the screens carry on past their permission
        // checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CALL_PHONE, android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void sunucuyuDurdur() {
        sunucu.durdur();
        // Crouton's queue is a singleton that outlives the test; a message still showing (its
        // timeout never comes under the paused looper) would hold back every later one.
        Crouton.cancelAllCroutons();
    }

    /** Runs the main looper until the condition holds (background threads finish meanwhile). */
    protected static void bekle(BooleanSupplier kosul) {
        // The wait gives up after 15 seconds with a failed assertion.
        long son = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs the work posted to the main thread, such as onPostExecute of tasks that have
            // finished.
            shadowOf(getMainLooper()).idle();
            if (kosul.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < son);
            // The short sleep gives background threads time between looper passes.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Lets every started AsyncTask finish and its result reach the main thread. */
    protected static void bekle() {
        // This waits a fixed 400 ms, for tasks that leave no sign to wait on.
        long son = System.currentTimeMillis() + 400;
        bekle(() -> System.currentTimeMillis() > son);
    }

    /** True when some visible view under root shows a text containing the given one. */
    protected static boolean yaziVar(View kok, String yazi) {
        // A hidden view hides all its children, so the whole subtree is skipped.
        if (kok.getVisibility() != View.VISIBLE) return false;
        if (kok instanceof TextView && ((TextView) kok).getText().toString().contains(yazi)) return true;
        if (kok instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) kok).getChildCount(); i++)
                if (yaziVar(((ViewGroup) kok).getChildAt(i), yazi)) return true;
        return false;
    }

    protected static boolean ekrandaVar(Activity ekran, String yazi) {
        return yaziVar(ekran.getWindow().getDecorView(), yazi);
    }

    /** Logs in on the login screen and returns the intent it starts (the home screen's). */
    protected static Intent girisYap(String firmaSirasi, String kullanici, String parola) {
        MainActivity giris = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        ((android.widget.Spinner) giris.findViewById(R.id.cmbsube)).setSelection(Integer.parseInt(firmaSirasi));
        bekle();
        ((EditText) giris.findViewById(R.id.txtkullanici)).setText(kullanici);
        ((EditText) giris.findViewById(R.id.txtparola)).setText(parola);
        giris.findViewById(R.id.btngiris).performClick();
        // MainActivity's permission request is a started activity too: wait for the home screen's
        bekle(() -> ekrandaVar(giris, "wrong") || (shadowOf(giris).peekNextStartedActivity() != null
                && shadowOf(giris).peekNextStartedActivity().getComponent() != null));
        // When the screen shows "wrong" instead, the intent returned here is not the home
        // screen's.
        return shadowOf(giris).getNextStartedActivity();
    }

    /** The status the server now gives the session user's task, read through a fresh task load. */
    protected static int sunucudakiDurum(Context c, int krgSno) {
        // This reads the server, not the stored copy, so a status kept only on the device does not
        // count.
        for (UserTask t : new WebServisConnection(c).Tasks(new Tools(c).SessionKullanici()).ListeHali)
            if (t.getKrg_sno() == krgSno) return t.getKrg_durum();
        // -1 means the server has no such task for the user.
        return -1;
    }

    /** Logs kurye1 of company ase in and opens the home screen, with its tasks loaded. */
    protected static AnasayfaActivity anasayfayaGir() {
        Intent anasayfa = girisYap("0", "kurye1", "1234");
        AnasayfaActivity ekran = Robolectric.buildActivity(AnasayfaActivity.class, anasayfa).setup().get();
        // The button's label gets its "/" only once the counts are written, as in "ALL TASK\n9/8".
        bekle(() -> ((TextView) ekran.findViewById(R.id.btnaltask)).getText().toString().contains("/"));
        return ekran;
    }
}
