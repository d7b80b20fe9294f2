package com.galnonia.torvevio.models;

/**
 * A tile of the dashboard's drawer or category grid: its name, its type (5555 text quotes, 6666
 * picture quotes, else a CATEGORY_ID of the quote database) and the image it shows.
 */
public final class DrawerItem {
    public String categoryName;
    /**
     * 5555 and 6666 are taken before category ids, so no category can use those values.
     */
    public int typeId;
    /**
     * The image the tile shows.
     */
    public String imagePath;

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(final String categoryName) {
        this.categoryName = categoryName;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public void setTypeId(final int typeId) {
        this.typeId = typeId;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public void setImagePath(final String imagePath) {
        this.imagePath = imagePath;
    }
}
