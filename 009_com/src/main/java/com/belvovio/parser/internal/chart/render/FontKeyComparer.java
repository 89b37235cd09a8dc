/*
 * Equality comparer for FontKey values. Two keys match when their family ids are equal and their
 * styles are equal under Comparers.DEFAULT. The hash combines the same two parts, so equal keys
 * hash alike.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.ms.System.ValueHash;

class FontKeyComparer extends EqualityComparerBase {
    public final static FontKeyComparer INSTANCE = new FontKeyComparer();

    protected boolean areEqual(FontKey key, FontKey other) {
        return key.getFamilyId() == other.getFamilyId()
                && Comparers.DEFAULT.equals(key.getStyle(), other.getStyle());
    }

    protected int hashOf(FontKey key) {
        // This is a multiply-and-add in int arithmetic, which wraps silently on overflow.
        return (-324743029 + ValueHash.compute(key.getFamilyId())) * 486187739
                + Comparers.DEFAULT.hashCodeOf(key.getStyle());
    }

    @Override
    protected int hashOfObject(Object obj) {
        // The Object overloads cast their arguments, so a non-FontKey argument throws
        // ClassCastException.
        return hashOf((FontKey) obj);
    }

    @Override
    protected boolean isEqual(Object obj, Object other) {
        return areEqual((FontKey) obj, (FontKey) other);
    }
}
