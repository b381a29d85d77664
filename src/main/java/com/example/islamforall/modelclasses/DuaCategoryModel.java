/*
 * Holds one dua category as three String fields, set by the constructor and read or replaced
 * through plain getters and setters.
 */
package com.example.islamforall.modelclasses;

public class DuaCategoryModel {
    /**
     * DuaIds is one String; nothing here splits it into separate ids or checks its format.
     */
    String CategoryID,Category,DuaIds;

    public DuaCategoryModel(String categoryID, String category, String duaIds) {
        CategoryID = categoryID;
        Category = category;
        DuaIds = duaIds;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getDuaIds() {
        return DuaIds;
    }

    public void setDuaIds(String duaIds) {
        DuaIds = duaIds;
    }
}
