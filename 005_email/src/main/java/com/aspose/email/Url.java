package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 
 <p>Defines class to represent a contact url.</p>
 
 */
public class Url implements Comparable<Url> {

    private UrlCategory category;

    /**
     
     <p>Whether the url is preferred.</p>
     
     */
    public final boolean getPrefered() {
        return prefered;
    }

    public final void setPrefered(boolean value) {
        prefered = value;
    }
    private boolean prefered;

    /**
     
     <p>category.</p>
     
     */
    public final UrlCategory getCategory() {
        return category;
    }

    public final void setCategory(UrlCategory value) {
        category = value;
    }
    private String href;

    /**
     
     <p>href.</p>
     
     */
    public final String getHref() {
        return href;
    }

    public final void setHref(String value) {
        href = value;
    }

    /**
     String representation of this entry.
     */
    @Override
    public String toString() {
        return StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{getCategory(), getHref()});
    }

    /**
     
     * <p> the hash code for this instance.</p>.
     */
    @Override
    public int hashCode() {
        return getHref() == null ? 0 : getHref().hashCode();
    }

    /**
     
     * <p> the hash code for the specified object.
     * </p>
     
     */
    public int hashCode(Url obj) {
        if (obj == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        return obj.hashCode();
    }

    /**
     
     * <p> <c>true</c> if the specified object is equal to the current object; otherwise, <c>false</c>.
     * </p>
     
     */
    public final boolean equals(Url obj) {
        if (obj == null) {
            return false;
        }
        return StringHelper.areEqual(this.toString(), obj.toString());
    }

    /**
     
     <p>Indicates whether two objects are equal.</p>
     
     * <p> <c>true</c> if <paramref name="x"/> and <paramref name="y"/> are equal; otherwise, false.
     * </p>
     
     */
    public final boolean equals(Url x, Url y) {
        if (op_Equality(x, y)) {
            return true;
        }
        if (x == null || y == null) {
            return false;
        }
        return x.equals(y);
    }

    /**
     
     <p>Gets values indicating whether two <see cref="Url"/> objects are equal.</p>
     
     <p><value><c>true</c> if <paramref name="x"/> is equal to <paramref name="y"/>; otherwise <c>false</c>.</value></p>
     
     */
    public static boolean op_Equality(Url x, Url y) {
        if (x == null && y == null) {
            return true;
        }
        if (x == null || y == null) {
            return false;
        }
        return x.equals(y);
    }

    /**
     <p>Gets values indicating whether two <see cref="Url"/> objects are not equal.</p>
     
     * <p><value><c>true</c> if <paramref name="x"/> is not equal to <paramref name="y"/>; otherwise <c>false</c>.</value></p>
     
     */
    public static boolean op_Inequality(Url x, Url y) {
        return !op_Equality(x, y);
    }

    @Override
    public int compareTo(Url other) {
        if (other == null) {
            return 1;
        }
        return StringHelper.compare(this.getHref(), other.getHref(), StringComparisons.defaultComparison());
    }
}
