/*
 * Owns one EntryList2, created with the holder and exposed within the package.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class StoreHolder {
    private EntryList2 store = new EntryList2();

    public StoreHolder() {
    }

    final EntryList2 getStore() {
        return this.store;
    }
}
