/*
 * A mutable record with public fields, most of them also reached through accessors. QuoteSaver
 * reads id, typeId, description, read and favourite to fill a QUOTE_DETAILS row; it does not write
 * status, notes, author or backgroundId.
 */
package com.galnonia.torvevio.models;

/**
 * One text quote, a row of QUOTE_DETAILS. Read and favourite hold the column values "0" or "1".
 */
public final class Quote {
    public int id;
    /**
     * Written to the CATEGORY_ID column on insert; it has only a setter, so QuoteSaver reads the
     * field directly.
     */
    public int typeId;
    public String status;
    /**
     * Held as text, not as a boolean, and written unchanged to the READ column; favourite goes the
     * same way to FAVOURITE.
     */
    public String read;
    public String favourite;
    public String description;
    public String notes;
    public String author;
    public int backgroundId;

    public int getId() {
        return id;
    }

    /**
     * The QUOTE_DETAILS ID: an insert replaces a row with the same ID, and an update matches rows
     * by it.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * The background the list shows behind this quote.
     */
    public int getBackgroundId() {
        return backgroundId;
    }

    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }
}
