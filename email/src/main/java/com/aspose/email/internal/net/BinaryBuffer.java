/*
 * Fixed-size byte buffer whose first two bytes hold a 16-bit code, low byte first, followed by
 * payload bytes. The constructor writes the code, getCode reads it back, and the byte accessors
 * reach any position, including the code bytes. Equality and hashing compare the whole content
 * byte by byte.
 */
package com.aspose.email.internal.net;

import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class BinaryBuffer {
	private byte[] data;

	public BinaryBuffer(int value, int size) {
		// At least two bytes are needed to hold the code.
		if (size < 2) {
			throw new ArgumentOutOfRangeException(CommonStrings.decrypt(""));
		}
		data = new byte[size];
		// Low byte first, then the high byte. For value 0x1234, data[0] gets 0x34 and data[1] is
		// derived from 0x12; bits above the sixteenth are not kept.
		data[0] = (byte) value;
		data[1] = com.aspose.email.internal.conversion.BitHelper.toByte(Integer.valueOf(value >> 8), 9);
	}

	public int getCode() {
		// Recombines data[0] as the low byte and data[1] as the high byte.
		return com.aspose.email.internal.conversion.BitHelper.toInt((Byte) data[0], 6)
				+ (com.aspose.email.internal.conversion.BitHelper.toInt((Byte) data[1], 6) << 8);
	}

	public int getSize() {
		return (Array.boxing(data).getLength());
	}

	public byte getByte(int index) {
		return data[index];
	}

	public void setByte(int index, byte value) {
		data[index] = value;
	}

	@Override
	public String toString() {
		String result = EnumExtensions.toString(com.aspose.email.internal.enums.BufferCode.class,
				com.aspose.email.internal.conversion.BitHelper.toInt((Byte) data[0], 6));
		int length = (Array.boxing(data).getLength());
		result = com.aspose.email.internal.convert.StringUtil.concatAll(new String[] { result, (NetStrings.decrypt("")),
				com.aspose.email.internal.convert.FormatHelper.formatInt(length), (NetStrings.decrypt("")) });

		// Starts at 2 so the code bytes are not listed again, and adds the separator only between
		// payload values.
		for (int index = 2; index < length; index++) {
			int value = com.aspose.email.internal.conversion.BitHelper.toInt((Byte) data[index], 6);
			result = com.aspose.email.internal.convert.StringUtil.concatAll(new String[] { result,
					com.aspose.email.internal.convert.FormatHelper.formatInt(value) });

			if (index < length - 1) {
				result = com.aspose.email.internal.convert.StringUtil.concatAll(new String[] { result, (NetStrings.decrypt("")) });
			}
		}

		result = com.aspose.email.internal.convert.StringUtil.concatAll(new String[] { result, (NetStrings.decrypt("")) });
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		BinaryBuffer value = com.aspose.email.internal.conversion.BitHelper.castAs(obj, BinaryBuffer.class);
		// Buffers of different lengths are unequal without comparing bytes.
		if (value == null || (Array.boxing(value.data).getLength()) != (Array.boxing(data).getLength())) {
			return false;
		}
		byte[] y = value.data;

		for (int v = 0; v < (Array.boxing(data).getLength()); v++) {
			if (com.aspose.email.internal.conversion.BitHelper.toInt((Byte) y[v], 6) != com.aspose.email.internal.conversion.BitHelper
					.toInt((Byte) data[v], 6)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		int hashCode = 0;
		for (int v = 0; v < (Array.boxing(data).getLength()); v++) {
			// Adds each byte value plus its index. Equal buffers always hash alike, but swapping
			// two bytes gives the same sum, so such buffers collide.
			hashCode += com.aspose.email.internal.conversion.BitHelper.toInt((Byte) data[v], 6) + v;
		}
		return hashCode;
	}
}
