/*
 * Value type holding three nullable strings, with copying and field-by-field equality. copy, clone
 * and Clone each build a new instance through copyTo, while CloneTo copies into an instance the
 * caller supplies.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.system.Struct;

class StringTriple extends Struct {
    public String first;
    public String second;
    public String third;

    public StringTriple() {
    }

    /**
     * Copies the three references; strings are immutable, so the target cannot be changed through
     * this instance afterwards.
     */
    public void copyTo(StringTriple target) {
        target.first = this.first;
        target.second = this.second;
        target.third = this.third;
    }

    public StringTriple copy() {
        StringTriple copy = new StringTriple();
        this.copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean isEqualTo(StringTriple obj) {
        return ArrayComparer.areEqual(obj.first, this.first) && ArrayComparer.areEqual(obj.second, this.second) && ArrayComparer.areEqual(obj.third, this.third);
    }

    @Override
    public int hashCode() {
        // Mixes third, then first, then second, with null as 0; with all three null the result is
        // 31*(31*(31*1)) = 29791.
        final int prime = 31;
        int result = 1;
        result = prime * result + (this.third == null ? 0 : this.third.hashCode());
        result = prime * result + (this.first == null ? 0 : this.first.hashCode());
        result = prime * result + (this.second == null ? 0 : this.second.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled a null argument fails here with AssertionError; without them the
        // next check returns false.
        assert obj != null;

        if (ArrayComparer.referenceEquals(null, obj)) {
            return false;
        } else if (ArrayComparer.referenceEquals(this, obj)) {
            return true;
        } else if (!(obj instanceof StringTriple)) {
            return false;
        } else {
            StringTriple other = (StringTriple) obj;
            return this.isEqualTo(other);
        }
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object o) {
        // The argument must be a StringTriple; anything else throws ClassCastException from the
        // cast.
        this.copyTo((StringTriple) o);
    }
}
