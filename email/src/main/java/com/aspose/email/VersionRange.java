/*
 * Value type pairing an operator code with major and minor numbers. toString prints major alone
 * for operator 0, and otherwise fills a decoded template with the operator symbol, minor and
 * major. copy, clone, Clone and CloneTo all go through copyTo, and equals and hashCode use the
 * same three fields, so equal values hash alike.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class VersionRange extends Struct {

    private int operator;
    private int major;
    private int minor;

    public VersionRange() {

    }

    /**
     *Initializes a new instance of the <see cref="VersionRange" /> class.
     *<param name="theOperator">the operator.</param>
     *<param name="theMinor">The minor.</param>
     *<param name="theMajor">The major.</param>
     */
    public VersionRange(int theOperator, int theMinor, int theMajor) {
        // The arguments arrive as operator, minor, major, while the fields and hashCode use the
        // order operator, major, minor, so callers must pass minor second.
        operator = theOperator;
        major = theMajor;
        minor = theMinor;
    }

    // Gets the operator.
    
    public final int getOperator() {
        return operator;
    }

    // Gets the major version.
    
    public final int getMajor() {
        return major;
    }

    // Gets the minor version.
    
    public final int getMinor() {
        return minor;
    }

    @Override
    public String toString() {

        // Operator 0 drops minor entirely. Example: new VersionRange(0, 4, 2) prints "2".
        if (operator == 0) {
            return com.aspose.email.internal.core.IntFormatter.format(major);
        }
        return com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{operatorSymbol(operator)
                , com.aspose.email.internal.hu.TypeCast.box(minor), com.aspose.email.internal.hu.TypeCast.box(major)});
    }

    /**
     * Only codes 0 to 3 map to a symbol, and any other code throws, so toString fails for such a
     * value. Case 0 is never reached from toString because it returns earlier.
     */
    private String operatorSymbol(int operator) {

        switch (operator) {
            case 0:
                return " ";
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return ">=";
            case 3:
                return "<=";
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Overwrites all three fields of an existing target, which must not be null.
     */
    public void copyTo(VersionRange target) {
        target.operator = operator;
        target.minor = minor;
        target.major = major;

    }

    public VersionRange copy() {
        VersionRange theCopy = new VersionRange();
        copyTo(theCopy);
        return theCopy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isSameAs(VersionRange theOther) {
        if (theOther.operator == operator
                && theOther.minor == minor
                && theOther.major == major) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: operator 2, major 1 and minor 0 give 33, then 1024, then 31744.
        int hash = 31 + operator;
        hash = hash * 31 + major;
        hash = hash * 31 + minor;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // With Java assertions enabled, a null argument fails here; otherwise the next check
        // returns false for null.
        assert obj != null;
        if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof VersionRange)) {
            return false;
        }
        return isSameAs((VersionRange) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * An argument that is not a VersionRange throws ClassCastException from the cast.
     */
    @Override
    public void CloneTo(Object x) {
        copyTo((VersionRange) x);
    }
}
