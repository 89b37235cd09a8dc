/*
 * Delegates to readMultiValue, which runs the argument checks itself before reading packed
 * elements.
 */
package com.aspose.email;

class MultiValuePropertyReader<T> extends PropertyReader {
    @Override
    protected MessageObjectProperty createProperty(PropertyBag bag, ReaderContext context, byte[] entry) {
        return readMultiValue(bag, context, entry);
    }
}
