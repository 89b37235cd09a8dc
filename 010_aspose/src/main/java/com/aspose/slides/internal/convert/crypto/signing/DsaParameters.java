/*
 * Holds a version number and seven byte arrays, with copy, clone and value-equality helpers.
 * Copying is shallow: copy, Clone and clone all go through copyTo, which hands the same array
 * objects to the destination. Equality checks the version and then the contents of every array
 * through NumberComparer. hashCode mixes only version and p, which is enough to stay consistent
 * with equals.
 */
package com.aspose.slides.internal.convert.crypto.signing;

import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.internal.convert.ExcludeFromEquality;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;

@ApiExperimental
public class DsaParameters extends ChartObjectBase {

    public int version;
    public byte p[];
    public byte q[];
    public byte g[];
    public byte y[];
    public byte j[];
    @ExcludeFromEquality
    public byte seed[];
    public byte pgenCounter[];

    /**
     * Assigns array references rather than copying bytes, so source and destination share the
     * arrays, and writing into dest.p[0] also changes this.p[0]. Assigning a new array to a field
     * of either object leaves the other unchanged.
     */
    public void copyTo(DsaParameters dest) {
        dest.version = version;
        dest.p = p;
        dest.q = q;
        dest.g = g;
        dest.y = y;
        dest.j = j;
        dest.seed = seed;
        dest.pgenCounter = pgenCounter;
    }

    public DsaParameters copy() {
        DsaParameters dest = new DsaParameters();
        copyTo(dest);
        return dest;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        copyTo((DsaParameters) dest);
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameFields(DsaParameters other) {
        return other.version == version
                && NumberComparer.areEqual(other.p, p)
                && NumberComparer.areEqual(other.q, q)
                && NumberComparer.areEqual(other.g, g)
                && NumberComparer.areEqual(other.y, y)
                && NumberComparer.areEqual(other.j, j)
                && NumberComparer.areEqual(other.seed, seed)
                && NumberComparer.areEqual(other.pgenCounter, pgenCounter);
    }

    @Override
    public boolean equals(Object o) {
        assert o != null;
        if (NumberComparer.referenceEquals(null, o))
            return false;
        if (NumberComparer.referenceEquals(this, o))
            return true;
        if (!(o instanceof DsaParameters))
            return false;
        return sameFields((DsaParameters) o);
    }

    @Override
    public int hashCode() {
        // Uses only version and p; objects that are equal always agree on both. For example,
        // version 0 with a null p gives 0, because Arrays.hashCode(null) is 0.
        return 31 * version + java.util.Arrays.hashCode(p);
    }

    /**
     * Calls equals on o1, so a null o1 throws NullPointerException, while a null o2 goes through
     * equals.
     */
    public static boolean areEqual(DsaParameters o1, DsaParameters o2) {
        return o1.equals(o2);
    }

}
