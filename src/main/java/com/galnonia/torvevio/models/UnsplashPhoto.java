/*
 * Immutable description of one Unsplash photo's id, author, image URLs, page URL and download
 * location. Only the page URL, thumbnail URL and favourite marker can change after construction.
 */
package com.galnonia.torvevio.models;

public final class UnsplashPhoto {
    private String imageId;
    private String username;
    private String name;
    private String fullUrl;
    private String thumbnailUrl;
    private String downloadLocation;
    /**
     * Not set by the constructor, so it stays null until setFavourite is called.
     */
    public String favourite;
    private String pageUrl;

    /**
     * Parameter order puts pageUrl before downloadLocation, so callers must pass them in that
     * order even though the fields are declared the other way round.
     */
    public UnsplashPhoto(final String imageId, final String username, final String name, final String fullUrl, final String thumbnailUrl, final String pageUrl, final String downloadLocation) {
        this.imageId = imageId;
        this.username = username;
        this.name = name;
        this.fullUrl = fullUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.downloadLocation = downloadLocation;
        this.pageUrl = pageUrl;

    }

    public String getDownloadLocation() {
        return this.downloadLocation;
    }

    public String getFavourite() {
        return this.favourite;
    }

    /**
     * Returns imageId; getUrl likewise returns fullUrl.
     */
    public String getId() {
        return this.imageId;
    }

    public String getName() {
        return this.name;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public String getUrl() {
        return this.fullUrl;
    }

    public String getUsername() {
        return this.username;
    }

    public void setFavourite(final String favourite) {
        this.favourite = favourite;
    }

    public void setPageUrl(final String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setThumbnailUrl(final String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

}
