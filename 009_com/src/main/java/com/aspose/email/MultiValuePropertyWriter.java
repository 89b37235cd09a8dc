/*
 * Delegates multi-value fixed-size properties to writeMultiValueProperty; the type parameter T is
 * never used, so all instances behave alike.
 */
package com.aspose.email;

import com.belvovio.parser.internal.system.io.e;

class MultiValuePropertyWriter<T> extends PropertyWriter {
    @Override
    public void writeProperty(PropertyBag propertyBag, e stream, MessageObjectProperty property,
            ReaderContext context) {
        writeMultiValueProperty(propertyBag, stream, property, context);

    }
}
