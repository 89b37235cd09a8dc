/*
 * DNS record whose data holds three character strings. After DnsRecord parses the record, the
 * constructor moves position back and length forward by the data length, then reads the three
 * strings in order. It then restores both, so the caller's cursors end where the base left them.
 */
package com.aspose.email;

class EncodedRecord extends DnsRecord {
    private String thirdPart;
    private String secondPart;
    private String firstPart;

    public EncodedRecord()
    {
    }

    public EncodedRecord(byte[] request, int[] position, int[] length)
    {
        super(request, position, length);

        int startPosition = position[0];
        int prevLength = length[0];

        position[0] -= super.getDataLength();
        length[0] += super.getDataLength();

        this.firstPart = DnsNameCodec.readCharacterString(request, position);
        this.secondPart = DnsNameCodec.readCharacterString(request, position);
        this.thirdPart = DnsNameCodec.readCharacterString(request, position);

        position[0] = startPosition;
        length[0] = prevLength;
    }
}
