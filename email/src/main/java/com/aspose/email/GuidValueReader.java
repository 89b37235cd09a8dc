/*
 * Reads a property whose bytes live in a stream named after its tag, wraps them as Bytes, and
 * reports type 0x0048.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Bytes;
import com.aspose.email.system.io.MemoryStream;

class GuidValueReader extends PropertyReader {
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage storage, PropertyReadContext messageContext, byte[] propertyInfo) {
        super.readPropertyHeader(storage, messageContext, propertyInfo);
        // Starts from an empty value, so a missing stream yields empty Bytes rather than null.
        Bytes buffer = Bytes.EMPTY.copy();
        long key = readUInt32(propertyInfo);
        String streamName = MessageTexts.formatLong(key);
        MemoryStream dataStream = storage.getStream(streamName);
        if (dataStream != null) {
            byte[] array = new byte[(int) dataStream.getLength()];
            dataStream.read(array, 0, (int) dataStream.getLength());
            buffer = new Bytes(array);
            // Rewinds the stream so later readers see it from the start.
            dataStream.setPosition(0);
        }


        return new MessageObjectProperty((int) (key >> 16), 0x0048, readKind(propertyInfo), buffer.copy());
    }
}
