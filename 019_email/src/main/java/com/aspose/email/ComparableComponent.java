/*
 * Orders components by the date-time in their type parameter. Equality uses the same ordering, so
 * two components are equal when their type dates compare equal.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.casting.TypeHelper;

abstract class ComparableComponent extends NamedComponent implements Comparable {
    static final String keyA = StringDecoder.decode(new byte[]{});
    static final String keyB = StringDecoder.decode(new byte[]{});

    public TypeInfo getTypeInfo() {
        return (TypeInfo) getParameter(HeaderField.literalM);
    }

    public LocaleInfo getLocale() {
        return (LocaleInfo) getParameter(HeaderField.literalUpperG);
    }

    public CategoryInfo getCategory() {
        return (CategoryInfo) getParameter(HeaderField.literalUpperH);
    }

    protected ComparableComponent(String text) {
        super(text);
    }

    protected ComparableComponent(String text, TypesContainer typesContainer) {
        super(text, typesContainer);
    }

    /**
     * A null argument sorts before this one (returns 1). A missing type parameter on this side
     * returns -1 before the other side is checked. Only when both parameters exist are the two
     * date-times compared.
     */
    public final int compareWith(ComparableComponent other) {
        if (other == null) {
            return 1;
        }

        TypeInfo thisParam = (TypeInfo) this.getParameter(HeaderField.literalM);
        TypeInfo otherParam = (TypeInfo) other.getParameter(HeaderField.literalM);

        if (thisParam == null) {
            return -1;
        } else if (otherParam == null) {
            return 1;
        } else {
            return thisParam.getValue().getDateTime().compareTo(otherParam.getValue().getDateTime().Clone());
        }
    }

    @Override
    public boolean equals(Object obj) {
        // castOrNull gives null for an object of another type, so equals returns false there
        // instead of throwing.
        ComparableComponent other = TypeHelper.castOrNull(obj, ComparableComponent.class);
        if (ObjectComparer.areEqual(other, null)) {
            return false;
        }
        return this.compareWith(other) == 0;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public int compareTo(Object obj) {
        // Unlike equals, an argument that is not a component fails the cast here instead of giving
        // false.
        return compareWith((ComparableComponent) obj);
    }
}
