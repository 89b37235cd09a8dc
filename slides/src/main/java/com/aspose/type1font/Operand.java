/*
 * A mutable value object with seven public fields. copyInto copies every field, and copy, clone
 * and Clone each return a fresh copy. equals compares all seven fields.
 */
package com.aspose.type1font;

public class Operand extends com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase {
    public byte kind;
    public byte bits;
    public byte span;
    public int base;
    public int offset;
    public boolean relative;
    public boolean signed;

    public void copyInto(Operand target) {
        target.kind = kind;
        target.bits = bits;
        target.span = span;
        target.base = base;
        target.offset = offset;
        target.relative = relative;
        target.signed = signed;
    }

    public Operand copy() {
        Operand clone = new Operand();
        copyInto(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameAs(Operand other) {
        return other.kind == kind && other.bits == bits && other.span == span && other.base == base && other.offset == offset && other.relative == relative && other.signed == signed;
    }

    @Override
    public boolean equals(Object other) {
        // With assertions disabled, a null argument reaches the next check and returns false.
        assert other != null;
        if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(null, other)) {
            return false;
        }
        if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(this, other)) {
            return true;
        }
        return (other instanceof Operand) && sameAs((Operand) other);
    }

    public static boolean areEqual(Operand a, Operand b) {
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // A target that is not an Operand throws ClassCastException.
        copyInto((Operand) target);
    }

}
