/*
 * Carries a batch of UserTask rows in ListeHali together with rowCount, a vOk string, a long
 * syncId and a goruldu flag.
 */
package com.dalmeren.cagdascankal.asemobile.webservis.model;

import java.util.ArrayList;
import java.util.List;

public class TaskInfoClass {
    int rowCount;
    String vOk;
    long syncId;
    boolean goruldu;

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public long getSyncId() {
        return syncId;
    }

    public void setSyncId(long syncId) {
        this.syncId = syncId;
    }

    public boolean isGoruldu() {
        return goruldu;
    }

    public void setGoruldu(boolean goruldu) {
        this.goruldu = goruldu;
    }

    public String getvOk() {
        return vOk;
    }

    public void setvOk(String vOk) {
        this.vOk = vOk;
    }
    /**
     * A public field with no accessor, starting as an empty list. Nothing here ties rowCount to
     * ListeHali.size(), so the two can differ.
     */
    public List<UserTask> ListeHali = new ArrayList<>();
}
