/*
 * DNS record whose data is a 16-bit type code followed by a name. The base constructor parses the
 * record first. This constructor then reads the type code and name from the record data. Finally
 * it puts the caller's position and length back, so the shared cursors end where the base
 * constructor left them.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.io.BinaryReader;

class TaggedString extends DnsRecord
{
	private String text;
	private int typeCode;

	public TaggedString()
	{
	}

	public TaggedString(byte[] data, int[] position, int[] length) {
		super(data, position, length);
		int oldPosition = position[0];
		int oldLength = length[0];
		// step back to the start of the record data
		position[0] -= super.getDataLength();
		length[0] += super.getDataLength();
		BinaryReader reader = new BinaryReader(new MemoryStream(data, position[0], length[0]));
		try
		{
			typeCode = DnsNameCodec.readUInt16(reader);
			// The cursors move past the two bytes of the type code so the name is read from the
			// byte after it.
			position[0] += 2;
			length[0] -= 2;
			text = DnsNameReaderHelper.readName(data, position, length);
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
		// Restoring both cursors undoes the step back and the name read for the caller.
		position[0] = oldPosition;
		length[0] = oldLength;
	}
}
