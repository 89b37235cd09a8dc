/*
 * Holds a URL entry with a category, an href and a preferred flag, and orders entries by href.
 * Equality compares the formatted toString output, which is built from the category and the href,
 * while hashCode uses only the href. op_Equality and op_Inequality add null handling on top of
 * equals.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ApiMarker;
import com.aspose.ms.System.StringHelper;

@ApiMarker
public class Url
        implements Comparable<Url> {
    private boolean prefered;

    private UrlCategory category;

    private String href;

    public final boolean getPrefered() {
        return prefered;
    }

    public final void setPrefered(boolean value) {
        prefered = value;
    }

    public final UrlCategory getCategory() {
        return category;
    }

    public final void setCategory(UrlCategory value) {
        category = value;
    }

    public final String getHref() {
        return href;
    }

    public final void setHref(String value) {
        href = value;
    }

    @Override
    public String toString() {
        return StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{this.getCategory(), this.getHref()});
    }

    @Override
    public int hashCode() {
        // A null href gives hash 0.
        return this.getHref() == null ? 0 : this.getHref().hashCode();
    }

    public int hashCode(final Url obj) {
        if (obj == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        return obj.hashCode();
    }

    public final boolean equals(Url obj) {
        if (obj == null) {
            return false;
        }

        // The preferred flag is not passed to the format, so two entries that differ only in that
        // flag compare equal.
        return StringHelper.equalStrings(toString(), obj.toString());
    }

    public final boolean equals(Url x, Url y) {
        // op_Equality returns true when both arguments are null and otherwise calls equals, so the
        // null check that follows only handles the case where exactly one argument is null.
        if (Url.op_Equality(x, y)) {
            return true;
        }
        if (x == null || y == null) {
            return false;
        }
        return x.equals(y);
    }

    public static boolean op_Equality(Url left, Url right) {
        if (left == null && right == null) {
            return true;
        } else if (left != null && right != null) {
            return left.equals(right);
        }
        return false;
    }

    public static boolean op_Inequality(Url left, Url right) {
        return !(op_Equality(left, right));
    }

    @Override
    public int compareTo(Url value) {
        // Any Url sorts after null; otherwise the order follows a string comparison of the two
        // hrefs.
        if (value == null) {
            return 1;
        }

        return StringHelper.compareStrings(this.getHref(), value.getHref(), TextEncodingUtils.getDefaultVersion());
    }
}
