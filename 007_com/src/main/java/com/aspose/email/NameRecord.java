package com.aspose.email;

class NameRecord extends TypedRecord
{
	private String name2;
	

    public NameRecord()
    {
    }


    public NameRecord(byte[] packet, int[] position, int[] length)
    {
    	super(packet, position, length);
    	int pos = position [0];
    	int len = length [0];
    	// rewind to the start of the record data, read it, then restore the caller's cursor
    	position[0] -= super.getDataLength();
    	length[0] += super.getDataLength();
    	name2 = DnsNameCodec.readCharacterString(packet, position);
    	position[0] = pos;
    	length[0] = len;
    }

}
