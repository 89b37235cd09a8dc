/*
 * Holds the data of a GIF graphic control extension: a packed flag byte, a delay value and a
 * transparent color index. writeTo serializes all three as one extension block. The flags are
 * either given as a raw byte or built by buildFlags, and only the transparency bit can change
 * after construction.
 */
package com.belvovio.parser.internal.c.a.i.t.gif3;

import com.belvovio.parser.internal.c.a.i.t.gif2.FrameBase;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.ext.lib.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.ext.lib.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.io2.Stream;

public class GraphicControlExtension extends FrameBase {
	private int delayTime;

	private byte packedFlags;

	private byte transparentIndex;

	public GraphicControlExtension()
	{
	}

	/**
	 * The packed byte is stored unchecked, so its disposal and reserved bits are written out
	 * exactly as given.
	 */
	public GraphicControlExtension(byte packedByte, int delay, byte transparentColorIndex)
	{
		this.packedFlags = packedByte;
		this.delayTime = delay;
		this.transparentIndex = transparentColorIndex;
	}

	public GraphicControlExtension(int delayTime, boolean bTransparentColorFlag, byte transparentColorIndex, boolean bUserInputFlag, int dispMethod) {
		this.packedFlags = buildFlags(bTransparentColorFlag, bUserInputFlag,  dispMethod);
        this.delayTime = delayTime;
        this.transparentIndex = transparentColorIndex;
	}

	public byte getTransparentIndex() {
		return this.transparentIndex;
	}

	public boolean isTransparent() 
	{
		return (this.packedFlags & 1)  > 0;
	}

	public void setTransparent(boolean value) {
		// Only bit 0 is set or cleared, so the user-input and disposal bits are kept.
		byte transparent = value ? (byte) (packedFlags & 0xff | 0x01) : 
			(byte) (packedFlags & 0xfe);
		// setVisible(true) runs only when the bit actually changes, so setting the same value
		// again has no effect.
		if (this.packedFlags != transparent)
		{
			this.packedFlags = transparent;
			setVisible(true);
		}
	}

	/**
	 * Bit 0 holds transparency, bit 1 holds user input and bits 2 to 4 hold the disposal method;
	 * for example, transparent with disposal 2 gives 1 | (2 << 2) = 0x09.
	 */
	public static byte buildFlags(boolean hasTransparent, boolean waitForUserInput, int disposalMethod)
	{
		byte packedByteValue = (byte)0;
		if (hasTransparent)
		{
			packedByteValue = 1;
		}

		if (waitForUserInput)
		{
			packedByteValue = (byte)(packedByteValue & 0xFF | 2);
		}

		byte gdispmethod = (byte)disposalMethod;
		// Values above 7 do not fit in the three disposal bits, so they are rejected.
		if ((gdispmethod & 0xFF) > 7)
		{
			throw new ArgumentOutOfRangeException2("disposalMethod", "The disposal method value is not supported.");
		}
		else 
		{
			packedByteValue = (byte)(packedByteValue & 0xFF | (((gdispmethod & 0xFF) << 2) & 0xFF));
		}

		return packedByteValue;
	}

	@Override
	public void writeTo(Stream stream) {
		if (stream == null)
		{
			throw new ArgumentNullException2("stream");
		}

		// These are the extension introducer, the graphic control label and a data size of 4,
		// followed by the four data bytes.
		stream.writeByte((byte) 0x21);
		stream.writeByte((byte) 0xF9);
		stream.writeByte((byte) 4);
		stream.writeByte(this.packedFlags);
		byte[] bytes = ByteConverter.getBytesUInt16(this.delayTime);
		stream.write(bytes, 0, bytes.length);
		stream.writeByte(this.transparentIndex);
		// A zero-length sub-block ends the extension.
		stream.writeByte((byte) 0);
	}
}
