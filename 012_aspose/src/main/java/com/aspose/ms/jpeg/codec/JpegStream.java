/*
 * Adds big-endian 16-bit reads and writes to OffsetStream, each checking stream state first.
 * writeUInt16(0x0104) writes 0x01 then 0x04, and readUInt16 joins two bytes in the same order.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.slides.runtime.lang.TypeUtil;
import com.aspose.slides.internal.system.io.ByteStream;

public class JpegStream extends OffsetStream {
	public JpegStream(ByteStream baseStream){ super(baseStream); }

	JpegStream(ByteStream baseStream, boolean canRead){ super(baseStream, canRead); }

	public int readUInt16()
	{
		checkState();
		return TypeUtil.castToInt(getBaseStream().readByte() << 8 | getBaseStream().readByte(), 9);
	}

	public void writeUInt16(int value)
	{
		checkState();
		writeByte(TypeUtil.castToByte(TypeUtil.castToInt(value,8) >> 8,9));
		writeByte(TypeUtil.castToByte(0xff & value,9));
	}
}
