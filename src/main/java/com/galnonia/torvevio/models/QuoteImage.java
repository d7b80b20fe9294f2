package com.galnonia.torvevio.models;

/**
 * Quote image record whose identity is id alone. The other fields take no part in equals.
 */
public final class QuoteImage {
    public String favourite;
    public String a;
    public String au;
    public int id;
    public String p;
    /** The record's tag in the picture database (the list filters on it). */
    public String tag;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("QuoteImage [id=");
        sb.append(this.id);
        sb.append(", p=");
        sb.append(this.p);
        sb.append(", a=");
        sb.append(this.a);
        sb.append(", favourite=");
        sb.append(this.favourite);
        sb.append(", au=");
        sb.append(this.au);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Instances are equal when both are exactly QuoteImage and share an id; subclasses never
     * compare equal. hashCode is the id, so equal objects hash alike.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (QuoteImage.class != o.getClass()) {
            return false;
        }
        final QuoteImage quoteImage = (QuoteImage) o;
        return this.id == quoteImage.id;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    public String getA() {
        return this.a;
    }


    public String getAu() {
        return this.au;
    }

    public String getFavourite() {
        return this.favourite;
    }

    public int getId() {
        return this.id;
    }

    public String getP() {
        return this.p;
    }

    public void setA(final String a) {
        this.a = a;
    }

    public void setAu(final String au) {
        this.au = au;
    }

    public void setFavourite(final String favourite) {
        this.favourite = favourite;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setP(final String p) {
        this.p = p;
    }

}
