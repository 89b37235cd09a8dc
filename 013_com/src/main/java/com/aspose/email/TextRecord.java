package com.aspose.email;

class TextRecord extends DnsRecord {
    private String text;

    public TextRecord(byte[] data, int[] offset, int[] count) {
        super(data, offset, count);
        int oStart = offset[0];
        int oCount = count[0];
        // Step back to the start of the record data, read it, then restore the caller's position.
        offset[0] = offset[0] - super.getDataLength();
        count[0] = count[0] + super.getDataLength();
        this.text = DnsNameCodec.readCharString(data, offset);
        offset[0] = oStart;
        count[0] = oCount;
    }

    public TextRecord() {
    }
}
