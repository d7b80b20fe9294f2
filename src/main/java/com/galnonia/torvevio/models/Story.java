package com.galnonia.torvevio.models;

/**
 * Story record shown by MixedListAdapter's story rows; iconUrl is a Firebase Storage path.
 */
public final class Story {
    /**
     * No constructor or setters: nothing in this class assigns these fields, so each stays null
     * unless filled from outside.
     */
    private String name;
    private String description;
    private String rating;
    private String iconUrl;

    public String getDescription() {
        return this.description;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getRating() {
        return this.rating;
    }

}
