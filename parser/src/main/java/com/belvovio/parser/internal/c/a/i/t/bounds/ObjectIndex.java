/*
 * Holds one 32-bit value read from a palette record entry.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

class ObjectIndex {
    private final int handle;

    ObjectIndex(int handle) {
        this.handle = handle;
    }
}
