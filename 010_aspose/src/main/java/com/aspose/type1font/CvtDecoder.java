package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;

/** 
 * Class decodes a compressed 'cvt' font table into Int16 values stored in a byte array.
*/
class CvtDecoder
{
	/** 
	 * Not used constant.
	*/
	private static final byte minusOne = -1;
	/** 
	 * Not used constant.
	*/
	private static final byte minusEight = -8;
	/** 
	 * Not used constant.
	*/
	private static final byte minusNine = -9;
	/** 
	 * Not used constant.
	*/
	private static final byte minusSixteen = -16;
	/** 
	 * Not used constant.
	*/
	private static final byte minusSeventeen = -17;
	/** 
	 * -18 marks a value stored as a signed short.
	*/
	private static final byte minusEighteen = -18;
	/** 
	 * 238 is the base of the two-byte value ranges.
	*/
	private static final short base = 238;

	/** 
	 * Reads delta-encoded values from the byte array: bytes below 238 are values themselves, bytes 239..255
	 * start two-byte values and '-18' starts a signed short. Each value is added to the previous one and
	 * written to the result as a signed short value in high-low order.
	 * 
	 * @param source Bytes source array.
	 * @return Values array.
	*/
	public static byte[] decode(byte[] source) {
		ByteReader reader = new ByteReader(source);
		// The data starts with the 16-bit count of values. Two output bytes per value.
		byte[] buffer = new byte[(reader.readUShort() & 0xffff) * 2];
		short previousValue = 0;
		for (int i = 0; i < ArrayUtil2.wrap(buffer).getLength(); i += 2) {
			byte b1 = reader.readByte();
			short currentValue;
			if ((b1 & 0xff) < base) {
				// Bytes 0..237 are the value itself.
				currentValue = (short)(b1 & 0xff);
			} else if (((b1 & 0xff) >= 248) && ((b1 & 0xff) <= 255)) {
				short b2 = (short)(reader.readByte() & 0xff);
				Trace.check(b2 >= 0 && b2 < base);
				// For example, b1 = 250 and b2 = 10 give 10 + 3 * 238 = 724. The range 248..255
				// covers 238..2141.
				currentValue = (short)(b2 + (((b1 & 0xff) - 248 + 1) * base));
			} else if (((b1 & 0xff) >= 239) && ((b1 & 0xff) <= 247)) {
				short b2 = (short)(reader.readByte() & 0xff);
				Trace.check(b2 >= 0 && b2 < base);
				// For example, b1 = 240 and b2 = 5 give -(5 + 238) = -243. A lead byte of 239
				// gives 0..-237.
				currentValue = (short)-(b2 + (((b1 & 0xff) - 239) * base));
			} else {
				// Only lead byte 238 reaches this branch, and 238 read as a signed byte is -18.
				Trace.check(b1 == minusEighteen);
				currentValue = reader.readShort();
			}
			
			// Values are deltas from the previous value. The short addition wraps on overflow.
			currentValue += previousValue;
			previousValue = currentValue;
			
			// High byte first.
			buffer[i] = (byte)((currentValue >> 8) & 0xff);
			buffer[i + 1] = (byte)(currentValue & 0xff);
		}
		
		if (reader.getPosition() != reader.getLength()) {
			throw new ApplicationException("Incorrect length of 'cvt' table");
		}
		
		return buffer;
	}
}
