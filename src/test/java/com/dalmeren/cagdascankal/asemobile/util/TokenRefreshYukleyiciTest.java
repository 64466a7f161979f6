/*
 * Checks that after a login the test server ends up holding, for kurye1, the same token
 * FirebaseInstanceId hands out in this process. It polls with bekle until any token arrives, then
 * compares the two.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TokenRefreshYukleyiciTest extends SunucuTestTabani {

    @Test
    public void giristenSonraSunucuKuryeninTokeniniTutar() {
        girisYap("0", "kurye1", "1234");
        bekle(() -> sunucu.token("kurye1") != null);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), sunucu.token("kurye1"));
    }
}
