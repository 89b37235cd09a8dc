/*
 * Static helpers for big-endian binary fields: they combine byte pairs into unsigned 16-bit values
 * and four bytes into unsigned 32-bit values, write 16-bit values high byte first, and read
 * length-prefixed names whose labels may be replaced by 14-bit back-pointers. Most readers take
 * the array plus one-element int arrays holding the current index and the remaining count. They
 * advance both in place so the caller can keep parsing right after the field. A pointer target
 * must lie before the name being read, so every recursive pointer read starts strictly earlier and
 * a chain of pointers cannot loop.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.E;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.core.compat.runtime.system.io.b;
import com.belvovio.parser.internal.core.compat.runtime.system.io.c;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.c.a.e.system.q;

class BinaryReader {

	/**
	 * Gives readName a nested entry point; it adds no logic and advances the same index and count
	 * arrays.
	 */
	static class NameCodec {

		static String readName(byte[] bytes, int[] index, int[] count) {
			return BinaryReader.readName(bytes, index, count);
		}
	}

	// Formats the bytes as dot-separated 16-bit hex groups; an odd length pads the first group
	public static String toHexDotted(byte[] paramArrayOfByte) {
		// The group array is sized from length / 2.0 passed through E.b and K.g; an odd length
		// needs one extra group for the padded first pair.
		String[] arrayOfString = new String[K.g(Double.valueOf(E.b(paramArrayOfByte.length / 2.0D)))];
		b reader = new b(new d(paramArrayOfByte));
		// padFirst is true only for odd lengths and is cleared after the first group, so only that
		// group takes a zero high part and a single value from reader.d().
		boolean padFirst = paramArrayOfByte.length % 2 > 0;
		int i = 0;
		while (reader.a().getPosition() < reader.a().getLength()) {
			byte high;
			if (padFirst) {
				padFirst = false;
				high = 0;
			} else {
				high = reader.d();
			}
			byte low = reader.d();
			// Both halves are masked to 0..255 before combining so sign extension of negative
			// bytes cannot reach the high bits; high 0x12 and low (byte)0xAB give 0x12AB, not a
			// negative int, before K.a receives it with 16.
			arrayOfString[(i++)] = K.a(((high & 0xFF) << 8 | low & 0xFF) & 0xFFFF, 16);
		}
		return r.a(".", arrayOfString);
	}

	/**
	 * Stores paramInt high byte first at the index in paramArrayOfInt[0] and advances that index
	 * by two; only the low 16 bits are kept, so 0x12345 stores 0x23 then 0x45. A write past the
	 * array end is rethrown as AsposeException.
	 */
	static void writeShortAt(byte[] paramArrayOfByte, int[] paramArrayOfInt, int paramInt) {
		try {
			paramArrayOfByte[(paramArrayOfInt[0]++)] = (byte)(paramInt >> 8 & 0xFF);
			paramArrayOfByte[(paramArrayOfInt[0]++)] = (byte)(paramInt & 0xFF);
			return;
		} catch (RuntimeException e) {
			throw new AsposeException(StringExtensions.decode(new byte[]{}));
		}
	}

	/**
	 * The buffer is length + 1 long and the first value given to writer.a is the length cast to
	 * byte, so only its low 8 bits survive: 300 becomes 44. The writer is disposed in finally even
	 * when writing fails.
	 */
	static byte[] encodeName(String paramString) {
		byte[] arrayOfByte = new byte[paramString.length() + 1];
		c writer = new c(new d(arrayOfByte));
		try {
			writer.a((byte) paramString.length());
			writer.a(l.n().c(paramString));
		} finally {
			if (writer != null) {
				writer.dispose();
			}
		}
		return arrayOfByte;
	}

	/**
	 * Reads the two pointer bytes at the current index, clears the flag bits to get the target,
	 * moves the caller's index and count past the pointer, and then reads the whole name found at
	 * the target.
	 */
	private static String readPointerName(byte[] paramArrayOfByte, int[] paramArrayOfInt1, int[] paramArrayOfInt2) {
		b localBinaryReader = new b(new d(paramArrayOfByte, paramArrayOfInt1[0], paramArrayOfInt2[0]));
		int i;
		try {
			i = readUnsignedShort(localBinaryReader);
			// Clear the two pointer flag bits to get the offset
			i = i & 0xFFFF & ~0xC000;
		} finally {
			if (localBinaryReader != null)
				localBinaryReader.dispose();
		}
		paramArrayOfInt1[0] += 2;
		paramArrayOfInt2[0] -= 2;
		// The new window runs from the target to the caller's window end: index 20, count 10 and
		// target 5 give index 22 and count 8, so readName gets index 5 and count 22 + 8 - 5 = 25.
		int j = paramArrayOfInt1[0] + paramArrayOfInt2[0] - i;
		return readName(paramArrayOfByte, new int[] { i }, new int[] { j });
	}

	/**
	 * The first value from d() is the label length; index and count move past it and then past
	 * that many label bytes, so a length of 3 moves the index from 10 to 14. A zero length marks
	 * the end of the name and returns null after consuming only that byte.
	 */
	private static String readLabel(byte[] paramArrayOfByte, int[] paramArrayOfInt1, int[] paramArrayOfInt2) {
		b localBinaryReader = new b(new d(paramArrayOfByte, paramArrayOfInt1[0], paramArrayOfInt2[0]));
		try {
			int i = localBinaryReader.d();
			i = i & 0xFF;
			paramArrayOfInt1[0] += 1;
			paramArrayOfInt2[0] -= 1;
			if (i == 0) {
				return null;
			}
			paramArrayOfInt1[0] += i;
			paramArrayOfInt2[0] -= i;
			return l.n().a(localBinaryReader.b(i));
		} finally {
			if (localBinaryReader != null)
				localBinaryReader.dispose();
		}
	}

	/**
	 * Reads labels from paramArrayOfInt1[0] until readLabel returns null for a zero length byte,
	 * or until a pointer, which ends the name because readPointerName reads everything at the
	 * target. On return the index sits just past the zero byte or past the two pointer bytes.
	 */
	static String readName(byte[] paramArrayOfByte, int[] paramArrayOfInt1, int[] paramArrayOfInt2) {
		int nameStart = paramArrayOfInt1[0];
		q localBinaryReader = new b(
				new d(paramArrayOfByte, paramArrayOfInt1[0], paramArrayOfInt2[0]));
		try {
			t localTextBuffer = new t();
			for (;;) {
				// Checked before each length byte so a name that runs off the array raises
				// AsposeException instead of an index error.
				checkIndex(paramArrayOfByte, paramArrayOfInt1[0]);
				// A length byte with either of the two high bits set starts a compression pointer
				boolean bool = (paramArrayOfByte[paramArrayOfInt1[0]] & 0xFF & 0xC0) != 0;
				if (bool) {
					checkIndex(paramArrayOfByte, paramArrayOfInt1[0] + 1);
					// The target takes the low six bits of the first byte and all eight of the
					// second: bytes 0xC0 0x0C give 12.
					int target = (paramArrayOfByte[paramArrayOfInt1[0]] & 0x3F) << 8
							| paramArrayOfByte[paramArrayOfInt1[0] + 1] & 0xFF;
					// A pointer must refer to data before the start of the current name
					if (target >= nameStart) {
						// Because each recursive readName starts at a target below the current
						// nameStart, the chain of starts strictly decreases and must end.
						throw new AsposeException();
					}
				}
				String str = bool ? readPointerName(paramArrayOfByte, paramArrayOfInt1, paramArrayOfInt2)
						: readLabel(paramArrayOfByte, paramArrayOfInt1, paramArrayOfInt2);
				if ((str != null)) {
					if (localTextBuffer.b() != 0)
						localTextBuffer.V('.');
					localTextBuffer.jv(str);
				} else
					return localTextBuffer.toString();
				// Plain labels keep the loop going; a pointer ends it once the target's labels are
				// appended.
				if (!bool)
					continue;
				return localTextBuffer.toString();
			}

		} finally {
			if (localBinaryReader != null)
				localBinaryReader.dispose();
		}
	}

	static void writeShort(c paramBinaryWriter, int paramInt) {
		paramBinaryWriter.a((byte)(paramInt >> 8 & 0xFF));
		paramBinaryWriter.a((byte)(paramInt & 0xFF));	
	}

	/**
	 * Takes two successive values from d(), masks each to 0..255 and places the first in the high
	 * byte: 0x01 then 0xF4 give 500.
	 */
	static int readUnsignedShort(b paramBinaryReader) {
		int i = paramBinaryReader.d() & 0xFF;
		int j = paramBinaryReader.d() & 0xFF;
		int k = (i << 8) + j;
		return k & 0xFFFF;
	}

	/**
	 * Reads from a view that starts at the caller's index, then moves the index up by 2 and the
	 * count down by 2, so repeated calls walk consecutive fields.
	 */
	static int readUnsignedShortAt(byte[] paramArrayOfByte, int[] paramArrayOfInt1, int[] paramArrayOfInt2) {
		b localBinaryReader = new b(new d(paramArrayOfByte, paramArrayOfInt1[0], paramArrayOfInt2[0]));
		try {
			int i = readUnsignedShort(localBinaryReader);
			paramArrayOfInt1[0] += 2;
			paramArrayOfInt2[0] -= 2;
			return i;
		} finally {
			if (localBinaryReader != null)
				localBinaryReader.dispose();
		}
	}

	static long readUnsignedInt(b paramBinaryReader) {
		// The parts are summed in int arithmetic, so a first byte of 0x80 or more gives a negative
		// int; the final mask restores the unsigned value: 0xFF, 0, 0, 1 gives -16777215 and then
		// 4278190081.
		long i = (((paramBinaryReader.d() & 0xFF) << 24) + ((paramBinaryReader.d() & 0xFF) << 16)
				+ ((paramBinaryReader.d() & 0xFF) << 8) + (paramBinaryReader.d() & 0xFF));
		return i & 0xFFFFFFFFL;
	}

	/**
	 * Same bookkeeping as readUnsignedShortAt for a four-byte field: the index rises by 4 and the
	 * count falls by 4.
	 */
	static long readUnsignedIntAt(byte[] paramArrayOfByte, int[] paramArrayOfInt1, int[] paramArrayOfInt2) {
		b localBinaryReader = new b(new d(paramArrayOfByte, paramArrayOfInt1[0], paramArrayOfInt2[0]));
		try {
			long value = readUnsignedInt(localBinaryReader);
			paramArrayOfInt1[0] += 4;
			paramArrayOfInt2[0] -= 4;
			return value;
		} finally {
			if (localBinaryReader != null)
				localBinaryReader.dispose();
		}
	}

	/**
	 * Throws AsposeException for a negative index or one at or past the array end.
	 */
	private static void checkIndex(byte[] bytes, int index) {
		if (index < 0 || index >= bytes.length) {
			throw new AsposeException();
		}
	}

	/**
	 * Reads a name straight from the array: the low six bits of each length byte give the label
	 * length, and a zero byte ends the name and is consumed. Unlike readName, only a byte with
	 * both high bits set counts as a pointer, so 0x40 is read as a label of length 0x40 & 0x3F =
	 * 0.
	 */
	static String readDomainName(byte[] paramArrayOfByte, int[] paramArrayOfInt1, int[] paramArrayOfInt2) {
		t localTextBuffer = new t(255);
		int nameStart = paramArrayOfInt1[0];
		checkIndex(paramArrayOfByte, paramArrayOfInt1[0]);
		while ((paramArrayOfByte[paramArrayOfInt1[0]] & 0xFF) != 0) {
			// Both high bits set: the next 14 bits are an offset to the rest of the name
			if ((paramArrayOfByte[paramArrayOfInt1[0]] & 0xFF & 0xC0) == 192) {
				checkIndex(paramArrayOfByte, paramArrayOfInt1[0] + 1);
				// Both pointer bytes are consumed here; the count is reduced by 2 just below.
				int j = (paramArrayOfByte[(paramArrayOfInt1[0]++)] & 0xFF & 0x3F) << 8 | paramArrayOfByte[(paramArrayOfInt1[0]++)] & 0xFF;
				// A pointer must refer to data before the start of the current name
				if (j >= nameStart) {
					throw new AsposeException();
				}
				paramArrayOfInt2[0] -= 2;
				int[] pointer = { j };
				// The target is read through its own index array, so the caller's index stays
				// right after the pointer bytes, while paramArrayOfInt2 is shared and is also
				// reduced by the recursive read.
				localTextBuffer.jv(readDomainName(paramArrayOfByte, pointer, paramArrayOfInt2));
				int n = pointer[0];
				return localTextBuffer.toString();
			}
			int i = paramArrayOfByte[paramArrayOfInt1[0]] & 0xFF & 0x3F;
			paramArrayOfInt1[0] += 1;
			paramArrayOfInt2[0] -= 1;
			// Checks index + length, the byte right after the label, so the length or zero byte
			// read after the label is known to be in range.
			checkIndex(paramArrayOfByte, paramArrayOfInt1[0] + i);
			localTextBuffer.jv(l.n().a(paramArrayOfByte, paramArrayOfInt1[0], i));
			paramArrayOfInt1[0] += i;
			paramArrayOfInt2[0] -= i;
			if ((paramArrayOfByte[paramArrayOfInt1[0]] & 0xFF) != 0)
				localTextBuffer.V('.');
		}
		// The loop exits only on a zero byte and a pointer returns early, so this step always
		// consumes the terminator.
		if ((paramArrayOfByte[paramArrayOfInt1[0]] & 0xFF) == 0) {
			paramArrayOfInt1[0] += 1;
			paramArrayOfInt2[0] -= 1;
		}
		return localTextBuffer.toString();
	}

	/**
	 * Reads a one-byte length in 0..255 and then that many bytes, leaving the index just past
	 * them: length 4 at index 7 leaves the index at 12. A runtime error, such as the length byte
	 * lying beyond the array, becomes AsposeException. Unlike the other readers, it tracks no
	 * remaining count.
	 */
	static String readCharacterString(byte[] paramArrayOfByte, int[] paramArrayOfInt) {
		String str = "";
		try {
			int i = paramArrayOfByte[(paramArrayOfInt[0]++)] & 0xFF;
			str = l.n().a(paramArrayOfByte, paramArrayOfInt[0],
					i);
			paramArrayOfInt[0] += i;
		} catch (RuntimeException e) {
			throw new AsposeException();
		}
		return str;
	}
}
