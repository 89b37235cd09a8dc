/*
 * Reads a binary property stored in its own stream. After the base checks, the stream named from
 * the header's 32-bit tag is copied whole into the value. If that stream is missing, the value
 * stays null.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BinaryPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readValue(PropertyStorage root, ResultHolder encodingHolder, byte[] header)
    {
        super.readValue(root, encodingHolder, header);

        long dwPropTag = readUInt32(header);

        String name = MessageFormatHelper.formatBytes(dwPropTag);

        byte[] value = null;
        MemoryStream valueStream = root.getStream(name);

        if (valueStream != null) {
            value = new byte[(int) valueStream.getLength()];
            valueStream.read(value, 0, (int) valueStream.getLength());
            valueStream.setPosition(0);
        }

        // The tag's upper 16 bits become the id, so tag 0x10090102 gives id 0x1009.
        return new MessageObjectProperty((int) (dwPropTag >> 16), 0x0102, readType(header), value);
    }
}
