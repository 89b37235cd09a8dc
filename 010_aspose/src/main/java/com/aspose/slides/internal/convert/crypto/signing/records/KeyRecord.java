/*
 * Holds a record of two long values and three Identifier references, with shallow copy, clone and
 * value-equality helpers. copy, Clone and clone all go through copyTo. Equality compares the longs
 * directly and the Identifiers through NumberComparer.
 */
package com.aspose.slides.internal.convert.crypto.signing.records;

import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;

class KeyRecord extends ChartObjectBase {
    public long tag;
    public Identifier first;
    public long length;
    public Identifier second;
    public Identifier third;

    public KeyRecord() {

    }

    /**
     * Copies Identifier references, not the Identifier objects, so the two records share them.
     */
    public void copyTo(KeyRecord dest) {
        dest.tag = tag;
        dest.first = first;
        dest.length = length;
        dest.second = second;
        dest.third = third;
    }

    public KeyRecord copy() {
        KeyRecord dest = new KeyRecord();
        copyTo(dest);
        return dest;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
    	copyTo((KeyRecord) dest);
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameFields(KeyRecord other) {
        return other.tag == tag
                && NumberComparer.areEqual(other.first, first)
                && other.length == length
                && NumberComparer.areEqual(other.second, second)
                && NumberComparer.areEqual(other.third, third);
    }

    @Override
    public boolean equals(Object o) {
    	assert o != null;
        if (NumberComparer.referenceEquals(null, o))
            return false;
        if (NumberComparer.referenceEquals(this, o))
            return true;
        if (!(o instanceof KeyRecord))
            return false;
        return sameFields((KeyRecord) o);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit tag into 32 bits. For example, tag 0x100000002 XORed with its high word
        // 1 gives 0x100000003, which truncates to 3.
        int result = (int) (tag ^ (tag >>> 32));
        // The Identifier fields are left out, so records that differ only in them share a hash.
        // This stays consistent with equals, because equal records have equal tag and length.
        result = 31 * result + (int) (length ^ (length >>> 32));
        return result;
    }

    public static boolean areEqual(KeyRecord o1, KeyRecord o2) {
        return o1.equals(o2);
    }

}
