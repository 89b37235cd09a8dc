/*
 * Compares stroke styles by folding every stroke field into one int hash and treating two styles
 * with equal hashes as equal; PageRenderer uses it as the comparer for its stroke-to-pen
 * converter. The nested fill colour is hashed through a StyleValueComparer and the dash array
 * through Arrays.hashCode, so both take part in equality. The Object-typed overrides cast their
 * arguments and forward to areEqual and computeHash.
 */
package com.belvovio.parser.internal.c.a.i.t.comparers;

import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.StrokeStyle;
import com.belvovio.parser.internal.c.a.i.t.util2.DoubleChecks;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.external.vendor.imaging.runtime.collections.Generic.EqualityComparer;

import java.util.Arrays;

public class LineFormatComparer implements EqualityComparer {
    private final StyleValueComparer styleComparer = new StyleValueComparer();

    public final boolean areEqual(StrokeStyle first, StrokeStyle second) {
        if (first == null && second == null) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        // Two non-null styles are matched by hash value alone, reached through the Object overload
        // that forwards to computeHash.
        return (hashCode(first) == hashCode(second));
    }

    public final int computeHash(StrokeStyle strokeStyle) {
        // Each step multiplies the running value by 397 and XORs in the next field: line cap
        // masked to 0–255, miter limit, join type, the float bits of width and dash offset, miter
        // length, then the fill and dash array hashes, where a null fill or dash array adds 0.
        return (((((((strokeStyle.getLineCap() & 0xff) * 397 ^ strokeStyle.getMiterLimit()) * 397 ^ strokeStyle.getJoinType()) * 397 ^ FloatBits.toIntBits(strokeStyle.getLineWidth())) * 397 ^ FloatBits.toIntBits(strokeStyle.getDashOffset())) * 397 ^ DoubleChecks.getHashCode(strokeStyle.getMiterLength())) * 397 ^ (strokeStyle.getFill() != null ? styleComparer.hashCode(strokeStyle.getFill()) : 0)) * 397 ^ (strokeStyle.getDashArray() != null ? Arrays.hashCode(strokeStyle.getDashArray()) : 0);
    }

    @Override
    public boolean equals(Object one, Object two) {
        return areEqual((StrokeStyle) one, (StrokeStyle) two);
    }

    @Override
    public int hashCode(Object obj) {
        return computeHash((StrokeStyle) obj);
    }


    @Override
    public int hashCodeT(Object obj) {
        return computeHash((StrokeStyle) obj);
    }

    @Override
    public boolean equalsT(Object one, Object two) {
        return areEqual((StrokeStyle) one, (StrokeStyle) two);
    }
}
