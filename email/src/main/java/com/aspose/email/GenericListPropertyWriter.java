/*
 * Delegates to writeList, which skips the base null checks and puts all elements into one stream
 * named from the tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class GenericListPropertyWriter<T> extends BasePropertyWriter {
    @Override
    public void write(NamedStreamCollection storage, Stream stream,
                      MessageObjectProperty prop, ValueHolder v) {
        writeList(storage, stream, prop, v);
    }
}
