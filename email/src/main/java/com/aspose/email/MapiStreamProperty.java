/*
 * A MAPI property whose data lives in a stream. The base gets an empty byte array, and getDataSize
 * reports the stream length cast to int.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class MapiStreamProperty extends MapiProperty {
    final Stream stream;

    public MapiStreamProperty(long id, Stream stream) {
        super(id, new byte[0]);
        this.stream = stream;
    }

    public Stream getStream() {
        return stream;
    }

    @Override
    int getDataSize() {
        return (int) stream.getLength();
    }
}
