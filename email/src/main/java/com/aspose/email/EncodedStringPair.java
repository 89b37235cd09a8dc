package com.aspose.email;

class EncodedStringPair extends DnsRecord {
    private String first;
    private String second;

    public EncodedStringPair() {
    }

    public EncodedStringPair(byte[] payload, int[] cursor, int[] maxOffset) {
        super(payload, cursor, maxOffset);
        int cacheCursor = cursor[0];
        int cacheMax = maxOffset[0];
        // step back to the start of the record data, read both names, then restore the cursor
        cursor[0] -= this.getDataLength();
        maxOffset[0] += this.getDataLength();
        this.first = DnsNameCodec.readCharacterString(payload, cursor);
        this.second = DnsNameCodec.readCharacterString(payload, cursor);
        cursor[0] = cacheCursor;
        maxOffset[0] = cacheMax;
    }
}
