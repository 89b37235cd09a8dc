/*
 * Value type holding a text and a PackedMeasure, copied field by field so that a copy does not
 * share the measure object. Loading the class registers TextMeasureFactory with TypeCast. The
 * clone methods all route through copy and copyInto, and equality and hashing use both fields.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.Struct;

/**
 * Value type pairing a text with a {@link PackedMeasure}.
 */
class TextMeasure extends Struct {
    public String text;

    public PackedMeasure extra;

    static {
        TypeCast.register(TextMeasure.class, new TextMeasureFactory());
    }

    public TextMeasure() {
        this.extra = new PackedMeasure();
    }

    public TextMeasure(String text) {
        this.text = text;
        this.extra = new PackedMeasure();
    }

    /**
     * Overwrites other's fields: text is shared by reference, while extra is copied into other's
     * existing measure, which both constructors create.
     */
    public void copyInto(TextMeasure other) {
        other.text = text;
        this.extra.copyInto(other.extra);
    }

    public TextMeasure copy() {
        TextMeasure other = new TextMeasure();
        copyInto(other);
        return other;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // A target that is not a TextMeasure raises ClassCastException.
        copyInto((TextMeasure) target);
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails this assert when assertions are enabled.
        assert obj != null;

        if (ReferenceComparer.isSame(null, obj)) {
            return false;
        } else if (ReferenceComparer.isSame(this, obj)) {
            return true;
        } else if (!(obj instanceof TextMeasure)) {
            return false;
        } else {
            return valueEquals((TextMeasure)obj);
        }
    }

    private boolean valueEquals(TextMeasure other) {
        if (ReferenceComparer.areEqual(other.text, text)
                && ReferenceComparer.areEqual(other.extra, extra)) {
            return true;
        }

        return false;
    }

    /**
     * Prime-31 combination of both fields; with both fields null the result is 31 * 31 = 961.
     */
    @Override
    public int hashCode() {
        int hash = 1;
        hash = 31 * hash + (this.text == null ? 0 : this.text.hashCode());
        hash = 31 * hash + (this.extra == null ? 0 : this.extra.hashCode());
        return hash;
    }

}
