/*
 * Holds one frame of the tree walk in FormatOutput: the walk state (a byte value from
 * FormatOutput$OutputState), the node reference, the node's index among its siblings and how many
 * of its own children have been passed. Entries act as values. CloneTo copies each field into an
 * existing entry, and the token goes through copyInto, so stack slots can be reused instead of
 * shared.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.system.Struct;

public class FormatOutput$OutputStackEntry extends Struct {
    byte state;
    TreeNodeRef token = new TreeNodeRef();
    int index;
    int count;

    public void CloneTo(FormatOutput$OutputStackEntry target) {
        target.state = this.state;
        this.token.copyInto(target.token);
        target.index = this.index;
        target.count = this.count;
    }

    @Override
    public FormatOutput$OutputStackEntry Clone() {
        FormatOutput$OutputStackEntry clone = new FormatOutput$OutputStackEntry();
        this.CloneTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return this.Clone();
    }

    private boolean matches(FormatOutput$OutputStackEntry other) {
        // Tokens are compared with ReferenceComparer.areEqual, while state, index and count are
        // compared by value.
        if (other.state == this.state && ReferenceComparer.areEqual(other.token, this.token) && other.index == this.index && other.count == this.count) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines count, index, the token's hash and state with the multiply-by-31 scheme,
        // starting from 31 + count.
        int result = 31 + this.count;
        result = 31 * result + this.index;
        result = 31 * result + (this.token == null ? 0 : this.token.hashCode());
        result = 31 * result + this.state;
        return result;
    }

    @Override
    public boolean equals(Object value) {
        // The assertion only runs when assertions are enabled with -ea. Without them a null value
        // reaches the next check and returns false.
        assert value != null;
        if (ReferenceComparer.referenceEquals(null, value)) {
            return false;
        }
        if (ReferenceComparer.referenceEquals(this, value)) {
            return true;
        }
        if (!(value instanceof FormatOutput$OutputStackEntry)) {
            return false;
        }
        return this.matches((FormatOutput$OutputStackEntry) value);
    }

    /**
     * Throws NullPointerException when value1 is null, because it calls the instance equals on it.
     */
    public static boolean equals(FormatOutput$OutputStackEntry value1, FormatOutput$OutputStackEntry value2) {
        return value1.equals(value2);
    }

    @Override
    public void CloneTo(Object target) {
        this.CloneTo((FormatOutput$OutputStackEntry) target);
    }
}
