/*
 * Reads a DNS-style record whose data holds two character strings.
 */
package com.aspose.email;

class RecordType20 extends TypedRecord {
    public RecordType20() {
        super();
    }

    public RecordType20(byte[] packet, int[] cursor, int[] remaining) {
        super(packet, cursor, remaining);

        // Cache the cursor;
        int startIndex = cursor[0];
        int length = remaining[0];

        // The base constructor leaves the cursor past the record data, so it is stepped back by
        // the data length to read both strings from the start of that data; afterwards cursor and
        // remaining are restored to their cached values.
        cursor[0] -= super.getDataLength();
        remaining[0] += super.getDataLength();

        _Character0String = DnsNameCodec.readCharacterString(packet, cursor);
        _Character1String = DnsNameCodec.readCharacterString(packet, cursor);

        // Move the cursor seat.
        cursor[0] = startIndex;
        remaining[0] = length;
    }

    private String _Character0String;
    private String _Character1String;
}
