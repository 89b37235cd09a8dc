/*
 * Holds one related person: a preferred flag, a category and a name. Hashing, equality and
 * ordering all work on the string that toString builds from category and name alone, so two people
 * with the same category and name are equal even when their preferred flags differ.
 */
package com.aspose.email;

@com.aspose.email.internal.common.ApiMarker
public class AssociatedPerson implements Comparable<AssociatedPerson> {

    private boolean prefered;
    public final boolean getPrefered() {
        return prefered;
    }
    public final void setPrefered(boolean value) {
        prefered = value;
    }

    private AssociatedPersonCategory category;
    public final AssociatedPersonCategory getCategory() {
        return category;
    }
    public final void setCategory(AssociatedPersonCategory value) {
        category = value;
    }

    private String name;
    public final String getName() {
        return name;
    }
    public final void setName(String value) {
        name = value;
    }

    @Override
    public String toString() {
        return com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte [] {}), new Object[] { getCategory(), this.getName() });
    }

    @Override
    public int hashCode() {
        // Hashes the same string that equals compares, which keeps hashCode consistent with
        // equals.
        return toString().hashCode();
    }

    /**
     * Unlike the parameterless hashCode, this overload throws on a null argument instead of
     * returning a value.
     */
    public int hashCode(AssociatedPerson obj) {
        if (obj == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        return obj.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(com.aspose.email.internal.propertyaccess.TypeConverter.isType(obj, AssociatedPerson.class))) {
            return false;
        }

        // The cast selects the typed overload below, which compares the toString results.
        return equals((AssociatedPerson) obj);
    }

    public final boolean equals(AssociatedPerson other) {
        if (other == null) {
            return false;
        }

        return com.aspose.ms.System.StringHelper.areEqual(toString(), other.toString());
    }

    public final boolean equals(AssociatedPerson x, AssociatedPerson y) {
        if ((x == null) && (y == null)) {
            return true;
        }

        if ((x == null) || (y == null)) {
            return false;
        }

        if (!(com.aspose.email.internal.propertyaccess.TypeConverter.isType(x, AssociatedPerson.class))) {
            throw new AsposeArgumentException("Parameter type is not supported");
        }

        // Because y has the static type AssociatedPerson, this call reaches
        // equals(AssociatedPerson) rather than equals(Object).
        return x.equals(y);
    }

    /**
     * Two nulls count as equal and a single null as unequal, so callers need no null checks of
     * their own.
     */
    public static boolean op_Equality(AssociatedPerson left, AssociatedPerson right) {
        if ((left == null) && (right == null)) {
            return true;
        }

        if ((left == null) || (right == null)) {
            return false;
        }

        return left.equals(right);
    }

    public static boolean op_Inequality(AssociatedPerson left, AssociatedPerson right) {
        return !op_Equality(left, right);
    }


    @Override
    public int compareTo(AssociatedPerson obj) {
        if (obj == null) {
            // A null argument ranks below every instance.
            return 1;
        }

        if (!(com.aspose.email.internal.propertyaccess.TypeConverter.isType(obj, AssociatedPerson.class))) {
            throw new AsposeArgumentException("Parameter type is not supported");
        }

        // Orders by the same category-and-name text that equality uses.
        return com.aspose.ms.System.StringHelper.compare(toString(), obj.toString(), EncodingHelper.getEncodingFormatId());
    }
}
