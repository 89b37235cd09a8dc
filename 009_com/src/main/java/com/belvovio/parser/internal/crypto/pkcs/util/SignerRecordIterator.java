/*
 * Adapts an enumerator over a SignerRecord list to IEnumerator, casting each element and throwing
 * UnsupportedOperationException on remove.
 */
package com.belvovio.parser.internal.crypto.pkcs.util;

import com.belvovio.parser.internal.collections.Enumerable;
import com.belvovio.parser.internal.collections.IEnumerator;

public final class SignerRecordIterator implements IEnumerator {
    private IEnumerator innerIterator;

    public SignerRecordIterator(Enumerable enumerable) {
        this.innerIterator = enumerable.iterator();
    }

    /**
     * A non-SignerRecord element in the source list causes ClassCastException here.
     */
    public SignerRecord nextRecord() {
        return (SignerRecord) this.innerIterator.next();
    }

    @Override
    public boolean hasNext() {
        return this.innerIterator.hasNext();
    }

    @Override
    public void reset() {
        this.innerIterator.reset();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * The untyped next goes through the same cast.
     */
    @Override
    public Object next() {
        return nextRecord();
    }
}
