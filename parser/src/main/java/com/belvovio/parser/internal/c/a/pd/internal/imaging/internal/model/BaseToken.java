/*
 * Base for renderable tokens identified by a short type code. toString delegates to render, and as
 * defined here equality and hash codes depend only on the type code, so any two tokens sharing a
 * code compare equal.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

public abstract class BaseToken {
    private final short typeCode;

    protected BaseToken(short typeCode) {
        this.typeCode = typeCode;
    }

    public abstract String render();

    @Override
    public String toString() {
        return render();
    }

    public short getTypeCode() {
        return typeCode;
    }

    protected boolean sameType(BaseToken other) {
        if (this == other) return true;
        if (other == null) return false;
        return this.typeCode == other.typeCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseToken)) return false;

        return sameType((BaseToken) o);
    }

    @Override
    public int hashCode() {
        return typeCode;
    }
}
