package com.aspose.email;

class PrefixedString extends BinaryRecord {


	private String text5;

	public PrefixedString(){}

	public PrefixedString(byte[] bytes, int[] offset, int[] position)
	{
		
		super(bytes, offset, position);

		int tmp = offset[0];
		int tmp2 = position[0];

		// step back over the record data to read the string in front of it, then restore the cursors
		offset[0] -= super.getDataLength();
		position[0] += super.getDataLength();

		text5 = DnsNameCodec.readLabel(bytes, offset);

		offset[0] = tmp;
		position[0] = tmp2;

	}
}
