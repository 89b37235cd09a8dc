package com.aspose.email;

class DecodedString extends DnsRecord
{

    private String decoded;

    public DecodedString()
    {
    }

    public DecodedString(byte[] data, int[] offset, int[] remaining)
    {
        super(data, offset, remaining);
        int savedOffset = offset[0];
        int savedRemaining = remaining[0];
        // Step back over the record data to read it, then restore the caller's position.
        offset[0] -= super.getDataLength();
        remaining[0] += super.getDataLength();
        decoded = DnsNameCodec.readCharacterString(data, offset);
        offset[0] = savedOffset;
        remaining[0] = savedRemaining;
    }
}
