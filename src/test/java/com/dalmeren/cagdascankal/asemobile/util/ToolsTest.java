/*
 * Tests the local storage and date formatting of Tools on a plain Robolectric application, with no
 * test server. POD records are written with podbellegeyaz and read back by key with
 * podbellektenoku. Tasks are written with gorevibellegeyaz and read back singly or as the whole
 * list. TarihFormatCeviriciPodBugun must give the current instant in UTC whatever the default time
 * zone is.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import com.dalmeren.cagdascankal.asemobile.database.PodRepostory;
import com.dalmeren.cagdascankal.asemobile.database.model.PodTb;
import com.dalmeren.cagdascankal.asemobile.webservis.model.PodClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private final Tools tools = new Tools(RuntimeEnvironment.getApplication());

    /**
     * Only krg_sno and teslimAlan are set, since these are the only fields the assertions look at.
     */
    private static PodClass pod(int krgSno, String teslimAlan) {
        PodClass p = new PodClass();
        p.setKrg_sno(krgSno);
        p.setTeslimAlan(teslimAlan);
        return p;
    }

    private static UserTask gorev(int krgSno, int durum) {
        UserTask g = new UserTask();
        g.setKrg_sno(krgSno);
        g.setKrg_durum(durum);
        return g;
    }

    @Test
    public void podKrgSnoBasinaTekSatirdaSonuTutulur() {
        tools.podbellegeyaz(pod(5001, "Ali@1"));
        tools.podbellegeyaz(pod(5002, "Can@2"));
        tools.podbellegeyaz(pod(5001, "Veli@3"));
        List<PodTb> satirlar = new PodRepostory(RuntimeEnvironment.getApplication()).PodGetirTumu("");
        // There are three writes but only two distinct krg_sno values, 5001 and 5002. The third
        // write must replace the row from the first, leaving two rows.
        assertEquals(2, satirlar.size());
        assertEquals("Veli@3", tools.podbellektenoku("5001").getTeslimAlan());
        assertEquals("Can@2", tools.podbellektenoku("5002").getTeslimAlan());
        // A key that was never written reads back as null rather than throwing.
        assertNull(tools.podbellektenoku("9999"));
    }

    @Test
    public void podSaatiUtcVeYirmiDortSaatleYazilir() {
        // A zone where it is now 14:xx: the time sent is still now in UTC, on a 24-hour clock.
        TimeZone eski = TimeZone.getDefault();
        // The offset is 14 minus the current UTC hour. For example, at 09:xx UTC it is +5, so
        // local time is 14:xx. The offset stays between -9 and +14, inside the range ZoneOffset
        // allows. With a local hour of 14, a 12-hour clock would show 02 and a local-time format
        // would be hours away from now.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(14 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        try {
            // Instant.parse accepts only an ISO-8601 instant, so any other format fails the test
            // here before the time is even compared.
            Instant gonderilen = Instant.parse(tools.TarihFormatCeviriciPodBugun());
            // The time may differ from now by up to 5 seconds either way; on failure the message
            // shows the parsed value.
            assertTrue(gonderilen.toString(), Math.abs(Duration.between(gonderilen, Instant.now()).getSeconds()) < 5);
        } finally {
            // The default TimeZone is shared by the whole JVM, so it is restored in finally even
            // when the assertion fails.
            TimeZone.setDefault(eski);
        }
    }

    @Test
    public void gorevAyniKrgSnoIcinYerindeDegisirYenisiSonaEklenir() {
        tools.gorevibellegeyaz(gorev(5001, 30));
        tools.gorevibellegeyaz(gorev(5002, 30));
        tools.gorevibellegeyaz(gorev(5003, 30));
        // 5002 is written again with status 100. The list must stay at four entries, and 5002 must
        // keep its second place rather than move to the end.
        tools.gorevibellegeyaz(gorev(5002, 100));
        tools.gorevibellegeyaz(gorev(5004, 30));
        List<UserTask> liste = tools.TumGorevleriBellektenCek();
        int[] sira = {5001, 5002, 5003, 5004};
        assertEquals(sira.length, liste.size());
        // The order 5001, 5002, 5003, 5004 shows that 5004, a new key written after the update, is
        // appended at the end.
        for (int i = 0; i < sira.length; i++) assertEquals(sira[i], liste.get(i).getKrg_sno());
        assertEquals(100, tools.gorevibellektenoku("5002").getKrg_durum());
        assertNull(tools.gorevibellektenoku("9999"));
    }
}
