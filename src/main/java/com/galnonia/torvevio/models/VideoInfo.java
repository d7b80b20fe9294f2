/*
 * Mutable record for one video entry whose text fields hold the JSON strings exactly as given,
 * with one getter and setter per field. VideoListActivity.parseVideos fills every field except
 * viewsCount.
 */
package com.galnonia.torvevio.models;

public final class VideoInfo {
    public String videoName;
    public String title;
    public String thumbnail;
    public String subscribeUrl;
    /**
     * Kept as the raw DURATION string; nothing here parses it into a number.
     */
    public String durationTime;
    /**
     * Raw UPLOADED_ON text, stored without date parsing or validation.
     */
    public String uploadDateTime;
    public String url;
    /**
     * Stays null unless setViewsCount is called, because parseVideos never sets it.
     */
    public String viewsCount;

    public String getDurationTime() {
        return this.durationTime;
    }

    public String getSubscribeUrl() {
        return this.subscribeUrl;
    }


    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUploadDateTime() {
        return this.uploadDateTime;
    }


    public String getUrl() {
        return this.url;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public String getViewsCount() {
        return this.viewsCount;
    }

    public void setDurationTime(final String durationTime) {
        this.durationTime = durationTime;
    }

    public void setSubscribeUrl(final String subscribeUrl) {
        this.subscribeUrl = subscribeUrl;
    }

    public void setThumbnail(final String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setUploadDateTime(final String uploadDateTime) {
        this.uploadDateTime = uploadDateTime;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setVideoName(final String videoName) {
        this.videoName = videoName;
    }

    public void setViewsCount(final String viewsCount) {
        this.viewsCount = viewsCount;
    }

}
