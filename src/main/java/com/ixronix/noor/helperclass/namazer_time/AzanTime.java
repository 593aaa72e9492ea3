package com.ixronix.noor.helperclass.namazer_time;

/**
 * One prayer time of a day on the 24-hour clock, as two-digit strings, e.g. "05" and "07".
 */
public class AzanTime {
    private String houre;
    private String minut;

    public AzanTime(String houre, String minut) {
        this.houre = houre;
        this.minut = minut;
    }

    public String getHoure() {
        return houre;
    }

    public String getMinut() {
        return minut;
    }
}
