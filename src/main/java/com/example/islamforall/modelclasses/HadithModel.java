/*
 * Holds one hadith as seven String fields: chapter, the text in three languages, number and
 * bookmark value. The constructor sets all seven in parameter order, and each accessor reads or
 * replaces one field as-is.
 */
package com.example.islamforall.modelclasses;

public class HadithModel {

    /**
     * The fields are package-private, so code in the same package can change them directly without
     * the setters.
     */
    String id, hadith_chapter, hadith_arabic, hadith_english, hadith_urdu, hadith_number, hadith_bookmarks;

    /**
     * All seven parameters are Strings in one long list, so a misordered call compiles but mixes
     * up, for example, the English and Urdu texts.
     */
    public HadithModel(String id, String hadith_chapter, String hadith_arabic, String hadith_english, String hadith_urdu, String hadith_number, String hadith_bookmarks) {
        this.id = id;
        this.hadith_chapter = hadith_chapter;
        this.hadith_arabic = hadith_arabic;
        this.hadith_english = hadith_english;
        this.hadith_urdu = hadith_urdu;
        this.hadith_number = hadith_number;
        this.hadith_bookmarks = hadith_bookmarks;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHadith_chapter() {
        return hadith_chapter;
    }

    public void setHadith_chapter(String hadith_chapter) {
        this.hadith_chapter = hadith_chapter;
    }

    public String getHadith_arabic() {
        return hadith_arabic;
    }

    public void setHadith_arabic(String hadith_arabic) {
        this.hadith_arabic = hadith_arabic;
    }

    public String getHadith_english() {
        return hadith_english;
    }

    public void setHadith_english(String hadith_english) {
        this.hadith_english = hadith_english;
    }

    public String getHadith_urdu() {
        return hadith_urdu;
    }

    public void setHadith_urdu(String hadith_urdu) {
        this.hadith_urdu = hadith_urdu;
    }

    public String getHadith_number() {
        return hadith_number;
    }

    public void setHadith_number(String hadith_number) {
        this.hadith_number = hadith_number;
    }

    /**
     * The bookmark value is a String rather than a boolean; no value is interpreted here, so the
     * meaning of any stored value depends entirely on the code that sets it.
     */
    public String getHadith_bookmarks() {
        return hadith_bookmarks;
    }

    public void setHadith_bookmarks(String hadith_bookmarks) {
        this.hadith_bookmarks = hadith_bookmarks;
    }
}
