/*
 * Parses a DNS record, then reads a character string from its data into value, leaving the
 * caller's offset and length as the superclass parse left them.
 */
package com.aspose.email;

class LengthPrefixedString extends DnsRecord {
    private String value;

    public LengthPrefixedString() {
    }

    public LengthPrefixedString(byte[] binData, int[] binOffset, int[] binLength) {
        super(binData, binOffset, binLength);

        int dataOffset = binOffset[0];
        int dataLength = binLength[0];

        // The offset moves back and the length forward by the data length only for this read; both
        // are restored afterwards.
        binOffset[0] -= super.getDataLength();
        binLength[0] += super.getDataLength();

        value = DnsNameCodec.readCharacterString(binData, binOffset);

        binOffset[0] = dataOffset;
        binLength[0] = dataLength;
    }
}
