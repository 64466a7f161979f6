package com.dalmeren.cagdascankal.asemobile.activityler;

import android.content.Intent;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GirisTest extends SunucuTestTabani {

    @Test
    public void kuryeGirisYapinAnasayfaGorevSayilariniGosterir() {
        AnasayfaActivity ekran = anasayfayaGir();
        assertEquals("ALL TASK\n9/8", ((TextView) ekran.findViewById(R.id.btnaltask)).getText().toString());
        assertEquals("DELIVERY\n5/4", ((TextView) ekran.findViewById(R.id.dagitimtbtn)).getText().toString());
    }
}
