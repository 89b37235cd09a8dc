/*
 * Copies one named stream from a stream map into a property container as a MapiProperty. The
 * property carries the entry's name, the fixed value from getLength2, the constant 6 and a byte
 * array sized from the entry's declared size.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BinaryPropertyHandler extends PropertyHandlerBase {
    @Override
    public void writeProperties(MapiPropertyContainer psw, PropertyEntry entry, PropertyMap streams) {
        Preconditions.requireNonNull(streams, ResourceStringDecoder.decode(new byte[] {}));

        MemoryStream sourceStream = streams.getStream(entry.getName());

        // When no stream matches the entry's name, nothing is written and the call returns
        // quietly.
        if (sourceStream != null) {
            byte[] bytes = new byte[(int)entry.getSize()];
            sourceStream.read(bytes, 0, (int)entry.getSize());
            psw.setProperty(new MapiProperty(entry.getName(), getLength2(), 6L, bytes));
        }
    }

    @Override
    public long getLength2() {

        return 9223372036854774808L;
    }
}
