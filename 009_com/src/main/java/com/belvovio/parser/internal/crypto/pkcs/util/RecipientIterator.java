/*
 * Adapts a general enumerator so that it yields Recipient objects, casting each element it takes
 * from the wrapped enumerator.
 */
package com.belvovio.parser.internal.crypto.pkcs.util;

import com.belvovio.parser.internal.collections.Enumerable;
import com.belvovio.parser.internal.collections.IEnumerator;

/**
 Provides the ability to navigate through a collection of Recipient objects.
 */
public final class RecipientIterator implements IEnumerator {

    private IEnumerator iterator;

    public RecipientIterator(Enumerable collection) {
        this.iterator = collection.iterator();
    }

    public Recipient nextRecipient()
    {
        // Throws ClassCastException if the source collection holds anything other than a
        // Recipient.
        return (Recipient) this.iterator.next();
    }

    public boolean hasNext() {
        return this.iterator.hasNext();
    }


    public void reset() {
        this.iterator.reset();
    }

    @Override
    public void remove() {
        // This iterator can only read the collection, never remove from it.
        throw new UnsupportedOperationException();
    }

    public Object next() {
        // Shares the cast and advance logic with nextRecipient.
        return nextRecipient();
    }
}
