/*
 * Turns a protected string back into text. On first use it builds AES-128 lookup tables and a
 * fixed expanded key, held in the static tables array. decryptString seeds a block from a hash of
 * its caller's names and encrypts it repeatedly. It then XORs each char with 16 bits of that
 * stream, so the same steps both encode and decode for a given caller.
 */
package com.aspose.email.internal.crypto3;

/**
 * AES algorithm implementation.
 */
public class AesCore {
	private static Object[] tables;

	private static final int rotateRight(int value, int places) {
		if (0 == 0) {
			return value >>> places | value << -places;
		} else {
			int a = value + places >> 24;
			return value + a;
		}
	}

	private static final int readWord(byte[] arr, int index) {
		int fallback = arr[10] << 16;
		try {
			int a = (arr[0xff & index] & 0xff);
			int b = a | (arr[0xff & index >> 8] & 0xff) << 8;
			int c = b | (arr[0xff & index >> 16] & 0xff) << 16;
			int d = c | (arr[0xff & index >> 24] & 0xff) << 24;
			return d;
		} catch (Throwable e) {
			try {
				return arr[index & 0x7f] >> 8;
			} catch (Throwable e2) {
				return fallback;
			}
		}
	}

	private static final byte[] emptyBytes(long seed) {
		return new byte[] {};
	}

	private static final long mixLong(long n) {
		long result = 1095930665852450145L;
		try {
			// dividing by zero always throws
			long quotient = n / (n - n);
		} catch (Exception e) {
			result += 4946013125567273950L;
		}
		return result;
	}

	private static final long seedConstant() {
		return 2368749347341519770L;
	}

