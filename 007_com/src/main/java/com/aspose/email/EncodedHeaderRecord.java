/*
 * Builds a record from a byte buffer by letting the base constructor consume it, then rewinding
 * over the data section to decode two names and then five numeric fields in a fixed order.
 */
package com.aspose.email;

class EncodedHeaderRecord extends TypedRecord
{
    private long uid;
    private String subject;
    private long size;
    private long date;
    private String mailbox;
    private long flags;
    private long sequence;

    public EncodedHeaderRecord()
    {
    }

    public EncodedHeaderRecord(byte[] data, int[] offset, int[] remaining)
    {
        super(data, offset, remaining);
        int offsetSaved = offset[0];
        int remainingSaved = remaining[0];

        // Moves the shared cursor back by the data length so the fields below are read from the
        // start of that section.
        offset[0] -= super.getDataLength();
        remaining[0] += super.getDataLength();

        mailbox = DnsNameReaderHelper.readName(data, offset, remaining);
        subject = DnsNameReaderHelper.readName(data, offset, remaining);
        uid = DnsNameCodec.readUInt32At(data, offset, remaining);
        date = DnsNameCodec.readUInt32At(data, offset, remaining);
        size = DnsNameCodec.readUInt32At(data, offset, remaining);
        sequence = DnsNameCodec.readUInt32At(data, offset, remaining);
        flags = DnsNameCodec.readUInt32At(data, offset, remaining);

        // Restores the cursor the base constructor left, so callers go on after the record
        // whatever the field reads used up.
        offset[0] = offsetSaved;
        remaining[0] = remainingSaved;
    }
}
