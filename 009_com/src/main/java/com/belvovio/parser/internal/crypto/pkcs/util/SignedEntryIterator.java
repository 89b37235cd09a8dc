/*
 * Adapts an enumerator over a SignedEntry list to the IEnumerator interface, casting each element
 * and refusing removal.
 */
package com.belvovio.parser.internal.crypto.pkcs.util;

import com.belvovio.parser.internal.collections.Enumerable;
import com.belvovio.parser.internal.collections.IEnumerator;

public final class SignedEntryIterator implements IEnumerator {
    private IEnumerator innerIterator;

    public SignedEntryIterator(Enumerable enumerable) {
        this.innerIterator = enumerable.iterator();
    }

    /**
     * Throws ClassCastException if the underlying collection holds a non-SignedEntry element.
     */
    public SignedEntry nextEntry() {
        return (SignedEntry) this.innerIterator.next();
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

    @Override
    public Object next() {
        return nextEntry();
    }
}
