/*
 * Value holder describing a DTD source: version numbers, name, public and system ids, namespace
 * URI, and line and column. Copies are made field by field, and equality compares all eight
 * fields.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

class DtdSourceInfo extends ChartObjectBase {
    public int majorVersion;
    public int minorVersion;
    public String name;
    public String publicId;
    public String systemId;
    public String namespaceUri;
    public int line;
    public int column;

    /**
     * Strings are copied by reference, which is enough because Java strings are immutable.
     */
    public void copyTo(DtdSourceInfo target) {
        target.majorVersion = majorVersion;
        target.minorVersion = minorVersion;
        target.name = name;
        target.publicId = publicId;
        target.systemId = systemId;
        target.namespaceUri = namespaceUri;
        target.line = line;
        target.column = column;
    }

    public DtdSourceInfo copy() {
        DtdSourceInfo clone = new DtdSourceInfo();
        copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsFields(DtdSourceInfo other) {
        return other.majorVersion == majorVersion
                && other.minorVersion == minorVersion
                && NumberComparer.areEqual(other.name, name)
                && NumberComparer.areEqual(other.publicId, publicId)
                && NumberComparer.areEqual(other.systemId, systemId)
                && NumberComparer.areEqual(other.namespaceUri, namespaceUri)
                && other.line == line
                && other.column == column;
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
            return obj instanceof DtdSourceInfo && equalsFields((DtdSourceInfo) obj);
        }
        return false;
    }

    /**
     * Calls equals on left, so a null left throws NullPointerException.
     */
    public static boolean areEqual(DtdSourceInfo left, DtdSourceInfo right) {
        return left.equals(right);
    }

    /**
     * Clone and clone both delegate to copy, so each returns a new DtdSourceInfo.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * The target must be a DtdSourceInfo; any other type throws ClassCastException.
     */
    @Override
    public void CloneTo(Object target) {
        copyTo((DtdSourceInfo) target);
    }

    public DtdSourceInfo() {
    }
}
