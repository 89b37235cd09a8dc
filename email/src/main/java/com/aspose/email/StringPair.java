/*
 * Two-string value type. copy, Clone and clone each build a new pair from the current fields, and
 * CloneTo writes into an existing one. Equality tests both strings with ArrayComparer.areEqual,
 * and hashCode mixes the same two fields. The fields are mutable, so a pair changed while inside a
 * hash collection no longer hashes to its slot.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.system.Struct;

class StringPair extends Struct {
    String left;
    String right;

    public StringPair() {
    }

    StringPair(String left, String right) {
        this.left = left;
        this.right = right;
    }

    /**
     * Overwrites both fields of dest, which must be non-null.
     */
    public void copyTo(StringPair dest) {
        dest.left = this.left;
        dest.right = this.right;
    }

    public StringPair copy() {
        StringPair value = new StringPair();
        this.copyTo(value);
        return value;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    private boolean valuesEqual(StringPair other) {
        if (!(ArrayComparer.areEqual(other.left, this.left))) {
            return false;
        }

        if (!(ArrayComparer.areEqual(other.right, this.right))) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        // Mixes right first, then left; with both null this gives 31 * (31 * 1 + 0) + 0 = 961.
        hash = (31 * hash) + ((this.right == null) ? 0 : this.right.hashCode());
        hash = (31 * hash) + ((this.left == null) ? 0 : this.left.hashCode());
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        // With assertions enabled a null argument raises AssertionError; otherwise the check below
        // returns false.
        assert o != null;
        if (ArrayComparer.referenceEquals(null, o)) {
            return false;
        }

        if (ArrayComparer.referenceEquals(this, o)) {
            return true;
        }

        if (!(o instanceof StringPair)) {
            return false;
        }

        return this.valuesEqual((StringPair) o);
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object dest) {
        this.copyTo((StringPair) dest);
    }
}
