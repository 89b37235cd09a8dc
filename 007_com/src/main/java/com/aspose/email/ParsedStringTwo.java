/*
 * Reads one encoded name from the record data into value. It moves offset[0] back by
 * getDataLength() first and restores offset and length once readName returns.
 */
package com.aspose.email;

class ParsedStringTwo extends TypedRecord
{
    private String value;

    public ParsedStringTwo() {  }

    public ParsedStringTwo(byte[] header, int[] offset, int[] dataLength)
    {
        super(header, offset, dataLength);
        int oldOffset = offset[0];
        int oldLength = dataLength[0];
        offset[0] -= super.getDataLength();
        dataLength[0] += super.getDataLength();
        this.value = DnsNameCodec.readName(header, offset, dataLength);
        offset[0] = oldOffset;
        dataLength[0] = oldLength;
    }
}
