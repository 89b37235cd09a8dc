/*
 * Reads a record body made of a 16-byte address, one flag byte and a payload. The read starts
 * getDataLength bytes before the index left by the DnsRecord constructor. index and size are
 * shared one-element arrays; they are moved during the read and then restored.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.system.io.MemoryStream;

class PropertiesBlock extends DnsRecord
{
	private byte [] payload;
	private IPAddress props;
	private int propsByte;

	public PropertiesBlock() {
	}

	public PropertiesBlock(byte[] bytes, int[] index, int[] size) {
		super(bytes, index, size);

		int i = index[0];
		int c = size[0];
		// Steps back over the data section so the stream starts at its first byte, and widens size
		// by the same amount.
		index[0] -= super.getDataLength();
		size[0] += super.getDataLength();

		// reads a 16-byte identifier, one flag byte and the remaining payload
		MemoryStream ms = new MemoryStream(bytes, index[0], size[0]);
		try {
			BinaryReader reader = new BinaryReader(ms);
			try {
				props = new IPAddress(reader.readBytes(16));
				// Masking with 255 maps the signed byte into the range 0 to 255.
				propsByte = ((int)(reader.readByte())) & (255);
			
				// The payload length is taken as getDataLength minus 5.
				payload = reader.readBytes(super.getDataLength() - 5);
			
				index[0] += super.getDataLength() ;
				size[0] -= super.getDataLength();
			} finally {
				reader.dispose();
			}
		} finally {
			ms.dispose();
		}

		// Restoring the saved values undoes every adjustment above, so the caller sees the index
		// and size the base constructor left.
		index[0] = i;
		size[0] = c;
	}
}
