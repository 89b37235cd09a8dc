/*
 * Reads a multi-valued binary property from storage. The stream named after the tag sets the entry
 * count, and each entry is read from its own indexed stream. Each entry passes through readValue
 * and must come back as a byte array. The list is returned with the type taken from the tag.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DebugTrace;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class BytesArrayReader extends PropertyReader {
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage storage, PropertyReadContext messageContext, byte[] propertyInfo) {
        super.readPropertyHeader(storage, messageContext, propertyInfo);
        long key = readUInt32(propertyInfo);
        int propertyType = PropertyTypeUtil.getTypeFromTag(key);
        String streamName = MessageTexts.formatLong(key);
        long count = 0;
        MemoryStream dataStream = storage.getStream(streamName);
        if (dataStream != null) {
            // Count is the stream size divided by the element size for this type, e.g. 24 bytes
            // with an element size of 8 gives 3 entries; integer division drops any remainder.
            count = dataStream.getLength() / PropertyTypeUtil.getElementSize(propertyType);
        } else {
            // Without that stream the count stays 0, so the result is an empty list, not an error.
            DebugTrace.write(StringDecoder.decode(new byte[]{}));
        }

        List<Object> valuesList = new List<>();
        for (int i = 0; i < count; i++) {
            String si = MessageTexts.formatLongWithCount(key, i);
            // Missing entry streams are skipped, so the list can hold fewer items than the count.
            dataStream = storage.getStream(si);
            if (dataStream != null) {
                byte[] value = new byte[(int) dataStream.getLength()];
                dataStream.read(value, 0, (int) dataStream.getLength());
                Object objValue = readValue(value, 0, PropertyTypeUtil.getIdFromTag(propertyType), messageContext);
                // The cast throws ClassCastException if readValue returns anything other than a
                // byte array for this type id.
                valuesList.addItem((byte[]) objValue);
                // Rewinds each entry stream so it can be read again from the start.
                dataStream.setPosition(0);
            }
        }


        return new MessageObjectProperty((int) (key >> 16), propertyType, readKind(propertyInfo), valuesList);
    }
}
