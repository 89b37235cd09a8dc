/*
 * DNS record whose data holds three unsigned 16-bit values followed by a name, parsed after the
 * base constructor has run.
 */
package com.aspose.email;

class ParsedNamedItem extends DnsRecord {

    private int priority;

    private int flagBits;

    private int count;

    private String label;

    public ParsedNamedItem() {
        super();
    }

    public ParsedNamedItem(byte[] messageData, int[] offset, int[] length) {
        super(messageData, offset, length);
        int localOffset = offset[0];
        int localLength = length[0];
        // Moves offset back by the data length so reading restarts there; for example, offset 120
        // with data length 20 restarts at 100. Both values are restored at the end.
        offset[0] -= this.getDataLength();
        length[0] += this.getDataLength();
        priority = DnsNameCodec.readUInt16At(messageData, offset, length) & 0xffff;
        flagBits = DnsNameCodec.readUInt16At(messageData, offset, length) & 0xffff;
        count = DnsNameCodec.readUInt16At(messageData, offset, length) & 0xffff;
        label = DnsNameReaderHelper.readName(messageData, offset, length);
        offset[0] = localOffset;
        length[0] = localLength;
    }

    public final int getCount() {
        return count;
    }

    public final String getLabel() {
        return label;
    }

}
