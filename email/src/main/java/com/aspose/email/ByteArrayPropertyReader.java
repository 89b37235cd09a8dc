/*
 * Reads a single binary property by copying the whole stream named after the header's tag into a
 * new byte array. The array is returned as a PT_BINARY property, and the value is null when no
 * such stream exists.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class ByteArrayPropertyReader extends PropertyValueReader
{
    @Override
    protected MessageObjectProperty readRawProperty(StorageNode itemStorage, EncodingHolder encoding, byte[] header)
    {
        super.readRawProperty(itemStorage, encoding, header);

        long tag = getPropertyTag(header);
        String recordKey = ImapCommandStrings.formatLong(tag);

        byte[] buffer = null;

        MemoryStream recordStream = itemStorage.getStream(recordKey);
        if (recordStream != null)
        {
            buffer = new byte[(int) recordStream.getLength()];
            recordStream.read(buffer, 0, (int) recordStream.getLength());
            // The stream is rewound after the copy, as the other readers do.
            recordStream.setPosition(0);
        }

        return new MessageObjectProperty((int) (tag >> 16), MapiPropertyType.PT_BINARY, getPropertyType(header), buffer);
    }
}
