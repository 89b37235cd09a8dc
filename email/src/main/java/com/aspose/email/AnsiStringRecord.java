/*
 * Steps the shared cursor back by the DnsRecord data length, reads a character string from there
 * into name, then restores cursor and length so the caller resumes where the base stopped.
 */
package com.aspose.email;

class AnsiStringRecord extends DnsRecord {

    private String name;

    public AnsiStringRecord() {
    }

    public AnsiStringRecord(byte[] resourceRecord, int[] currentPosition, int length[]) {
        super(resourceRecord, currentPosition, length);
        int savedCurrentPosition = currentPosition[0];
        int savedLength = length[0];
        currentPosition[0] -= super.getDataLength();
        length[0] += super.getDataLength();
        this.name = DnsNameCodec.readCharacterString(resourceRecord, currentPosition);
        currentPosition[0] = savedCurrentPosition;
        length[0] = savedLength;
    }
}
