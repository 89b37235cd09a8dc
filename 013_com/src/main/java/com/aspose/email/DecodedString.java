/*
 * Decodes a record whose data holds one encoded name and keeps that name as text.
 */
package com.aspose.email;

class DecodedString extends RecordData
{
    private String text;

    public DecodedString()
    {
        super();
    }

    public DecodedString(byte[] data, int[] offset, int[] length)
    {
        super(data, offset, length);
        int temp = offset[0];
        int temp2 = length[0];

        // Moves the offset back by the data length and widens the length to match so the name is
        // read from there; both values are restored afterwards.
        offset[0] -= super.getDataLength();
        length[0] += super.getDataLength();

        this.text = DnsNameCodec.DnsNameDelegate.readName(data, offset, length);
        offset[0] = temp;
        length[0] = temp2;
    }
}
