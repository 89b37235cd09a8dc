/*
 * Decodes a record whose data is two consecutive encoded names. The first readName call advances
 * offset[0] so the second starts right after it, and both cursors are then reset to the base
 * constructor's values.
 */
package com.aspose.email;

class ParsedStringPair extends TypedRecord
{
    private String firstValue;
    private String secondValue;

    public ParsedStringPair() {  }

    public ParsedStringPair(byte[] header, int[] offset, int[] dataLength)
    {
        super(header, offset, dataLength);
        int oldOffset = offset[0];
        int oldLength = dataLength[0];
        offset[0] -= super.getDataLength();
        dataLength[0] += super.getDataLength();
        this.firstValue = DnsNameCodec.readName(header, offset, dataLength);
        this.secondValue = DnsNameCodec.readName(header, offset, dataLength);
        offset[0] = oldOffset;
        dataLength[0] = oldLength;
    }
}
