/*
 * Holds one hadith chapter entry as three String fields, filled by the constructor and exposed
 * through getters and setters without any validation.
 */
package com.example.islamforall.modelclasses;

public class HadithChaptersModel {

    /**
     * hadith_number is kept as text, so sorting or comparing it numerically means parsing it
     * first; string order would put "10" before "9".
     */
    String id, hadith_chapter, hadith_number;

    public HadithChaptersModel(String id, String hadith_chapter, String hadith_number) {
        this.id = id;
        this.hadith_chapter = hadith_chapter;
        this.hadith_number = hadith_number;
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

    public String getHadith_number() {
        return hadith_number;
    }

    public void setHadith_number(String hadith_number) {
        this.hadith_number = hadith_number;
    }
}
