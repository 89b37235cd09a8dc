/*
 * Wraps an ArrayList2 of Recipient objects and passes size, synchronization queries, copying and
 * adding straight through to it. Iteration goes through a RecipientIterator built over that same
 * list.
 */
package com.belvovio.parser.internal.crypto.pkcs.util;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.ArrayList2;
import com.belvovio.parser.internal.collections.Enumerable;
import com.belvovio.parser.internal.collections.ICollection;

/**
 Represents a collection of Recipient objects.
 */
public final class RecipientCollection implements ICollection, Enumerable {
    /**
     Initializes a new instance of the RecipientCollection class.
     Represents a collection of Recipient objects.
     */

    public RecipientCollection() {
        this.recipients = new ArrayList2();
    }

    private ArrayList2 recipients;


    public final int size() {
        return this.recipients.size();
    }

    public final boolean isSynchronized() {
        return this.recipients.isSynchronized();
    }

    public final Object getSyncRoot() {
        return this.recipients.getSyncRoot();
    }

    /**
     * Returns the result of ArrayList2.addItem unchanged, and no null or duplicate check is made
     * here.
     */
    public final int addRecipient(Recipient recipient) {
        return this.recipients.addItem(recipient);
    }

    public final void copyTo(SystemArray array, int index) {
        this.recipients.copyTo(array, index);
    }

    /**
     * Each call wraps a fresh enumerator taken from the list, so a new iterator also sees
     * recipients added before it was created.
     */
    public final RecipientIterator iterator() {
        return new RecipientIterator(this.recipients);
    }

}
