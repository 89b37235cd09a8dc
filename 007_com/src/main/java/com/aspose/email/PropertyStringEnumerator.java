/*
 * Turns the node keys of a folder's contents into string entry ids. Each key is wrapped with the
 * store id through MapiPropertyUtil.wrapWithHeader and then converted by ByteStringConverter.
 * hasNext computes the next string into current and next returns it, so hasNext must come first.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.NotSupportedException;

class PropertyStringEnumerator implements IGenericEnumerable, IGenericEnumerator {

    private final IGenericEnumerator enumerator;
    private final byte[] storeId;
    private String current;


    public PropertyStringEnumerator(IGenericEnumerator enumerator, MessageStoreEngine store) {
        this.enumerator = enumerator;
        // The store id is read once here, so a later setStoreId on the engine does not reach this
        // enumerator.
        this.storeId = store.storeId;
    }

    @Override
    public final boolean hasNext() {
        if (enumerator.hasNext()) {
            byte[] key = MapiPropertyUtil.wrapWithHeader(new PackedKey((long) enumerator.next()), storeId);
            current = ByteStringConverter.convert(key);
            return true;
        }

        return false;
    }

    public final String getCurrent() {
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
