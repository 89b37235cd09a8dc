package com.aspose.email;

class DnsNameRecord extends DnsResourceRecord
{
    public DnsNameRecord()
    {
        super();
    }
    public DnsNameRecord(byte[] data, int[] indpos, int[] datapos)
    {
        super(data, indpos, datapos);
        // reads the name at the record data, then restores both positions
        int initpos = indpos[0];
        int initdatapos = datapos[0];
        indpos[0] -= super.getDataLength();
        datapos[0] += super.getDataLength();
        value16 = DnsNameCodec.readLabel(data, indpos);
        indpos[0] = initpos;
        datapos[0] = initdatapos;
    }

    private String value16;
}
