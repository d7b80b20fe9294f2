package com.galnonia.torvevio.models;

/**
 * One article record: numeric id, title, HTML content, author, image credit (imgSrc), source URL
 * (src) and the image's path on the CDN (imgPath).
 */
public class Article {
    /**
     * Fields are public and have no setters or checks. Unset ones stay null, and id stays 0.
     */
    public long id;
    public String title;
    public String content;
    public String author;
    public String imgSrc;
    public String src;
    public String imgPath;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public String getSrc() {
        return src;
    }

    public String getImgPath() {
        return imgPath;
    }
}
