/*
 * Value holder for a span in DTD source: version numbers, start and end line and column, offset
 * and length. Copies are made field by field, and equality compares all eight integers.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

class DtdSourcePosition extends ChartObjectBase {
    public int majorVersion;
    public int minorVersion;
    public int startLine;
    public int startColumn;
    public int endLine;
    public int endColumn;
    public int offset;
    public int length;

    public void copyTo(DtdSourcePosition target) {
        target.majorVersion = majorVersion;
        target.minorVersion = minorVersion;
        target.startLine = startLine;
        target.startColumn = startColumn;
        target.endLine = endLine;
        target.endColumn = endColumn;
        target.offset = offset;
        target.length = length;
    }

    public DtdSourcePosition copy() {
        DtdSourcePosition clone = new DtdSourcePosition();
        copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * A pure integer comparison, so two positions are equal exactly when every field matches.
     */
    private boolean equalsFields(DtdSourcePosition other) {
        return other.majorVersion == majorVersion
                && other.minorVersion == minorVersion
                && other.startLine == startLine
                && other.startColumn == startColumn
                && other.endLine == endLine
                && other.endColumn == endColumn
                && other.offset == offset
                && other.length == length;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument fails here. With them off, the reference check
        // below returns false.
        assert obj != null;
        if (!NumberComparer.referenceEquals(null, obj)) {
            if (NumberComparer.referenceEquals(this, obj)) {
                return true;
            }
            return obj instanceof DtdSourcePosition && equalsFields((DtdSourcePosition) obj);
        }
        return false;
    }

    /**
     * Calls equals on left, so a null left throws NullPointerException.
     */
    public static boolean areEqual(DtdSourcePosition left, DtdSourcePosition right) {
        return left.equals(right);
    }

    /**
     * Clone and clone both delegate to copy, so each returns a new DtdSourcePosition.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The target must be a DtdSourcePosition; any other type throws ClassCastException.
        copyTo((DtdSourcePosition) target);
    }

    public DtdSourcePosition() {
    }
}
