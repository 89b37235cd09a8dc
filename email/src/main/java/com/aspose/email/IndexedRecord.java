package com.aspose.email;

class IndexedRecord extends DnsRecord {
    private int index;
    private String description;
    private String name;

    public IndexedRecord(byte[] data, int[] offset, int[] count) {
        super(data, offset, count);
        int oStart = offset[0];
        int oCount = count[0];
        // Step back to the start of the record data, read it, then restore the caller's position.
        offset[0] = offset[0] - super.getDataLength();
        count[0] = count[0] + super.getDataLength();
        this.index = DnsNameCodec.readUInt16At(data, offset, count) & 65535;
        this.name = DnsNameCodec.readCharacterString(data, offset);
        this.description = DnsNameCodec.readCharacterString(data, offset);
        offset[0] = oStart;
        count[0] = oCount;
    }

    public IndexedRecord() {
    }
}
