/*
 * Keeps an arbitrary extension label and payload and writes them back as an extension block after
 * the 0x21 introducer.
 */
package com.belvovio.parser.internal.c.a.i.t.gif3;

import com.belvovio.parser.internal.c.a.i.t.gif2.BlockWriter;
import com.belvovio.parser.internal.c.a.i.t.gif2.FrameBase;
import com.belvovio.parser.internal.ext.lib.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.io2.Stream;

public class RawExtension extends FrameBase {
	private byte label;

	private byte[] data;

	public RawExtension()
	{
	}

	public RawExtension(byte label, byte[] data)
	{
		this.label = label;
		this.data = data;
	}

	@Override
	public void writeTo(Stream stream) {
		if (stream == null)
		{
			throw new ArgumentNullException2("stream");
		}

		stream.writeByte((byte) 0x21);
		stream.writeByte(this.label);
		// With no payload, only a zero terminator follows the label, which gives an extension with
		// no data sub-blocks.
		if (this.data != null)
		{
			BlockWriter.writeSubBlocks(this.data, stream);
		}
		else
		{
			stream.writeByte((byte) 0);
		}
	}
}
