/*
 * Holds a GIF graphic control extension (frame delay, a packed flags byte and a transparent color
 * index) and writes it out as the eight-byte block. The flag accessors read and change single
 * fields inside packedFields: bit 0 is transparency, bit 1 is user input, and bits 2 to 4 are the
 * disposal method. setDelay, setPackedFields and setTransparentIndex call markModified(true) only
 * when the new value differs.
 */
package com.aspose.ms.gif;

import com.aspose.slides.util.common.ArrayUtil;
import com.aspose.slides.util.common.AudioData;
import com.aspose.slides.internal.system.io.ByteStream;

public class GifGraphicControlExtension extends HuffmanTable
{
	/**
	 * The total block length covers the introducer, label, block size, packed byte, two delay
	 * bytes, transparent index and terminator.
	 */
	final static int BLOCK_LENGTH = 8;
	final static byte EXTENSION_LABEL = (byte) 0xF9;
	/**
	 * Counts the data bytes between the size byte and the terminator: the packed byte, the delay
	 * and the transparent index.
	 */
	final static byte BLOCK_SIZE = 4;
	private int delay;
	private byte packedFields;
	private byte transparentIndex;

	public GifGraphicControlExtension()
	{
	}

	public GifGraphicControlExtension(byte packedFields, int delay, byte transparentIndex)
	{
		this.packedFields = packedFields;
		this.delay = delay;
		this.transparentIndex = transparentIndex;
	}

	public GifGraphicControlExtension(int delay, boolean showTransparency, byte transparentIndex, boolean
		userInput, int disposalMethod)
	{
		this.packedFields = packFlags(showTransparency, userInput, disposalMethod);
		this.delay = delay;
		this.transparentIndex = transparentIndex;
	}

	public int getDelay()
	{
		return this.delay;
	}

	public void setDelay(int value)
	{
		if (delay != value)
		{
			delay = value;
			markModified(true);
		}
	}

	public byte getPackedFields()
	{
		return this.packedFields;
	}

	public void setPackedFields(byte value)
	{
		if (packedFields != value)
		{
			packedFields = value;
			markModified(true);
		}
	}

	public byte getTransparentIndex()
	{
		return this.transparentIndex;
	}

	public void setTransparentIndex(byte value)
	{
		if (value != transparentIndex)
		{
			transparentIndex = value;
			markModified(true);
		}
	}

	public int getDisposalMethod()
	{
		// Masks bits 2 to 4 and shifts them down; e.g. packed 0x09 gives 0x08 >> 2 = 2.
		return (packedFields & 0xFF & 0x1C) >> 2;
	}

	public void setDisposalMethod(int disposalValue)
	{
		byte disposalMethod = (byte) disposalValue;
		if ((disposalMethod & 0xFF) > 7)
		{
			throw new com.aspose.slides.util.common.ArgumentOutOfRangeException2("value",
				"The value must be between 0 and 7");
		}
		// 0xE3 clears bits 2 to 4 and keeps the transparency, user input and upper bits before the
		// new value is shifted in; e.g. value 3 becomes 0x0C.
		packedFields = (byte) (packedFields & 0xE3);
		byte oldValue = packedFields;
		packedFields = (byte) (packedFields | (byte) ((disposalMethod & 0xFF) << 2));
		if (oldValue != packedFields)
		{
			markModified(true);
		}
	}

	public boolean isUserInput()
	{
		return (packedFields & 0xFF & 0x02) > 0;
	}

	public void setUserInput(boolean userInput)
	{
		byte oldValue = packedFields;
		if (userInput)
		{
			packedFields = (byte) (packedFields | 0x02);
		}
		else
		{
			packedFields = (byte) (packedFields & 0xFD);
		}
		if (packedFields != oldValue)
		{
			markModified(true);
		}
	}

	public boolean hasTransparency()
	{
		return (packedFields & 0xFF & 0x01) > 0;
	}

	public void setTransparency(boolean hasTransparency)
	{
		byte oldValue = packedFields;
		if (hasTransparency)
		{
			packedFields = (byte) (packedFields | 0x01);
		}
		else
		{
			packedFields = (byte) (packedFields & 0xFE);
		}
		if (packedFields != oldValue)
		{
			markModified(true);
		}
	}

	/**
	 * Builds the packed byte from the three fields; e.g. transparency on, no user input and
	 * disposal 2 give 0x01 | 0x08 = 0x09. A disposal above 7 after the byte cast is rejected.
	 */
	public static byte packFlags(boolean hasTransparency, boolean userInput, int disposal)
	{
		byte result = 0;
		if (hasTransparency)
		{
			result = 0x01;
		}
		if (userInput)
		{
			result = (byte) (result | 0x02);
		}
		byte disposalMethod = (byte) disposal;
		if ((disposalMethod & 0xFF) > 7)
		{
			throw new com.aspose.slides.util.common.ArgumentOutOfRangeException2("disposalMethod",
				"The disposal method value is not supported.");
		}
		return (byte) (result | (byte) ((disposalMethod & 0xFF) << 2));
	}

	@Override
	public void writeTo(ByteStream stream)
	{
		if (stream == null)
		{
			throw new com.aspose.slides.util.common.ArgumentNullException2("stream");
		}
		// 33 is the GIF extension introducer 0x21.
		stream.writeByte((byte) 33);
		stream.writeByte(EXTENSION_LABEL);
		stream.writeByte(BLOCK_SIZE);
		stream.writeByte(packedFields);
		// The delay bytes come from AudioData.toBytes; GifGraphicControlReader reads them back as
		// an unsigned 16-bit value at offset 4.
		byte[] delayBytes = AudioData.toBytes(delay);
		stream.write(delayBytes, 0, ArrayUtil.wrap(delayBytes).length());
		stream.writeByte(transparentIndex);
		// Writes the zero-length block terminator.
		stream.writeByte((byte) 0);
	}
}
