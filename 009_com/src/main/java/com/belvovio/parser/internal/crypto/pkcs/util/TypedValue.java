/*
 * Pairs an integer kind with a value: findSigner reads kind 1 as issuer and serial, and kind 2 as
 * a hex key identifier.
 */
package com.belvovio.parser.internal.crypto.pkcs.util;

public final class TypedValue {
    private int kind;
    private Object value;

    public TypedValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public int getKind() {
        return this.kind;
    }

    public Object getValue() {
        return this.value;
    }
}
