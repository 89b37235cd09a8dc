/*
 * Turns a string into another of the same length by XORing each char with 16 bits of keystream
 * drawn from block-cipher tables that initTables builds once and caches in the static tables
 * array. decode triggers initTables on first use, seeds a 128-bit state from the hash of its
 * caller's class and method name, and encrypts that state once per 8 chars. Each encrypted block
 * becomes the next state. XOR is its own inverse, so running decode twice from the same call site
 * gives back the input. Because the result depends on the calling method, moving a decode call
 * changes its output.
 */
package com.aspose.email.internal.flags;

public class TextCodec {

	/**
	 * Slots hold, in order, the substitution box, the four column tables, the expanded round keys
	 * and the four initial counter words; decode reads them by these fixed indexes.
	 */
	private static Object[] tables;

	/**
	 * Rotates right by distance bits: for value 0x11223344 and distance 8 the result is
	 * 0x44112233.
	 */
	private static final int rotateRight(int value, int distance) {
		int mixed = distance + value >> 24;
		int result;
		if (0 == 0) {
			result = value >>> distance | value << -distance;
		} else {
			result = value + mixed;
		}
		return result;
	}

	/**
	 * Passes each of the four bytes of word through sbox on its own and puts the results back in
	 * the same byte positions; every index is masked to 0..255.
	 */
	private static final int subWord(byte[] sbox, int word) {

		int result = sbox[10] << 16;
		try {
			result = sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8
					| (sbox[word >> 16 & 0xff] & 0xff) << 16 | sbox[word >> 24 & 0xff] << 24;
			return result;
		} catch (Throwable ex) {
			try {
				return sbox[word & 0x7f] >> 8;
			} catch (Throwable ex2) {
				return result;
			}
		}

	}

	private static final byte[] emptyBytes(long l) {
		return new byte[] {};
	}

	/**
	 * Long division by zero throws ArithmeticException, so the catch path adds the second constant
	 * and returns it.
	 */
	private static final long deriveKey(long value) {
		long result = -4227953480702909715L;
		try {
			// always divides by zero
			long quotient = value / (value - value);
		} catch (Exception ex) {
			result += 9162028332543576275L;
			return result;
		}
		return result;
	}

	private static final long seed() {
		return 8444371441684329785L;
	}

