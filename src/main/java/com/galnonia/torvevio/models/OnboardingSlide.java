/*
 * A mutable bean: each field stays null or zero until its setter is called, and each getter
 * returns exactly what was set, without checks.
 */
package com.galnonia.torvevio.models;

/**
 * One onboarding slide: title, description and image resource.
 */
public class OnboardingSlide {
    private String title;
    private String description;
    /**
     * An int resource id, not a path or URL.
     */
    private int image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
