/*
 * Mutable holder for a category's name, numeric id, optional image id and type id, with one getter
 * and setter per field.
 */
package com.galnonia.torvevio.models;

public final class CategoryItem {
    public String categoryName;
    public int categoryId;
    /**
     * Boxed Integer, so it stays null until set; unboxing it while null throws.
     */
    public Integer imageID;
    public int typeId;


    public int getCategoryId() {
        return this.categoryId;
    }


    public String getCategoryName() {
        return this.categoryName;
    }


    public Integer getImageID() {
        return this.imageID;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public void setCategoryId(final int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(final String categoryName) {
        this.categoryName = categoryName;
    }

    public void setImageID(final Integer imageID) {
        this.imageID = imageID;
    }

    public void setTypeId(final int typeId) {
        this.typeId = typeId;
    }

}
