/*
 * DNS record whose text is read from the response as one character string. The caller's begin and
 * end indices are restored afterwards to the values they held after the base record parsing.
 */
package com.aspose.email;

class DnsTextRecord extends DnsRecord {
    private String text;

    public DnsTextRecord() {
    }

    public DnsTextRecord(byte[] resp, int[] beginIndex, int[] endIndex) {
        super(resp, beginIndex, endIndex);
        int rsIndex = beginIndex[0];
        int reIndex = endIndex[0];

        // The begin index is moved back by the base record's data length, and the string is read
        // starting from there.
        beginIndex[0] -= super.getDataLength();
        endIndex[0] += super.getDataLength();
        text = DnsNameCodec.readCharacterString(resp, beginIndex);

        // Restore the caller's indices
        beginIndex[0] = rsIndex;
        endIndex[0] = reIndex;
    }
}
