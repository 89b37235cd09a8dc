/*
 * Reads a Unicode string property from the stream named after its tag. Unlike AnsiStringReader, it
 * ignores the context encoding and always decodes with TextEncoding.getUnicode. It gives null when
 * the stream is absent.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

class UnicodeStringReader extends PropertyReader {
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage storage, PropertyReadContext messageContext, byte[] propertyInfo) {
        super.readPropertyHeader(storage, messageContext, propertyInfo);
        long key = readUInt32(propertyInfo);
        String streamName = MessageTexts.formatLong(key);
        String buffer = null;
        MemoryStream dataStream = storage.getStream(streamName);
        if (dataStream != null) {
            byte[] data = new byte[(int) dataStream.getLength()];
            dataStream.read(data, 0, (int) dataStream.getLength());
            buffer = TextEncoding.getUnicode().getString(data);
            // Rewinds the stream so later readers see it from the start.
            dataStream.setPosition(0);
        }


        // The type is always PT_UNICODE, whatever the tag's low bits hold; the id is the tag's
        // upper 16 bits.
        return new MessageObjectProperty((int) (key >> 16), MapiPropertyType.PT_UNICODE, readKind(propertyInfo), buffer);
    }
}
