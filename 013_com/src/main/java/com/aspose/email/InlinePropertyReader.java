/*
 * Reads a fixed-size property whose value sits inside the 16-byte header, decoding from byte 8 by
 * the type in the tag's low 16 bits.
 */
package com.aspose.email;

class InlinePropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readValue(PropertyStorage root, ResultHolder encodingHolder, byte[] header)
    {
        super.readValue(root, encodingHolder, header);

        long dwPropTag = readUInt32(header);
        // Tag 0x0E080003 gives type 3, so bytes 8 to 11 decode as an int.
        int dwPropId = (int) (dwPropTag & 0xffff);
        Object value = decodeValue(header, 8, dwPropId, encodingHolder);
        return new MessageObjectProperty((int) (dwPropTag >> 16), dwPropId, readType(header), value);
    }
}
