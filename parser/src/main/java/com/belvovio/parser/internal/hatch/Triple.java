/*
 * A value holder for three shorts that can be built from separate values or from a flat array
 * holding three entries per item. It copies itself into another Triple, and compares and hashes by
 * all three fields.
 */
package com.belvovio.parser.internal.hatch;

import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;

class Triple extends ValueHolder {
    short second;
    short first;
    short third;

    public Triple() {
        this.second = 0;
        this.first = 0;
        this.third = 0;
    }

    public Triple(short first, short second, short third) {
        this.first = first;

        this.second = second;

        this.third = third;
    }

    public Triple(int first, int second, int third) {
        // Values are cut to 16 bits, so 70000 becomes 70000 - 65536 = 4464.
        this((short) first, (short) second, (short) third);
    }

    public static Triple fromArray(short[] array, int position) {
        // Item 2 reads array entries 6, 7 and 8.
        position *= 3;
        return new Triple(array[position], array[position + 1], array[position + 2]);
    }

    public void copyTo(Triple value) {
        value.second = this.second;
        value.first = this.first;
        value.third = this.third;
    }

    public Triple copy() {
        return new Triple(this.first, this.second, this.third);
    }

    private boolean matches(Triple other) {
        return other.second == this.second && other.first == this.first && other.third == this.third;
    }

    @Override
    public boolean equals(Object obj) {
        // A null or non-Triple gives false, while the same object or another Triple is compared
        // field by field.
        return this != obj && !(obj instanceof Triple) ? false : this.matches((Triple) obj);
    }

    @Override
    public int hashCode() {
        // For first 1, second 2 and third 3 this gives (2 | 1) << 16 | 3 = 196611. The shorts are
        // sign-extended before the OR.
        return (this.second | this.first) << 16 | this.third;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object value) {
        // A value that is not a Triple throws a ClassCastException.
        this.copyTo((Triple) value);
    }
}
