/*
 * Collects the bytes that follow a currentfile eexec line, up to a run of zero digits, and exposes
 * the result through getDecrypted once finish has run. Hex mode builds each byte from two hex
 * digits; binary mode strips 6-byte segment headers whose length fields count the data bytes after
 * them. Each data byte passes through a Type1Cipher seeded with key type 0, and reset rebuilds all
 * this per-run state.
 */
package com.aspose.type1font;

import com.aspose.slides.Collections.ArrayList;

class Type1EexecDecoder extends AfmParserBase
{
	private byte[] hexCache = new byte[2];
	private int hexCount;

	private Type1Cipher decryptor;
	private ByteBuffer2 buffer;
	private byte[] decrypted;

	private int pendingCount;
	private ArrayList headerBytes;

	public Type1EexecDecoder(ByteSource2 input, AfmParserBase parentParser)
	{
		super(input, parentParser);
		this.startMarkers = new byte[][] {
				com.aspose.slides.ms.convert.text.CodePageEncoding.getAsciiEncoding()
						.getBytes("currentfile eexec\n"),
				com.aspose.slides.ms.convert.text.CodePageEncoding.getAsciiEncoding()
						.getBytes("currentfile eexec\r\n"),
				com.aspose.slides.ms.convert.text.CodePageEncoding.getAsciiEncoding()
						.getBytes("currentfile eexec\r")
		};
		this.endMarkers = new byte[][] {
				com.aspose.slides.ms.convert.text.CodePageEncoding.getAsciiEncoding()
						.getBytes("0000000000000000000")
		};

		headerBytes = new ArrayList(6);
	}

	public byte[] getDecrypted()
	{
		return decrypted;
	}

	@Override
	public void reset()
	{
		decryptor = new Type1Cipher(0);
		pendingCount = 0;
		hexCount = 0;
		headerBytes.clear();
		buffer = null;

		super.reset();
	}

	@Override
	protected void finish()
	{
		decrypted = new byte[buffer.getLength()];
		com.aspose.slides.p6a2feef8.convert.ArrayUtil2.copy(
				com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(buffer.getData()), 0,
				com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(decrypted), 0, buffer.getLength());
		buffer = null;

		super.finish();
	}

	@Override
	protected void processByte(int startIndex)
	{
		boolean write = false;
		byte data = input[startIndex];

		// The buffer is sized lazily on the first byte, from the input length and the start index.
		if (buffer == null)
		{
			if (getMode().isHex())
				buffer = new ByteBuffer2(com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(input).length() -
				                          startIndex / 2);
			else
				buffer = new ByteBuffer2(com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(input).length() -
				                         startIndex);
		}
		if (getMode().isHex())
		{
			byte hexValue = 0;
			byte[] out = new byte[] {0};
			if (parseHexDigit(input[startIndex], out))
			{
				hexValue = out[0];
				hexCache[hexCount++] = hexValue;
				if (hexCount >= 2)
				{
					// Two digits make one byte, high digit first: A then 3 gives 16*10 + 3 = 163;
					// bytes that are not hex digits, such as line breaks, are ignored.
					data = (byte)(16 * (hexCache[0] & 0xff) + (hexCache[1] & 0xff));
					write = true;
					hexCount = 0;
				}
			}
		}
		else
		{
			if (pendingCount <= 0)
			{
				// A first byte other than 128, or a second byte other than 1 or 2, means no
				// segment header is present, so the rest of the input is treated as data with an
				// effectively unlimited count.
				if ((headerBytes.size() == 0 && (input[startIndex] & 0xff) != 128) ||
				    (headerBytes.size() == 1 && input[startIndex] != 2 && input[startIndex] != 1))
				{
					pendingCount = Integer.MAX_VALUE;
					write = true;
				}

				headerBytes.addItem(input[startIndex]);
				if (headerBytes.size() == 6)
				{
					// The last four header bytes are a little-endian length: 128, 2, 0x10, 0x27,
					// 0, 0 gives 0x2710 = 10000 data bytes before the next header is expected.
					pendingCount = (((Byte) headerBytes.get_Item(5)).byteValue() & 0xff) << 24;
					pendingCount += (((Byte) headerBytes.get_Item(4)).byteValue() & 0xff) << 16;
					pendingCount += (((Byte) headerBytes.get_Item(3)).byteValue() & 0xff) << 8;
					pendingCount += (((Byte) headerBytes.get_Item(2)).byteValue() & 0xff);
					headerBytes.clear();
				}
			}
			else
				write = true;
		}
		if (write)
		{
			buffer.writeByte(decryptor.encrypt2(data));
			if (!getMode().isHex()) pendingCount--;
		}

		super.processByte(startIndex);
	}

	/**
	 * Maps 0-9, A-F and a-f to 0 through 15, e.g. c (0x63) minus 0x57 is 12; any other byte
	 * returns false.
	 */
	private boolean parseHexDigit(byte val, byte[] result)
	{
		result[0] = val;
		if ((result[0] & 0xff) >= 0x30 && (result[0] & 0xff) <= 0x39)
		{
			result[0] -= 0x30;
			return true;
		}
		if ((result[0] & 0xff) >= 0x41 && (result[0] & 0xff) <= 0x46)
		{
			result[0] -= 0x37;
			return true;
		}
		if ((result[0] & 0xff) >= 0x61 && (result[0] & 0xff) <= 0x66)
		{
			result[0] -= 0x57;
			return true;
		}
		return false;
	}
}
