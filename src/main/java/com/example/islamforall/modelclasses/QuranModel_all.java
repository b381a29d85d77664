/*
 * Mutable holder for one ayah row, filled field by field through setters. Ints default to 0 and
 * strings to null until set, so a row whose surah or ayah number was never set reads as 0.
 */
package com.example.islamforall.modelclasses;

/**
 * One ayah row of the Quran database, filled by DBManager_QuranNew. Translation rows keep their
 * translated text in arabic_text.
 */
public class QuranModel_all {

    /**
     * Of these ints only surahno, ayta_no and juz have getters; manzil, page, ruku and hizbQuarter
     * can be written but not read back through this class.
     */
    private int surahno, ayta_no, juz, manzil, page, ruku, hizbQuarter;
    /**
     * Likewise only arabic_text and audiourl have getters, and the other four strings are
     * write-only here. arabic_text is the field to read for a translation row's text.
     */
    private String arabic_text, audiourl, sajda, englishName, englishNameTranslation, revelationType;

    public int getSurahno() {
        return surahno;
    }

    public void setSurahno(int surahno) {
        this.surahno = surahno;
    }

    public int getAyta_no() {
        return ayta_no;
    }

    public void setAyta_no(int ayta_no) {
        this.ayta_no = ayta_no;
    }

    public String getArabic_text() {
        return arabic_text;
    }

    public void setArabic_text(String arabic_text) {
        this.arabic_text = arabic_text;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public int getJuz() {
        return juz;
    }

    public void setJuz(int juz) {
        this.juz = juz;
    }

    public void setManzil(int manzil) {
        this.manzil = manzil;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRuku(int ruku) {
        this.ruku = ruku;
    }

    public void setHizbQuarter(int hizbQuarter) {
        this.hizbQuarter = hizbQuarter;
    }

    public void setSajda(String sajda) {
        this.sajda = sajda;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setEnglishNameTranslation(String englishNameTranslation) {
        this.englishNameTranslation = englishNameTranslation;
    }

    public void setRevelationType(String revelationType) {
        this.revelationType = revelationType;
    }
}
