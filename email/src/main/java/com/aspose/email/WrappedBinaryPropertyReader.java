/*
 * Reads a property whose whole stream, named after the header's tag, is wrapped in a ByteBlob and
 * returned as a PT_CLSID property.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.system.io.MemoryStream;

class WrappedBinaryPropertyReader extends PropertyValueReader
{
    @Override
    protected MessageObjectProperty readRawProperty(StorageNode itemStorage, EncodingHolder encoding, byte[] header)
    {
        super.readRawProperty(itemStorage, encoding, header);

        // Starting from a copy of the empty blob means a missing stream still yields a non-null
        // value.
        ByteBlob data = ByteBlob.EMPTY.copy();

        long tag = getPropertyTag(header);

        MemoryStream recordStream = itemStorage.getStream(ImapCommandStrings.formatLong(tag));
        if (recordStream != null)
        {
            byte[] buffer = new byte[(int) recordStream.getLength()];
            recordStream.read(buffer, 0, (int) recordStream.getLength());
            data = new ByteBlob(buffer);
            recordStream.setPosition(0);
        }

        // The blob is copied once more before it is handed to the property.
        return new MessageObjectProperty((int) (tag >> 16), MapiPropertyType.PT_CLSID, getPropertyType(header), data.copy());
    }
}