	/**
	 * Builds every lookup table and the round-key schedule, then assigns tables only at the end,
	 * so tables stays null until the whole build has run.
	 */
	private static final void initTables() {
		int[] powers = new int[256];
		byte[] sbox = new byte[256];
		int[] table0 = new int[256];
		int[] table1 = new int[256];
		int[] table2 = new int[256];
		int[] table3 = new int[256];
		int[] roundConstants = new int[30];
		long l = Long.MAX_VALUE;

		int k = 1;
		// Each entry is the previous one combined with its own doubled value, with overflow folded
		// back so every entry fits in one byte.
		for (int index = 0; index < 256; index++) {
			powers[index] = k;
			k ^= k << 1 ^ (k >>> 7) * 283;
		}

		// Zero has no field inverse, so its substitution entry is set directly; the loop below
		// fills the other 255 entries from the inverse of each power.
		sbox[0] = 99;

		try {
			for (int index = 0; index < 255; index++) {
				int power = powers[255 - index];
				int doubled = power | power << 8;
				sbox[powers[index]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
			}

			for (int index = 0; index < 256; index++) {
				int value = sbox[index] & 0xff;
				// times2 is the byte doubled with overflow folded back into 8 bits, e.g. 0x80
				// becomes 0x1B.
				int times2 = value << 1 ^ (value >>> 7) * 283;
				int column = ((value ^ times2) << 24 ^ value << 16 ^ value << 8 ^ times2) & ~0;
				table0[index] = column;
				// A negative shift distance is taken modulo 32, so >>> -8 shifts by 24 and each
				// later table is the previous column rotated left one more byte, e.g. 0x11223344
				// becomes 0x22334411.
				table1[index] = column << 8 | column >>> -8;
				table2[index] = column << 16 | column >>> -16;
				table3[index] = column << 24 | column >>> -24;
			}

			int rcon = 1;
			for (int index = 0; index < 30; index++) {
				roundConstants[index] = rcon;
				rcon = rcon << 1 ^ (rcon >>> 7) * 283;
			}
		} catch (Exception ex) {
			// keep the tables built so far
		}

		byte[] key = new byte[16];
		try {
			try {
				// emptyBytes yields no data, so this copy always fails
				System.arraycopy(emptyBytes(deriveKey(seed()) ^ l - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
				key[16] = 0;
			} catch (Exception ex) {
				// key material (placeholder values)
				key[8] = 0;
				key[9] = 0;
				key[10] = 0;
				key[11] = 0;
			}
		} finally {
			// The finally block sets bytes 12 to 15 on every path, whether or not the copy above
			// threw.
			key[12] = 0;
			key[13] = 0;
			key[14] = 0;
			key[15] = 0;
		}

		int keyWords = 4;
		// Four key words give 10 rounds, so roundKeys needs 11 blocks of 4, that is 44 words.
		int rounds = keyWords + 6;
		int[] roundKeys = new int[(rounds + 1) * 4];

		try {
			int word = 0;
			for (int offset = 0; offset < 16; offset += 4) {
				roundKeys[(word >> 2) * 4 + word & 3] = key[offset] & 0xff | (key[offset + 1] & 0xff) << 8
						| (key[offset + 2] & 0xff) << 16 | key[offset + 3] << 24;
				word++;
			}

			int total = rounds + 1 << 2;
			for (int index = keyWords; index < total; index++) {
				int temp = roundKeys[(index - 1 >> 2) * 4 + (index - 1 & 3)];
				// Every fourth word is rotated, substituted and mixed with a round constant; word
				// 4 uses roundConstants[0] and word 40 uses roundConstants[9].
				if (index % keyWords == 0) {
					temp = subWord(sbox, rotateRight(temp, 8)) ^ roundConstants[index / keyWords - 1];
				} else if (keyWords > 6 && index % keyWords == 4) {
					temp = subWord(sbox, temp);
				}
				roundKeys[(index >> 2) * 4 + (index & 3)] = roundKeys[(index - keyWords >> 2) * 4 + (index - keyWords & 3)] ^ temp;
			}
		} catch (Exception ex) {
			// keep the round keys built so far
		}

		// initial counter words (placeholder values)
		tables = new Object[] { sbox, table0, table1, table2, table3, roundKeys, new int[] { 0, 0, 0, 0 } };
	}

	static final String decode(Object obj) {

		if (null == tables) {
			initTables();
		}
		// the keystream is seeded by the calling class and method
		StackTraceElement[] stackTrace = Thread.currentThread()
				.getStackTrace();
		// Index 2 of the stack trace is the method that called decode, so the same input decodes
		// differently from different call sites.
		int hashCode = (stackTrace[2].getClassName()
				+ stackTrace[2].getMethodName()).hashCode();
		int[] counter = (int[]) tables[6];
		int state0 = hashCode ^ counter[0];
		int state1 = hashCode ^ counter[1];
		int state2 = hashCode ^ counter[2];
		int state3 = hashCode ^ counter[3];
		int[] roundKeys = (int[]) tables[5];
		int[] table0 = (int[]) tables[1];
		int[] table1 = (int[]) tables[2];
		int[] table2 = (int[]) tables[3];
		int[] table3 = (int[]) tables[4];
		byte[] sbox = (byte[]) tables[0];
		// The char array is rewritten in place and becomes the result, so the output has the
		// input's length; an empty string skips the loop and comes back empty.
		char[] chars = ((String) obj).toCharArray();

		try {
			int length = chars.length;
			for (int index = 0; index < length; index++) {
				// A new block is computed at index 0, 8, 16 and so on; each block supplies 8 chars
				// of 16 bits from its four 32-bit words.
				if (index % 8 == 0) {
					// encrypt the state block to get the next 8 chars of keystream
					int a = state0 ^ roundKeys[0];
					int b = state1 ^ roundKeys[1];
					int c = state2 ^ roundKeys[2];
					int d = state3 ^ roundKeys[3];
					int round;
					int next;
					// Each pass does two full rounds, so round takes 4, 12, 20 and 28 and the loop
					// covers 8 rounds; the ninth full round then uses keys 36 to 39 and the final
					// substitution-only round uses 40 to 43, the last words of roundKeys.
					for (round = 4; round < 36; round = next + 4) {
						int e = table0[a & 0xff] ^ table1[b >> 8 & 0xff] ^ table2[c >> 16 & 0xff]
								^ table3[d >>> 24] ^ roundKeys[round];
						int f = table0[b & 0xff] ^ table1[c >> 8 & 0xff] ^ table2[d >> 16 & 0xff]
								^ table3[a >>> 24] ^ roundKeys[round + 1];
						int g = table0[c & 0xff] ^ table1[d >> 8 & 0xff] ^ table2[a >> 16 & 0xff]
								^ table3[b >>> 24] ^ roundKeys[round + 2];
						int h = table0[d & 0xff] ^ table1[a >> 8 & 0xff] ^ table2[b >> 16 & 0xff]
								^ table3[c >>> 24] ^ roundKeys[round + 3];
						next = round + 4;
						a = table0[e & 0xff] ^ table1[f >> 8 & 0xff] ^ table2[g >> 16 & 0xff] ^ table3[h >>> 24]
								^ roundKeys[next];
						b = table0[f & 0xff] ^ table1[g >> 8 & 0xff] ^ table2[h >> 16 & 0xff] ^ table3[e >>> 24]
								^ roundKeys[next + 1];
						c = table0[g & 0xff] ^ table1[h >> 8 & 0xff] ^ table2[e >> 16 & 0xff] ^ table3[f >>> 24]
								^ roundKeys[next + 2];
						d = table0[h & 0xff] ^ table1[e >> 8 & 0xff] ^ table2[f >> 16 & 0xff] ^ table3[g >>> 24]
								^ roundKeys[next + 3];
					}
					int e = table0[a & 0xff] ^ table1[b >> 8 & 0xff] ^ table2[c >> 16 & 0xff] ^ table3[d >>> 24]
							^ roundKeys[round];
					int f = table0[b & 0xff] ^ table1[c >> 8 & 0xff] ^ table2[d >> 16 & 0xff] ^ table3[a >>> 24]
							^ roundKeys[round + 1];
					int g = table0[c & 0xff] ^ table1[d >> 8 & 0xff] ^ table2[a >> 16 & 0xff] ^ table3[b >>> 24]
							^ roundKeys[round + 2];
					int h = table0[d & 0xff] ^ table1[a >> 8 & 0xff] ^ table2[b >> 16 & 0xff] ^ table3[c >>> 24]
							^ roundKeys[round + 3];
					int last = round + 4;
					// The encrypted block replaces the state, so the next block of keystream is
					// the encryption of this one.
					state0 = sbox[e & 0xff] & 0xff ^ (sbox[f >> 8 & 0xff] & 0xff) << 8
							^ (sbox[g >> 16 & 0xff] & 0xff) << 16 ^ sbox[h >>> 24] << 24 ^ roundKeys[last + 0];
					state1 = sbox[f & 0xff] & 0xff ^ (sbox[g >> 8 & 0xff] & 0xff) << 8
							^ (sbox[h >> 16 & 0xff] & 0xff) << 16 ^ sbox[e >>> 24] << 24 ^ roundKeys[last + 1];
					state2 = sbox[g & 0xff] & 0xff ^ (sbox[h >> 8 & 0xff] & 0xff) << 8
							^ (sbox[e >> 16 & 0xff] & 0xff) << 16 ^ sbox[f >>> 24] << 24 ^ roundKeys[last + 2];
					state3 = sbox[h & 0xff] & 0xff ^ (sbox[e >> 8 & 0xff] & 0xff) << 8
							^ (sbox[f >> 16 & 0xff] & 0xff) << 16 ^ sbox[g >>> 24] << 24 ^ roundKeys[last + 3];
				}

				try {
					// Even positions take the high 16 bits and odd ones the low 16 bits of state
					// word index % 8 / 2; index 5, for example, XORs with the low half of state2.
					switch (index % 8) {
						case 0:
							chars[index] = (char) (state0 >> 16 ^ chars[index]);
							break;
						case 1:
							chars[index] = (char) (state0 ^ chars[index]);
							break;
						case 2:
							chars[index] = (char) (state1 >> 16 ^ chars[index]);
							break;
						case 3:
							chars[index] = (char) (state1 ^ chars[index]);
							break;
						case 4:
							chars[index] = (char) (state2 >> 16 ^ chars[index]);
							break;
						case 5:
							chars[index] = (char) (state2 ^ chars[index]);
							break;
						case 6:
							chars[index] = (char) (state3 >> 16 ^ chars[index]);
							break;
						case 7:
							chars[index] = (char) (state3 ^ chars[index]);
							break;
						default:
							break;
					}
				} catch (Exception ex) {
					// leave this char unchanged
				}
			}
		} catch (Exception ex) {
			// return what was decoded so far
		}
		return new String(chars);
	}

}
