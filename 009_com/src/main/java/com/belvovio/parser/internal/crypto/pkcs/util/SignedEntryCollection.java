/*
 * Typed list of SignedEntry objects over ArrayList2, exposing size, sync members, copying and an
 * iterator that casts back to SignedEntry.
 */
package com.belvovio.parser.internal.crypto.pkcs.util;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.ArrayList2;
import com.belvovio.parser.internal.collections.ICollection;

public final class SignedEntryCollection implements ICollection {
    private ArrayList2 items = new ArrayList2();

    @Override
    public int size() {
        return this.items.size();
    }

    @Override
    public boolean isSynchronized() {
        return this.items.isSynchronized();
    }

    @Override
    public Object getSyncRoot() {
        return this.items.getSyncRoot();
    }

    /**
     * Only SignedEntry values can be added, which keeps the iterator's cast valid; the return
     * value is addItem's result.
     */
    public int add(SignedEntry signedEntry) {
        return this.items.addItem(signedEntry);
    }

    @Override
    public void copyTo(SystemArray array, int index) {
        // Delegates straight to ArrayList2 without the null and range checks that
        // SignerRecordCollection.copyTo performs.
        this.items.copyTo(array, index);
    }

    @Override
    public SignedEntryIterator iterator() {
        return new SignedEntryIterator(this.items);
    }
}
