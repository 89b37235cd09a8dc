/*
 * List of SignerRecord objects over ArrayList2, with a checked copyTo and an iterator that casts
 * elements back to SignerRecord.
 */
package com.belvovio.parser.internal.crypto.pkcs.util;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.ArrayList2;
import com.belvovio.parser.internal.collections.ICollection;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

public final class SignerRecordCollection implements ICollection {
    private ArrayList2 items = new ArrayList2();

    @Override
    public int size() {
        return this.items.size();
    }

    @Override
    public boolean isSynchronized() {
        // Reports false regardless of what ArrayList2 would say.
        return false;
    }

    @Override
    public Object getSyncRoot() {
        return this.items.getSyncRoot();
    }

    public void add(SignerRecord signerRecord) {
        this.items.addItem(signerRecord);
    }

    @Override
    public void copyTo(SystemArray array, int index) {
        // The index must lie inside the target array, so an empty target array always fails, even
        // for an empty collection; e.g. length 3 allows 0, 1 and 2.
        if (array == null) {
            throw new ArgumentNullException2("array");
        } else if (index < 0 || index >= array.getLength()) {
            throw new ArgumentOutOfRangeException2("index");
        } else {
            this.items.copyTo(array, index);
        }
    }

    @Override
    public SignerRecordIterator iterator() {
        return new SignerRecordIterator(this.items);
    }
}
