package com.aspose.email;

class NamedValueRecord extends TypedRecord
{
	private int flags;
	private String text;
	private String label;

    public NamedValueRecord()
    {
    }


    public NamedValueRecord(byte[] packet, int[] position, int[] length)
    {    	
    	super(packet, position, length);
    	int pos = position [0];
    	int len = length [0];
    	// rewind to the start of the record data, read it, then restore the caller's cursor
    	position[0] -= super.getDataLength();
    	length[0] += super.getDataLength();
    	flags = DnsNameCodec.readUInt16At(packet, position, length) & 0xFFFF;
    	text = DnsNameCodec.readCharacterString(packet, position);
    	label = DnsNameCodec.readCharacterString(packet, position);
    	position[0] = pos;
    	length[0] = len;
    }

}
