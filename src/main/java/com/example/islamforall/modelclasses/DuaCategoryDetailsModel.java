/*
 * Holds one dua as seven String fields. The constructor fills them in parameter order, and each
 * getter or setter reads or replaces one field at a time, with no checks or conversion.
 */
package com.example.islamforall.modelclasses;

public class DuaCategoryDetailsModel {
    /**
     * All seven fields are package-private and not final. Code in the same package can change them
     * without going through the setters.
     */
    String ID,Title,UTitle,RTitle,DuaArabic,DuaUrdu,DuaEnglish;

    /**
     * Every parameter is a String, so swapping two arguments at a call site still compiles but
     * stores text in the wrong field.
     */
    public DuaCategoryDetailsModel(String ID, String title, String UTitle, String RTitle, String duaArabic, String duaUrdu, String duaEnglish) {
        this.ID = ID;
        Title = title;
        this.UTitle = UTitle;
        this.RTitle = RTitle;
        DuaArabic = duaArabic;
        DuaUrdu = duaUrdu;
        DuaEnglish = duaEnglish;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUTitle() {
        return UTitle;
    }

    public void setUTitle(String UTitle) {
        this.UTitle = UTitle;
    }

    public String getRTitle() {
        return RTitle;
    }

    public void setRTitle(String RTitle) {
        this.RTitle = RTitle;
    }

    public String getDuaArabic() {
        return DuaArabic;
    }

    public void setDuaArabic(String duaArabic) {
        DuaArabic = duaArabic;
    }

    public String getDuaUrdu() {
        return DuaUrdu;
    }

    public void setDuaUrdu(String duaUrdu) {
        DuaUrdu = duaUrdu;
    }

    public String getDuaEnglish() {
        return DuaEnglish;
    }

    public void setDuaEnglish(String duaEnglish) {
        DuaEnglish = duaEnglish;
    }
}
