/*
 * Holds a Quran record as up to eight String fields. Four constructors fill different subsets, and
 * any field a constructor skips stays null until its setter is called. Readers therefore need to
 * know which constructor built an instance before trusting a getter.
 */
package com.example.islamforall.modelclasses;

public class QuraanModel {

    String id, ayat_id, surat_id, para_id, para_name, ayat_number, surat_name_urdu, arabic;

    public QuraanModel(String id, String ayat_id, String surat_id, String para_id, String para_name, String ayat_number, String surat_name_urdu, String arabic) {
        this.id = id;
        this.ayat_id = ayat_id;
        this.surat_id = surat_id;
        this.para_id = para_id;
        this.para_name = para_name;
        this.ayat_number = ayat_number;
        this.surat_name_urdu = surat_name_urdu;
        this.arabic = arabic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Only surat_id and para_name are set here; getArabic, getAyat_number and the other getters
     * return null on such an instance.
     */
    public QuraanModel(String surat_id, String para_name) {
        this.surat_id = surat_id;
        this.para_name = para_name;
    }

    public String getAyat_id() {
        return ayat_id;
    }

    public void setAyat_id(String ayat_id) {
        this.ayat_id = ayat_id;
    }

    /**
     * This three-argument form takes para_id second and ayat_number third.
     */
    public QuraanModel(String surat_id, String para_id, String ayat_number) {
        this.surat_id = surat_id;
        this.para_id = para_id;
        this.ayat_number = ayat_number;
    }

    /**
     * This four-argument form takes ayat_number second and para_id last, the reverse of the
     * three-argument order. Mixing up the two forms silently swaps these values.
     */
    public QuraanModel(String surat_id, String ayat_number, String para_name, String para_id) {
        this.surat_id = surat_id;
        this.ayat_number = ayat_number;
        this.para_name = para_name;
        this.para_id = para_id;
    }

    public String getSurat_id() {
        return surat_id;
    }

    public void setSurat_id(String surat_id) {
        this.surat_id = surat_id;
    }

    public String getPara_id() {
        return para_id;
    }

    public void setPara_id(String para_id) {
        this.para_id = para_id;
    }

    public String getPara_name() {
        return para_name;
    }

    public void setPara_name(String para_name) {
        this.para_name = para_name;
    }

    public String getAyat_number() {
        return ayat_number;
    }

    public void setAyat_number(String ayat_number) {
        this.ayat_number = ayat_number;
    }

    public String getSurat_name_urdu() {
        return surat_name_urdu;
    }

    public void setSurat_name_urdu(String surat_name_urdu) {
        this.surat_name_urdu = surat_name_urdu;
    }

    public String getArabic() {
        return arabic;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }
}
