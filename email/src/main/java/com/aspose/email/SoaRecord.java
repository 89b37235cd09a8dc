/*
 * DNS record whose data is read as two names followed by five unsigned 32-bit values, after the
 * base constructor has run.
 */
package com.aspose.email;

class SoaRecord extends DnsRecord {
    private String label;

    private String title;

    private long startOffset;

    private long length;

    private long size;

    private long sequence;

    private long flags2;


    public SoaRecord() {
        super();
    }

    public SoaRecord(byte[] messageData, int[] offset, int[] length) {
        super(messageData, offset, length);
        int localOffset = offset[0];
        int localLength = length[0];
        // Offset moves back and length grows by the data length so reading restarts at the data;
        // both are restored at the end.
        offset[0] -= this.getDataLength();
        length[0] += this.getDataLength();
        title = DnsNameReaderHelper.readName(messageData, offset, length);
        label = DnsNameReaderHelper.readName(messageData, offset, length);
        startOffset = DnsNameCodec.readUInt32At(messageData, offset, length);
        flags2 = DnsNameCodec.readUInt32At(messageData, offset, length);
        // this.length is the field; the bare length here is the int[] cursor parameter that it
        // shadows.
        this.length = DnsNameCodec.readUInt32At(messageData, offset, length);
        size = DnsNameCodec.readUInt32At(messageData, offset, length);
        sequence = DnsNameCodec.readUInt32At(messageData, offset, length);
        offset[0] = localOffset;
        length[0] = localLength;
    }
}
