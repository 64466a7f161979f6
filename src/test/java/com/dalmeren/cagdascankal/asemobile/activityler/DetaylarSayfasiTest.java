/*
 * Drives the task details screen along the path a courier takes: the home screen, a type's list, a
 * tapped row, and then the details activity built from the intent that row started. The fields
 * anasayfa, liste and detayIstegi carry state between detayAc calls within one test. A second
 * detayAc therefore clicks the same home screen but replaces the list and the request. The tests
 * check what the screen shows, what is written to the locally stored pod through Tools, and the
 * task status the test server holds. They cover collection, problem codes, closing and tasks that
 * are already closed.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;
import com.dalmeren.cagdascankal.asemobile.database.model.ProblemKodTb;
import com.dalmeren.cagdascankal.asemobile.fragmentler.TahsilatFragment;
import com.dalmeren.cagdascankal.asemobile.haritalar.KuryeMap;
import com.dalmeren.cagdascankal.asemobile.util.Tools;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.PodClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetaylarSayfasiTest extends SunucuTestTabani {
    /**
     * Created on the first detayAc of a test and reused afterwards, so each later call clicks the
     * same home screen again.
     */
    AnasayfaActivity anasayfa;
    /**
     * Holds the list opened by the latest detayAc. pod() reads the local store through it, so
     * detayAc must run before pod is called.
     */
    CustomListActivity liste;
    /**
     * Holds the intent the list started for the details screen, so a test can hand the list the
     * details' result for that same request.
     */
    Intent detayIstegi;

    /** Opens the home screen's list of the type button and taps the task's row, as the courier does. */
    DetaylarSayfasi detayAc(int tipButonu, int krgSno) {
        if (anasayfa == null) anasayfa = anasayfayaGir();
        anasayfa.findViewById(tipButonu).performClick();
        // getNextStartedActivity removes the intent the button just started from the shadow's
        // queue, so each click's intent is read only once.
        liste = Robolectric.buildActivity(CustomListActivity.class, shadowOf(anasayfa).getNextStartedActivity()).setup().get();
        ListView lv = (ListView) liste.findViewById(R.id.yenilistem);
        // Looks the row up by task number rather than by a fixed position.
        int i = satir(lv, krgSno);
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        detayIstegi = shadowOf(liste).getNextStartedActivity();
        return Robolectric.buildActivity(DetaylarSayfasi.class, detayIstegi).setup().get();
    }

    /**
     * Walks the adapter from row 0 until it reaches the task with the given number. The loop has
     * no end check and stops only on a match, so the number must be in the list.
     */
    static int satir(ListView lv, int krgSno) {
        int i = 0;
        while (((UserTask) lv.getAdapter().getItem(i)).getKrg_sno() != krgSno) i++;
        return i;
    }

    /**
     * Reads the pod stored for the task number, through a Tools built on the current list
     * activity.
     */
    PodClass pod(int krgSno) {
        return new Tools(liste).podbellektenoku(String.valueOf(krgSno));
    }

    static String yazi(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view, then calls bekle before returning; the assertions after each press rely on
     * this.
     */
    static void bas(Activity a, int id) {
        a.findViewById(id).performClick();
        bekle();
    }

    @Test
    public void detaylarGorevBilgileriniVeYeniPoduGosterirHaritaVeAramaBaslatir() {
        // Task 5002 has nothing to collect, so its fresh pod holds TL, zero cash, no problem flag
        // and the logged-in courier's user code.
        DetaylarSayfasi detay = detayAc(R.id.dagitimtbtn, 5002);
        assertEquals("Cwb: 1000000002", yazi(detay, R.id.lbldetaycwb));
        assertEquals("Can Demir", yazi(detay, R.id.lbldetayyer));
        assertEquals("Payment Due: 0.00 TL", yazi(detay, R.id.lbldetaytahsilat));
        PodClass pod = pod(5002);
        assertEquals("TL", pod.getDovizCinsi());
        assertEquals(0.0, pod.getYapilan_TahsilatNakit(), 0);
        assertFalse(pod.getSorunlu());
        assertEquals("kurye1", pod.getUserKod());
        // This map is built straight from the started intent, and its marker text is checked only
        // up to the opening parenthesis.
        detay.findViewById(R.id.btndetayharita).performClick();
        KuryeMap haritasi = Robolectric.buildActivity(KuryeMap.class, shadowOf(detay).getNextStartedActivity()).setup().get();
        assertTrue(ekrandaVar(haritasi, "Marker: Can Demir ("));

        // Opening 5001 repeats the whole path from the same home screen, so the first details
        // activity is not reused.
        detay = detayAc(R.id.dagitimtbtn, 5001);
        assertEquals("Yildiz Tekstil", yazi(detay, R.id.lbldetayyer));
        detay.findViewById(R.id.btndetayharita).performClick();
        Intent harita = shadowOf(detay).getNextStartedActivity();
        assertEquals(KuryeMap.class.getName(), harita.getComponent().getClassName());
        KuryeMap map = Robolectric.buildActivity(KuryeMap.class, harita).setup().get();
        assertTrue(ekrandaVar(map, "Marker: Yildiz Tekstil (41.0812, 29.0098)"));
        // The call button starts ACTION_CALL with a tel: URI that carries the number shown for
        // this task.
        detay.findViewById(R.id.btndetayara).performClick();
        Intent arama = shadowOf(detay).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, arama.getAction());
        assertEquals("tel:02125550101", arama.getDataString());
    }

    @Test
    public void tahsilatPodaYazilipGosterilirHavaleTutarVarkenReddedilir() {
        DetaylarSayfasi detay = detayAc(R.id.dagitimtbtn, 5001);
        bas(detay, R.id.btndetaytahsilat);
        bas(detay, R.id.btndetaytahsilat); // pressed twice: still one panel
        assertTrue(detay.getFragmentManager().findFragmentById(R.id.detayfragmentalani) instanceof TahsilatFragment);
        ((EditText) detay.findViewById(R.id.txttahsilatim)).setText("1500,5");
        ((EditText) detay.findViewById(R.id.txtcek)).setText("3");
        ((Spinner) detay.findViewById(R.id.combodoviz)).setSelection(2);
        // The cash was typed as 1500,5 and is stored as 1500.5, so the comma is read as the
        // decimal mark. Cheque 3 and the currency at spinner position 2 appear as EUR in the
        // summary, and the panel is removed.
        bas(detay, R.id.btncommit);
        assertEquals(1500.5, pod(5001).getYapilan_TahsilatNakit(), 0);
        assertEquals(3.0, pod(5001).getYapilan_TahsilatCek(), 0);
        assertEquals("Collected: Cash 1,500.50 Cheque 3.00 EUR", yazi(detay, R.id.lbldetayyapilan));
        assertNull(detay.getFragmentManager().findFragmentById(R.id.detayfragmentalani));

        // Reopened, the saved amount is prefilled and confirms again unchanged.
        bas(detay, R.id.btndetaytahsilat);
        // The reopened panel shows the stored cash with a dot and two decimals, 1500.50, not the
        // text that was first typed.
        assertEquals("1500.50", yazi(detay, R.id.txttahsilatim));
        bas(detay, R.id.btncommit);
        assertEquals(1500.5, pod(5001).getYapilan_TahsilatNakit(), 0);

        // Bank transfer while an amount is above zero: a warning, nothing saved.
        bas(detay, R.id.btndetaytahsilat);
        EditText nakit = (EditText) detay.findViewById(R.id.txttahsilatim), cek = (EditText) detay.findViewById(R.id.txtcek);
        nakit.setText("0");
        cek.setText("");
        ((SwitchCompat) detay.findViewById(R.id.isbanktranfer)).setChecked(true);
        // Cheque 5 is typed after the switch is turned on. The commit below therefore meets a
        // transfer together with an amount above zero and refuses it, so the stored cheque stays
        // at 3.
        cek.setText("5");
        bas(detay, R.id.btncommit);
        assertTrue(ekrandaVar(detay, "Bank transfer can be select only when cash and check was zero."));
        assertEquals(3.0, pod(5001).getYapilan_TahsilatCek(), 0);
        cek.setText("");
        // A cash amount typed while the transfer is on turns the transfer off at once.
        SwitchCompat havale = (SwitchCompat) detay.findViewById(R.id.isbanktranfer);
        nakit.setText("7");
        assertFalse(havale.isChecked());
        // Both zero: cash -1 marks the transfer.
        nakit.setText("0");
        havale.setChecked(true);
        bas(detay, R.id.btncommit);
        // For a transfer the pod keeps cash -1 and cheque 0, and the summary then reads Bank
        // Transfer with the currency chosen earlier.
        assertEquals(-1.0, pod(5001).getYapilan_TahsilatNakit(), 0);
        assertEquals(0.0, pod(5001).getYapilan_TahsilatCek(), 0);
        assertEquals("Collected: Bank Transfer EUR", yazi(detay, R.id.lbldetayyapilan));
    }

    /**
     * Lists the codes offered by the problem spinner, separated by spaces with the last space
     * trimmed, so a test can compare the set offered for a task type.
     */
    static String kodlar(Activity a) {
        Spinner s = a.findViewById(R.id.comboproblem);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.getAdapter().getCount(); i++) sb.append(((ProblemKodTb) s.getAdapter().getItem(i)).getKod()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void problemKoduTipeGoreSecilirOnaysizTemizlenirSorunluGorevElliKapanir() {
        DetaylarSayfasi detay = detayAc(R.id.dagitimtbtn, 5003);
        bas(detay, R.id.btndetayproblem);
        // A delivery task offers codes 101 to 103. The collection task at the end of this test
        // offers 201 and 202.
        assertEquals("101 102 103", kodlar(detay));
        ((Spinner) detay.findViewById(R.id.comboproblem)).setSelection(1);
        ((CheckBox) detay.findViewById(R.id.chcproblemonay)).setChecked(true);
        // Position 1 holds code 102. With the checkbox ticked, the pod is flagged with that code
        // and the panel closes.
        bas(detay, R.id.btnproblemonay);
        assertTrue(pod(5003).getSorunlu());
        assertEquals("102", pod(5003).getSorunKodu());
        assertNull(detay.getFragmentManager().findFragmentById(R.id.detayfragmentalani));
        assertEquals("Problem: 102", yazi(detay, R.id.lbldetaysorun));

        // Without the checkbox: a warning and the problem is cleared.
        bas(detay, R.id.btndetayproblem);
        // The reopened panel starts with the checkbox unticked, so this press shows the toast and
        // clears both the flag and the code to an empty string.
        bas(detay, R.id.btnproblemonay);
        assertEquals("please confirm the problem code (CheckBox Select)", ShadowToast.getTextOfLatestToast());
        assertFalse(pod(5003).getSorunlu());
        assertEquals("", pod(5003).getSorunKodu());

        // A pod with a problem closes the task as 50.
        ((CheckBox) detay.findViewById(R.id.chcproblemonay)).setChecked(true);
        // Ticking the box and confirming again flags the pod once more, with the spinner's current
        // selection. Completing then needs a name and an id number.
        bas(detay, R.id.btnproblemonay);
        ((EditText) detay.findViewById(R.id.txtdetayname)).setText("Ali");
        ((EditText) detay.findViewById(R.id.txtdetaytcuniq)).setText("42");
        detay.findViewById(R.id.btndetaytamamla).performClick();
        // The close finishes later than the click, so the test waits for the activity to finish
        // before checking that both the server and the local copy hold 50.
        bekle(detay::isFinishing);
        assertEquals(50, sunucudakiDurum(detay, 5003));
        assertEquals(50, new Tools(detay).gorevibellektenoku("5003").getKrg_durum());

        // detayAc reuses the same home screen and this time opens the collection list.
        DetaylarSayfasi toplama = detayAc(R.id.toplamabtn, 5004);
        bas(toplama, R.id.btndetayproblem);
        assertEquals("201 202", kodlar(toplama));
    }

    @Test
    public void tamamlaGoreviSunucudaKapatirListeTamamlandiGosterir() {
        DetaylarSayfasi detay = detayAc(R.id.dagitimtbtn, 5001);
        detay.findViewById(R.id.btndetaytamamla).performClick();
        // Without a name, completing only shows a toast. The name is checked before the id number.
        assertEquals("Please Name Write", ShadowToast.getTextOfLatestToast());
        ((EditText) detay.findViewById(R.id.txtdetayname)).setText("Ali");
        bas(detay, R.id.btndetaytamamla);
        assertEquals("Please Uniq Number Write", ShadowToast.getTextOfLatestToast());
        assertFalse(detay.isFinishing());
        // Neither refused attempt reaches the server, which still holds 30 for task 5001.
        assertEquals(30, sunucudakiDurum(detay, 5001));

        ((EditText) detay.findViewById(R.id.txtdetaytcuniq)).setText("12345");
        detay.findViewById(R.id.btndetaytamamla).performClick();
        bekle(detay::isFinishing);
        // On success the details screen ends with RESULT_FIRST_USER and stores the receiver as the
        // name and id joined by @.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(detay).getResultCode());
        assertEquals("Ali@12345", pod(5001).getTeslimAlan());
        assertEquals(100, sunucudakiDurum(detay, 5001));

        // Sends result code 1, the value of RESULT_FIRST_USER, back to the list for the saved
        // request. The list then shows Mission Completed, and both its stored task and its adapter
        // row hold 100.
        shadowOf(liste).receiveResult(detayIstegi, 1, null);
        bekle();
        assertTrue(ekrandaVar(liste, "Mission Completed"));
        assertEquals(100, new Tools(liste).gorevibellektenoku("5001").getKrg_durum());
        ListView lv = (ListView) liste.findViewById(R.id.yenilistem);
        assertEquals(100, ((UserTask) lv.getAdapter().getItem(satir(lv, 5001))).getKrg_durum());
    }

    @Test
    public void kapaliGorevSaltOkunurAcilirSunucuTekrarKapatmaz() {
        // Tasks 5009 and 5008 are not open, so their details appear with the complete button
        // disabled.
        assertFalse(detayAc(R.id.dagitimtbtn, 5009).findViewById(R.id.btndetaytamamla).isEnabled());
        DetaylarSayfasi detay = detayAc(R.id.dagitimtbtn, 5008);
        assertFalse(detay.findViewById(R.id.btndetaytamamla).isEnabled());

        // Sends the closing request directly, without the disabled button. The server refuses it
        // with a message that names the task and its status, and the screen stays open.
        PodClass pod = pod(5008);
        pod.setTeslimAlan("Ali@1");
        pod.setGorevKapandi(true);
        new WebServisConnection(detay).GorevKapama(pod);
        bekle(() -> ekrandaVar(detay, "Task 5008 is not open (status 100)"));
        assertFalse(detay.isFinishing());
    }
}
