/*
 * Reads a binary property whose bytes are stored in a stream named after its tag. It returns the
 * raw bytes, or null when the stream is absent.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class StreamValueReader extends PropertyReader {
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage storage, PropertyReadContext messageContext, byte[] propertyInfo) {
        super.readPropertyHeader(storage, messageContext, propertyInfo);
        long key = readUInt32(propertyInfo);
        String streamName = MessageTexts.formatLong(key);
        byte[] buffer = null;
        MemoryStream dataStream = storage.getStream(streamName);
        if (dataStream != null) {
            buffer = new byte[(int) dataStream.getLength()];
            dataStream.read(buffer, 0, (int) dataStream.getLength());
            // Rewinds the stream so a later read of the same storage starts from the beginning.
            dataStream.setPosition(0);
        }


        // The type is always PT_BINARY, whatever the tag's low bits hold; the id is the tag's
        // upper 16 bits.
        return new MessageObjectProperty((int) (key >> 16), MapiPropertyType.PT_BINARY, readKind(propertyInfo), buffer);
    }
}
