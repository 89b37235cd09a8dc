/*
 * Base for an entry holding an integer tag that produces a TypedValue.
 */
package com.belvovio.parser.internal.crypto.pkcs.util;

public abstract class SignedEntry {
    private int tag;

    public SignedEntry(int tag) {
        this.tag = tag;
    }

    public abstract TypedValue createValue();
}
