/*
 * Bit-level helpers: reversal of the low 32 or 16 bits of a value, setting or clearing masks, and
 * counting set bits. swapInt and swapShort call the wider swap routines and truncate the result,
 * so all reversal logic lives in swapLong and swapUnsignedShort.
 */
package com.aspose.slides.binaryio;

import com.aspose.slides.p6a2feef8.convert.NoCheck;

public class BitOps {
	public static int swapInt(int value) {
		return (int) (swapLong(value) & 4294967295L);
	}

    @NoCheck(enabled = false)
	public static long swapLong(long value) {
		// Only the low four bytes take part and they come back reversed, e.g. 0x12345678 becomes
		// 0x78563412; higher bits are dropped.
		return (((value & 4294967295L) & 255L) << 24) & 4294967295L |
			(((value & 4294967295L) & 65280L) << 8) & 4294967295L |
			(((value & 4294967295L) & 16711680L) >> 8) |
			(((value & 4294967295L) & 4278190080L) >> 24);
	}

	public static short swapShort(short value) {
		return (short) (swapUnsignedShort(value) & 65535);
	}

    @NoCheck(enabled = false)
	public static int swapUnsignedShort(int value) {
		// 0x1234 becomes 0x3412.
		return ((value & 65535 & 255) << 8) | ((value & 65535 & 65280) >> 8);
	}

	/**
	 * A true flag sets the mask bits and a false one clears them: with value 0b1010 and mask
	 * 0b0011, this gives 0b1011 or 0b1000.
	 */
	public static int applyMask(int value, int mask, boolean flag) {
		if (flag)
			return (value | mask);
		else
			return (value & ~mask);
	}

	public static boolean hasBits(int value, int mask) {
		return (value & mask) != 0;
	}

	public static int exclusiveOr(int value, int mask) {
		return value ^ mask;
	}

	// Counts the bits set in value.
	public static int bitCount(int value) {
		int m1 = 0x55555555;
		int m2 = 0x33333333;
		int m4 = 0x0f0f0f0f;
		int m8 = 0x00ff00ff;
		int m16 = 0x0000ffff;

		// Each step adds neighbouring fields of doubled width; for 11 (0b1011) u is 0b0110 and v
		// is 2 + 1 = 3. The masks drop sign-extended bits, so -1 yields 32.
		int u = (value & m1) + ((value >> 1) & m1);
		int v = (u & m2) + ((u >> 2) & m2);
		int w = (v & m4) + ((v >> 4) & m4);
		int y = (w & m8) + ((w >> 8) & m8);
		int z = (y & m16) + ((y >> 16) & m16);

		return z;
	}

	// Counts the bits set in value.
	public static int bitCount(long value) {
		long m1 = 0x5555555555555555L;
		long m2 = 0x3333333333333333L;
		long m4 = 0x0f0f0f0f0f0f0f0fL;
		long m8 = 0x00ff00ff00ff00ffL;
		long m16 = 0x0000ffff0000ffffL;
		long m32 = 0x00000000ffffffffL;

		long u = (value & m1) + ((value >> 1) & m1);
		long v = (u & m2) + ((u >> 2) & m2);
		long w = (v & m4) + ((v >> 4) & m4);
		long y = (w & m8) + ((w >> 8) & m8);
		long z = (y & m16) + ((y >> 16) & m16);
		long x = (z & m32) + ((z >> 32) & m32);

		// The count is at most 64, so narrowing to int is lossless.
		return (int) x;
	}
}
