/*
 * A DNS resource record that, after the base constructor, reads three character strings (summary,
 * description and category) from the record data.
 */
package com.aspose.email;

class NamedHeader extends DnsResourceRecord {
    private String category;

    private String description;

    private String summary;

    public NamedHeader() {
        super();
    }

    public NamedHeader(byte[] data, int[] offset, int[] length) {
        super(data, offset, length);
        int originalOffset = offset[ 0 ];
        int originalLength = length[ 0 ];
        // Moves back by the data length so the strings are read from the start of the record data;
        // both counters are then restored, so the caller sees the position the base constructor
        // left.
        offset[ 0 ] -= super.getDataLength();
        length[ 0 ] += super.getDataLength();
        summary = DnsNameCodec.readCharacterString(data, offset);
        description = DnsNameCodec.readCharacterString(data, offset);
        category = DnsNameCodec.readCharacterString(data, offset);
        offset[ 0 ] = originalOffset;
        length[ 0 ] = originalLength;
    }
}
