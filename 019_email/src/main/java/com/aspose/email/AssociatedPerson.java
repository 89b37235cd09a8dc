package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.types.TypeHelper;

/// Represents an associated person for a contact.
public class AssociatedPerson implements Comparable<AssociatedPerson> {
    /// Sets if this associated person is the perferred (the primary) associated 
    /// person for this contact.
    public final boolean getPrefered() {
        return prefered;
    }
    public final void setPrefered(boolean value) {
        prefered = value;
    }
    private boolean prefered;
    /// Gets or sets the category of associated person.
    public final AssociatedPersonCategory getCategory() {
        return category;
    }
    public final void setCategory(AssociatedPersonCategory value) {
        category = value;
    }
    private AssociatedPersonCategory category;
    /// Gets or sets the name of associated person.
    public final String getName() {
        return name;
    }
    public final void setName(String value) {
        name = value;
    }
    private String name;
    /// Returns a string that represents the current associated person.
    /// A string that represents the current associated person.
    @Override
    public String toString() {
        return StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getName()});
    }
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * Returns the hash code for this instance
     */
    public int hashCode(AssociatedPerson obj) {
        if (obj == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        return obj.hashCode();
    }

    /**
     * Indicates whether this instance and a specified object are equal
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!TypeHelper.isInstance(obj, AssociatedPerson.class))
            return false;
        return equals((AssociatedPerson) obj);
    }

    public final boolean equals(AssociatedPerson obj) {
        if (obj == null)
            return false;
        return StringExtensions.equals(toString(), obj.toString());
    }

    public final boolean equals(AssociatedPerson x, AssociatedPerson y) {
        if (x == null && y == null) {
            return true;
        }
        if (x == null || y == null) {
            return false;
        }
        if (!TypeHelper.isInstance(x, AssociatedPerson.class))
            throw new AsposeArgumentException("Parameter type is not supported");
        return x.equals(y);
    }

    public static boolean op_Equality(AssociatedPerson a, AssociatedPerson b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    public static boolean op_Inequality(AssociatedPerson a, AssociatedPerson b) {
        return !op_Equality(a, b);
    }

    /**
     * Compares the current instance with another object of the same type and returns an integer
     * that indicates whether the current instance precedes, follows, or occurs in the same position in
     * the sort order as the other object.
     */
    @Override
    public int compareTo(AssociatedPerson obj) {
        if (obj == null) return +1;
        if (!TypeHelper.isInstance(obj, AssociatedPerson.class))
            throw new AsposeArgumentException("Parameter type is not supported");
        return StringExtensions.compareTo(toString(), obj.toString(), EncodingHelper.getDefaultFlags());
    }
}
