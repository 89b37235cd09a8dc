/*
 * Token of type code 1 carrying its own short code, with measure and label left to subclasses.
 * Equality compares only that code; the hash XORs it with the type code, so code 6 hashes to 7.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

public abstract class KeyedValue extends BaseToken {
    private final short code;

    protected KeyedValue(short code) {
        super((short) 1);
        this.code = code;
    }

    public short getCode() {
        return code;
    }

    public abstract float measure(short value);

    public abstract String label();

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof KeyedValue)) return false;
        return code == ((KeyedValue) o).code;
    }

    @Override
    public int hashCode() {
        return code ^ super.hashCode();
    }
}
