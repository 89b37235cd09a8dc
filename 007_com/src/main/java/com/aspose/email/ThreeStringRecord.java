/*
 * A record whose data is three character strings, read in order into firstValue, secondValue and
 * thirdValue.
 */
package com.aspose.email;

class ThreeStringRecord extends TypedRecord
{
    private String thirdValue;
    private String secondValue;
    private String firstValue;

    public ThreeStringRecord()
    {
    }

    public ThreeStringRecord(byte[] message, int[] offset, int[] length)
    {
        super(message, offset, length);
        int initialOffset = offset[0];
        int initialLength = length[0];
        // Offset is stepped back and length grown by the data length so the strings are read from
        // there. Both are then restored, so the caller sees them as the base constructor left
        // them.
        offset[0] -= super.getDataLength();
        length[0] += super.getDataLength();
        firstValue = DnsNameCodec.readCharacterString(message, offset);
        secondValue = DnsNameCodec.readCharacterString(message, offset);
        thirdValue = DnsNameCodec.readCharacterString(message, offset);
        offset[0] = initialOffset;
        length[0] = initialLength;
    }
}