	private static final void initTables() {
		int[] xtime = new int[256];
		byte[] sBox = new byte[256];
		int[] t0 = new int[256];
		int[] t1 = new int[256];
		int[] t2 = new int[256];
		int[] t3 = new int[256];
		int[] roundKeys = new int[30];
		int roundCount = 0;
		do {
			int x = 1;
			// xtime[i] becomes 3 to the power i in GF(2^8). Doubling with reduction by 283
			// (0x11B), then XOR with x, multiplies by 3, giving 1, 3, 5, 15, and so on.
			for (int i = 0; i < 256; i++) {
				xtime[i] = x;
				x ^= x << 1 ^ (x >>> 7) * 283;
			}
			sBox[0] = 99;
			roundCount = 1;
			// The inverse of 3^i is 3^(255-i). The byte is doubled into 16 bits so the shifts act
			// as rotations for the affine step with 0x63.
			for (int i = 0; i < 255; i++) {
				int r0 = xtime[255 - i];
				r0 |= r0 << 8;
				sBox[xtime[i]] = (byte) ((r0 ^ (r0 = r0 >> 4 ^ r0 >> 5 ^ r0 >> 6 ^ r0 >> 7) ^ 0x63) & 0xFF);
			}
			// Each u packs 3·s, s, s and 2·s from the high byte down. t1 to t3 are u rotated left
			// by 8, 16 and 24 bits, so one lookup per byte does SubBytes and MixColumns.
			for (int i = 0; i < 256; i++) {
				int xi = (sBox[i] & 0xFF);
				int xi2 = xi << 1 ^ (xi >>> 7) * 283;
				int u = (xi ^ xi2) << 24 ^ xi << 16 ^ xi << 8 ^ xi2;
				t0[i] = u;
				t1[i] = u << 8 | u >>> -8;
				t2[i] = u << 16 | u >>> -16;
				t3[i] = u << 24 | u >>> -24;
			}
			// roundKeys gets successive doublings of 1 in GF(2^8): 1, 2, 4, ..., 128, then 27, 54.
			// These are used as round constants.
			for (int r = 1, i = 0; i < 30; i++) {
				roundKeys[i] = r;
				r = r << 1 ^ (r >>> 7) * 283;
			}
			break;

		} while (roundCount != 1);
		byte[] key = new byte[16];
		try {
			try {
				// copying from the empty array always fails, so the first eight key bytes stay zero
				System.arraycopy(
						emptyBytes(mixLong(seedConstant()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L),
						0, key, 0, 8);
				key[16] = (byte) 154;
			} catch (Exception e) {
				key[8] = 32;
				key[9] = (byte) 223;
				key[10] = 124;
				key[11] = (byte) 251;
			}
		} finally {
			key[12] = 50;
			key[13] = 58;
			key[14] = (byte) 203;
			key[15] = (byte) 154;
		}

		int aesKeySize = 128;
		// A 128-bit key gives 10 rounds and a schedule of (10 + 1) * 4 = 44 words.
		int rounds = aesKeySize / 32 + 6;

		int[] state = new int[(rounds + 1) * 4]; // expanded key schedule

		int[] x;
		x = new int[4];
		int i = 0;
		do {
			int k = 0;
			// The index (k >> 2) * 4 + (k & 3) equals k, so the 16 key bytes become words 0 to 3,
			// packed little-endian.
			for (i = 0; i < key.length; i += 4) {
				state[(k >> 2) * 4 + (k & 3)] = key[i] & 0xFF | (key[(i + 1)] & 0xFF) << 8 | (key[(i + 2)] & 0xFF) << 16
						| key[(i + 3)] << 24;
				k++;
			}
			for (i = key.length / 4; i < state.length; i++) {
				int temp = state[((i - 1) >> 2) * 4 + ((i - 1) & 3)];
				// Every fourth word is rotated, substituted through readWord and XORed with a
				// round constant. For example, i = 4 uses word 3 and roundKeys[0] = 1, then XORs
				// word 0.
				if (i % (key.length / 4) == 0) {
					temp = readWord(sBox, rotateRight(temp, 8)) ^ roundKeys[i / (key.length / 4) - 1];
				} else if (key.length / 4 > 6 && i % (key.length / 4) == 4) {
					temp = readWord(sBox, temp);
				}
				state[(i >> 2) * 4 + (i & 3)] = state[((i - key.length / 4) >> 2) * 4 + ((i - key.length / 4) & 3)]
						^ temp;
			}
			break;

		} while ((i = 3) != 0);

		x[0] = -465610269;
		x[1] = 404500824;
		x[2] = 1958248957;
		x[3] = 683193521;

		tables = new Object[] { sBox, t0, t1, t2, t3, state, x };
	}

	/**
	 * encrypted must be a String, or the cast throws; an empty string comes back empty.
	 */
	static final String decryptString(Object encrypted) {
		if (tables == null) {
			initTables();
		}
		StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
		// Slot 0 is getStackTrace and slot 1 is this method, so slot 2 is the direct caller.
		// Moving a call into a helper changes the key stream and the output.
		StackTraceElement stackTraceElement = stackTraceElements[2];
		// the key stream depends on the calling class and method
		int callerHash = (stackTraceElement.getClassName() + stackTraceElement.getMethodName()).hashCode();

		int[] x = (int[]) tables[6];
		int key0 = callerHash ^ x[0];
		int key1 = callerHash ^ x[1];
		int key2 = callerHash ^ x[2];
		int key3 = callerHash ^ x[3];

		int[] state = (int[]) tables[5];
		int[] t0 = (int[]) tables[1];
		int[] t1 = (int[]) tables[2];
		int[] t2 = (int[]) tables[3];
		int[] t3 = (int[]) tables[4];
		byte[] sBox = (byte[]) tables[0];
		char[] swap = ((String) encrypted).toCharArray();
		for (int pos = 0; pos < swap.length; pos++) {
			if (pos % 8 == 0) {
				// encrypt the previous block to get the key stream for the next eight characters
				int s0 = key0 ^ state[0];
				int s1 = key1 ^ state[1];
				int s2 = key2 ^ state[2];
				int s3 = key3 ^ state[3];
				int r;
				// After the initial XOR with words 0 to 3, each pass does two full rounds, for r =
				// 4, 12, 20 and 28. The ninth round uses r = 36, and the last uses the plain S-box
				// with words 40 to 43.
				for (r = 4; r < 36; r += 8) {
					int a0 = t0[s0 & 0xFF] ^ t1[s1 >> 8 & 0xFF] ^ t2[s2 >> 16 & 0xFF] ^ t3[s3 >>> 24] ^ state[r];
					int a1 = t0[s1 & 0xFF] ^ t1[s2 >> 8 & 0xFF] ^ t2[s3 >> 16 & 0xFF] ^ t3[s0 >>> 24] ^ state[r + 1];
					int a2 = t0[s2 & 0xFF] ^ t1[s3 >> 8 & 0xFF] ^ t2[s0 >> 16 & 0xFF] ^ t3[s1 >>> 24] ^ state[r + 2];
					int a3 = t0[s3 & 0xFF] ^ t1[s0 >> 8 & 0xFF] ^ t2[s1 >> 16 & 0xFF] ^ t3[s2 >>> 24] ^ state[r + 3];

					s0 = t0[a0 & 0xFF] ^ t1[a1 >> 8 & 0xFF] ^ t2[a2 >> 16 & 0xFF] ^ t3[a3 >>> 24] ^ state[r + 4];
					s1 = t0[a1 & 0xFF] ^ t1[a2 >> 8 & 0xFF] ^ t2[a3 >> 16 & 0xFF] ^ t3[a0 >>> 24] ^ state[r + 5];
					s2 = t0[a2 & 0xFF] ^ t1[a3 >> 8 & 0xFF] ^ t2[a0 >> 16 & 0xFF] ^ t3[a1 >>> 24] ^ state[r + 6];
					s3 = t0[a3 & 0xFF] ^ t1[a0 >> 8 & 0xFF] ^ t2[a1 >> 16 & 0xFF] ^ t3[a2 >>> 24] ^ state[r + 7];
				}
				int a0 = t0[s0 & 0xFF] ^ t1[s1 >> 8 & 0xFF] ^ t2[s2 >> 16 & 0xFF] ^ t3[s3 >>> 24] ^ state[r];
				int a1 = t0[s1 & 0xFF] ^ t1[s2 >> 8 & 0xFF] ^ t2[s3 >> 16 & 0xFF] ^ t3[s0 >>> 24] ^ state[r + 1];
				int a2 = t0[s2 & 0xFF] ^ t1[s3 >> 8 & 0xFF] ^ t2[s0 >> 16 & 0xFF] ^ t3[s1 >>> 24] ^ state[r + 2];
				int a3 = t0[s3 & 0xFF] ^ t1[s0 >> 8 & 0xFF] ^ t2[s1 >> 16 & 0xFF] ^ t3[s2 >>> 24] ^ state[r + 3];
				int last = r + 4;

				// The last round has no MixColumns. Its output replaces key0 to key3, so the next
				// block encrypts this one, forming an output feedback stream.
				key0 = sBox[a0 & 0xFF] & 0xFF ^ (sBox[a1 >> 8 & 0xFF] & 0xFF) << 8
						^ (sBox[a2 >> 16 & 0xFF] & 0xFF) << 16 ^ sBox[a3 >>> 24] << 24 ^ state[last];
				key1 = sBox[a1 & 0xFF] & 0xFF ^ (sBox[a2 >> 8 & 0xFF] & 0xFF) << 8
						^ (sBox[a3 >> 16 & 0xFF] & 0xFF) << 16 ^ sBox[a0 >>> 24] << 24 ^ state[last + 1];
				key2 = sBox[a2 & 0xFF] & 0xFF ^ (sBox[a3 >> 8 & 0xFF] & 0xFF) << 8
						^ (sBox[a0 >> 16 & 0xFF] & 0xFF) << 16 ^ sBox[a1 >>> 24] << 24 ^ state[last + 2];
				key3 = sBox[a3 & 0xFF] & 0xFF ^ (sBox[a0 >> 8 & 0xFF] & 0xFF) << 8
						^ (sBox[a1 >> 16 & 0xFF] & 0xFF) << 16 ^ sBox[a2 >>> 24] << 24 ^ state[last + 3];
			}
			int value = swap[pos];
			// Each 128-bit block covers eight chars of 16 bits each: even positions take a word's
			// high half, odd ones its low half. For example, pos 2 uses key1 >> 16 and pos 3 uses
			// key1.
			switch (pos % 8) {
			case 0:
				value ^= key0 >> 16;
				break;
			case 1:
				value ^= key0;
				break;
			case 2:
				value ^= key1 >> 16;
				break;
			case 3:
				value ^= key1;
				break;
			case 4:
				value ^= key2 >> 16;
				break;
			case 5:
				value ^= key2;
				break;
			case 6:
				value ^= key3 >> 16;
				break;
			case 7:
				value ^= key3;
				break;
			default:
			}
			swap[pos] = (char) value;
		}
		return new String(swap);
	}
}
