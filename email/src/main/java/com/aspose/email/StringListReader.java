/*
 * Reads a multi-valued string property in which each value lives in its own stream. The stream
 * named after the tag serves only to count values. Element stream i is named from the tag and i,
 * and its bytes are decoded as one string.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DebugTrace;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class StringListReader extends PropertyReader {
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage storage, PropertyReadContext codePage, byte[] header) {
        super.readPropertyHeader(storage, codePage, header);
        long tag = readUInt32(header);
        int propertyType = TagSizes.lowWord(tag);
        String streamName = MessageTexts.formatLong(tag);
        MemoryStream stream = storage.getStream(streamName);
        long count = 0L;
        if (stream != null) {
            // Example: if sizeOf gives 8, a 16-byte count stream means element streams 0 and 1;
            // with no count stream, the list stays empty.
            count = stream.getLength() / (long)TagSizes.sizeOf(propertyType);
        } else {
            DebugTrace.write(beg.a(new byte[]{}));
        }

        List values = new List();

        // each value is kept in its own stream
        for(int i = 0; i < count; ++i) {
            String elementStreamName = MessageTexts.formatLongWithCount(tag, i);
            stream = storage.getStream(elementStreamName);
            // A missing element stream is skipped, so the list can hold fewer values than the
            // count.
            if (stream != null) {
                byte[] data = new byte[(int)stream.getLength()];
                stream.read(data, 0, ResponseCodeFormatter.toInt(Long.valueOf(stream.getLength()), 11));
                // Codes 4126 and 4127 reduce to 30 and 31, so each stream decodes as code-page or
                // Unicode text with trailing NUL characters trimmed.
                values.addItem((String)readValue(data, 0, TagSizes.low12Bits(propertyType), codePage));
                stream.setPosition(0L);
            }
        }

        // The high 16 bits of the tag give the property id.
        int id = ResponseCodeFormatter.toInt(Long.valueOf(tag >> 16), 11);
        int typeCode = readKind(header);
        return new MessageObjectProperty(id, propertyType, typeCode, values);
    }
}
