package com.aspose.email;

class ParsedStringPair extends TypedRecord
{
    private String firstValue;
    private String secondValue;

    public ParsedStringPair() {  }

    public ParsedStringPair(byte[] header, int[] offset, int[] dataLength)
    {
        super(header, offset, dataLength);
        int oldOffset = offset[0];
        int oldLength = dataLength[0];
        offset[0] -= super.getDataLength();
        dataLength[0] += super.getDataLength();
        this.firstValue = DnsRecordReader.readName(header, offset);
        this.secondValue = DnsRecordReader.readName(header, offset);
        offset[0] = oldOffset;
        dataLength[0] = oldLength;
    }
}
