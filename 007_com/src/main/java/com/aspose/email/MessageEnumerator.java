/*
 * Turns an enumerator of message node keys into fully loaded MapiMessage objects by asking the
 * owning MessageStoreEngine to read each one as it is reached. hasNext reads the next message into
 * current and next returns it, so hasNext must come before each next.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.NotSupportedException;

class MessageEnumerator implements IGenericEnumerable, IGenericEnumerator {

    private final IGenericEnumerator enumerator;
    private final MessageStoreEngine owner;
    private MapiMessage current;


    public MessageEnumerator(IGenericEnumerator enumerator, MessageStoreEngine owner) {
        this.owner = owner;
        this.enumerator = enumerator;
    }

    @Override
    public final boolean hasNext() {
        if (enumerator.hasNext()) {
            // Each element is unboxed as a long key. getMessage reads properties, recipients and
            // attachments, and its failures come out of hasNext as InvalidOperationException.
            current = owner.getMessage((long) enumerator.next());
            return true;
        } else {
            return false;
        }

    }

    public final MapiMessage getCurrent() {
        return current;
    }

    @Override
    public final void reset() {
        throw new NotSupportedException();
    }

    @Override
    public final void dispose() {

    }

    @Override
    public final IGenericEnumerator iterator() {
        return this;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }


}
