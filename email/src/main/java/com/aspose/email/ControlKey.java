/*
 * Value-style key made of a short code and optional primary and secondary names. The constructor
 * turns an empty name or "*" into null, so such a name acts as absent. keyFlags records which
 * parts are present, and ControlKeyComparer uses it to order and hash keys. copy and copyTo give
 * independent copies of the three fields, which the shown callers take before storing or comparing
 * keys. equals and hashCode compare all three fields by value.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Struct;

class ControlKey extends Struct {
    short code;
    String primaryName;
    String secondaryName;

    public ControlKey() {
    }

    ControlKey(short code, String primaryName, String secondaryName) {
        this.code = code;
        this.primaryName = !StringUtils.isNullOrEmpty(primaryName) && !StringUtils.equalsOrdinal(primaryName, "*") ? primaryName : null;
        this.secondaryName = !StringUtils.isNullOrEmpty(secondaryName) && !StringUtils.equalsOrdinal(secondaryName, "*") ? secondaryName : null;
    }

    // 4 when a secondary name is set, 2 for a primary name, 1 for a code other than 6.
    final int keyFlags() {
        return (this.secondaryName == null ? 0 : 4) + (this.primaryName == null ? 0 : 2) + (this.code == 6 ? 0 : 1);
    }

    public void copyTo(ControlKey target) {
        target.code = this.code;
        target.primaryName = this.primaryName;
        target.secondaryName = this.secondaryName;
    }

    public ControlKey copy() {
        ControlKey result = new ControlKey();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean fieldsEqual(ControlKey other) {
        return other.code == this.code && ReferenceComparer.valueEquals(other.primaryName, this.primaryName) && ReferenceComparer.valueEquals(other.secondaryName, this.secondaryName);
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiplier of 31; a null name contributes 0.
        short prime = 31;
        int hash = 31 + (this.primaryName == null ? 0 : this.primaryName.hashCode());
        hash = prime * hash + (this.secondaryName == null ? 0 : this.secondaryName.hashCode());
        hash = prime * hash + this.code;
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        // With assertions enabled, a null argument throws AssertionError instead of returning
        // false.
        if (ControlKey.class.desiredAssertionStatus() && other == null) {
            throw new AssertionError();
        } else if (ReferenceComparer.isSameReference(null, other)) {
            return false;
        } else if (ReferenceComparer.isSameReference(this, other)) {
            return true;
        } else if (!(other instanceof ControlKey)) {
            return false;
        } else {
            ControlKey key = (ControlKey)other;
            return this.fieldsEqual(key);
        }
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((ControlKey)target);
    }
}
