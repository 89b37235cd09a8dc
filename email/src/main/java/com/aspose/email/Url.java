package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Defines a Uniform Resource Locator (URL) associated with a contact.
 */
public class Url implements Comparable {

    /**
     * Gets or sets value, indicating whether this instance is prefered.
     * 
     * @return true if this instance is prefered; otherwise, false.
     */
    private boolean prefered;

    public final boolean getPrefered() {
        return prefered;
    }

    public final void setPrefered(boolean value) {
        prefered = value;
    }

    /**
     * Gets or sets Category
     */
    private UrlCategory category;

    public final UrlCategory getCategory() {
        return category;
    }

    public final void setCategory(UrlCategory value) {
        category = value;
    }

    /**
     * Gets or sets string in form of a Uniform Resource Locator (URL).
     */
    private String href;

    public final String getHref() {
        return href;
    }

    public final void setHref(String value) {
        href = value;
    }

    @Override
    public String toString() {
        return StringUtils.format(zbfa.a(new byte[]{}), new Object[]{this.getCategory(), getHref()});
    }

    /**
     * Creates a hash code for this instance. The hash code is suitable for use in hashing algorithms and data structures like a hash table.
     */
    @Override
    public int hashCode() {
        if (getHref() == null) {
            return 0;
        }
        return getHref().hashCode();
    }

    /**
     * Creates a hash code for this instance. The hash code is suitable for use in hashing algorithms and data structures like a hash table.
     * 
     * @param url
     * @return the int which represents your hashcode for the url
     */
    public int hashCode(Url url) {
        if (url == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");

        }
        return url.hashCode();
    }

    /**
     * Checks whether the current object is equal to the specified Url.
     * 
     * @param url
     * @return true if the specified Url equals the current object; otherwise, false.
     */
    public final boolean equals(Url url) {
        if (url == null) {
            return false;
        }
        return StringUtils.areEqual(toString(), url.toString());
    }

    /**
     * Checks whether the two specified urls are equal to each other.
     * 
     * @param url1
     * @param url2
     * @return true if url1 and url2 are equal; otherwise, false.
     */
    public final boolean equals(Url url1, Url url2) {
        if (op_Equality(url1, url2)) {
            return true;
        }
        if (url1 == null || url2 == null) {
            return false;
        }
        return url1.equals(url2);
    }

    /**
     * Checks whether the current two objects are equal to each others.
     * 
     * @param url1
     * @param url2
     * @return Returns true if url1 and url2 are equal; otherwise, false.
     */
    public static boolean op_Equality(Url url1, Url url2) {
        if (url1 == null && url2 == null) {
            return true;
        }
        if (url1 == null || url2 == null) {
            return false;
        }
        return url1.equals(url2);
    }

    /**
     * Checks whether the current two objects are not equal to each others.
     * 
     * @param url1
     * @param url2
     * @return Returns true if url1 and url2 are not equal; otherwise, false.
     */
    public static boolean op_Inequality(Url url1, Url url2) {
        return !(op_Equality(url1, url2));
    }

    /**
     * Compares the current instance with another Url and indicates whether the
current instance precedes, follows, or occurs at the same position in the
sort order as the other Url.
     * 
     * @param other
     * @return Returns difference between current and specified Url
     */
    public int compareTo(Url other) {
        if (other == null) {
            return 1;
        }
        return StringUtils.compare(this.getHref(), other.getHref(), EncodingUtils.getDefaultCodePageType());
    }

    @Override
    public int compareTo(Object obj) {
        return this.compareTo((Url) obj);
    }
}
