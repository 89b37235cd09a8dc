/*
 * Wraps a generic enumerator of schema objects behind the untyped IEnumerator interface, adding
 * the typed nextItem. The wrapper does not support removal.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaObjectEnumerator implements com.aspose.email.system.collections.IEnumerator {
    private com.aspose.email.system.collections.IEnumerator<XmlSchemaObject> enumerator;

    public XmlSchemaObjectEnumerator(com.aspose.email.system.collections.IEnumerator<XmlSchemaObject> enumerator) {
        this.enumerator = enumerator;
    }

    @Override
    public final void reset() {
        enumerator.reset();
    }

    @Override
    public final boolean hasNext() {
        return enumerator.hasNext();
    }

    public final XmlSchemaObject nextItem() {
        // Delegates straight to the wrapped enumerator, so its end-of-sequence behaviour applies
        // unchanged.
        return enumerator.next();
    }

    @Override
    public void remove() {
        // Removal through the enumerator is not supported and always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return nextItem();
    }
}
