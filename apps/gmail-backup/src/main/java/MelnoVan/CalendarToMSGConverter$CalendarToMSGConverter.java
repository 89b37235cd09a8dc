/*
 * Builds AES-style lookup tables and a 10-round key schedule once, caches them in a static array,
 * and uses them to decode strings with a keystream. decryptString seeds a four-word state from the
 * hash of its caller's class and method names and encrypts that state to get eight 16-bit
 * keystream values. It XORs them into the next eight chars and feeds the encrypted block back as
 * the state for the following eight. The tables must exist before any decoding; decryptString
 * builds them on first use when cipherTables is null.
 */
package MelnoVan;

public class CalendarToMSGConverter$CalendarToMSGConverter {

	/**
	 * Layout: index 0 S-box, 1 to 4 the rotated round tables, 5 round-key words, 6 initial state;
	 * null until initTables fills it.
	 */
	private static Object[] cipherTables;

	private static final int rotateRight(int x, int n) {
		// Java uses only the low five bits of a shift count, so -n acts as 32-n; for example,
		// rotateRight(0x11223344, 8) gives 0x44112233.
		return x >>> n | x << -n;
	}

	private static final int subWord(byte[] a, int t) {
		// The top byte needs no 0xFF mask because shifting left by 24 discards the sign-extension
		// bits.
		return a[(t & 0xFF)] & 0xFF | (a[(t >> 8 & 0xFF)] & 0xFF) << 8
				| (a[(t >> 16 & 0xFF)] & 0xFF) << 16
				| a[(t >> 24 & 0xFF)] << 24;
	}

	private static final byte[] longToBytes(long x) {
		return new byte[] {};
	}

	private static final long mixLong(long t) {
		// Because the division in the try always throws, the result does not depend on t; it is
		// these two constants added with long wraparound.
		long result = -1653792558672687764L;
		try {
			// the division by zero always leads to the catch branch
			long quotient = t / (t - t);
		} catch (Exception e) {
			result += 6553345312447579507L;
		}
		return result;
	}

	private static final long seedConstant() {
		return -3435336133973109105L;
	}

	private static final void initTables() {
		int[] powers = new int[256];
		byte[] sBox = new byte[256];
		int[] table0 = new int[256];
		int[] table1 = new int[256];
		int[] table2 = new int[256];
		int[] table3 = new int[256];
		int[] roundConstants = new int[30];
		long maxValue = Long.MAX_VALUE;

		// Since value ^= xtime(value) multiplies by 3 in GF(2^8) modulo 283 (0x11B), powers[j]
		// holds 3^j; the sequence runs 1, 3, 5, 15.
		int value = 1;
		for (int j = 0; j < 256; j++) {
			powers[j] = value;
			value ^= (value << 1 ^ (value >>> 7) * 283);
		}
		// Zero has no multiplicative inverse, so its entry is set directly to the affine constant
		// 0x63.
		sBox[0] = 99;
		try {
			for (int j = 0; j < 255; j++) {
				// Since 3^255 is 1, powers[255 - j] is the inverse of powers[j].
				int power = powers[(255 - j)];
				// Doubling the byte into 16 bits makes the right shifts by 4 to 7 act as byte
				// rotations, and the (byte) cast keeps only the mixed low byte.
				int word = power | power << 8;
				word ^= (word >> 4 ^ word >> 5 ^ word >> 6 ^ word >> 7);
				sBox[powers[j]] = (byte) (word ^ 0x63);
			}
			for (int j = 0; j < 256; j++) {
				int entry = sBox[j] & 0xFF;
				// doubled is entry times 2 and tripled is entry times 3 in the field; column packs
				// the (2, 1, 1, 3) mix coefficients, least significant byte first.
				int doubled = entry << 1 ^ (entry >>> 7) * 283;
				int tripled = entry ^ doubled;
				int column = (tripled << 24 ^ entry << 16 ^ entry << 8 ^ doubled) & 0xFFFFFFFF;
				table0[j] = column;
				// A shift by -8 is a shift by 24, so table1 to table3 are column rotated left by
				// 8, 16 and 24 bits, one table per byte position.
				table1[j] = (column << 8 | column >>> -8);
				table2[j] = (column << 16 | column >>> -16);
				table3[j] = (column << 24 | column >>> -24);
			}
			int constant = 1;
			// Successive doublings give 1, 2, 4, ..., 0x80, then 0x1B and 0x36; only the first ten
			// are read with a 16-byte key.
			for (int j = 0; j < 30; j++) {
				roundConstants[j] = constant;
				constant = constant << 1 ^ (constant >>> 7) * 283;
			}
		} catch (Exception e) {
		}
		byte[] key = new byte[16];
		try {
			System.arraycopy(longToBytes(mixLong(seedConstant()) ^ maxValue - System.currentTimeMillis() >> 63 & 1L),
					0, key, 0, 8);
			key[16] = 0;
		} catch (Exception e) {
			key[8] = 0;
			key[9] = 0;
			key[10] = 0;
			key[11] = 0;
		} finally {
			// The finally block clears bytes 12 to 15 whichever branch ran.
			key[12] = 0;
			key[13] = 0;
			key[14] = 0;
			key[15] = 0;
		}
		int keyWords = 4;
		// With four key words there are 10 rounds and 4 * 11 = 44 round-key words.
		int rounds = keyWords + 6;
		int[] roundKeys = new int[4 * (rounds + 1)];
		for (int index = 0, offset = 0; offset < 16; offset += 4, index++) {
			roundKeys[(index >> 2) * 4 + index & 3] = (key[offset] & 0xFF | (key[(offset + 1)] & 0xFF) << 8
					| (key[(offset + 2)] & 0xFF) << 16 | key[(offset + 3)] << 24);
		}
		int wordCount = rounds + 1 << 2;
		// Each word is the word four back XOR the previous word; every fourth word first gets a
		// byte rotation, the S-box and a round constant. On a word packed little-endian,
		// rotateRight by 8 is that rotation.
		for (int j = keyWords; j < wordCount; j++) {
			int word = roundKeys[((j - 1 >> 2) * 4 + (j - 1 & 0x3))];
			if (j % keyWords == 0)
				word = subWord(sBox, rotateRight(word, 8))
						^ roundConstants[(j / keyWords - 1)];
			else if ((keyWords > 6) && j % keyWords == 4)
				word = subWord(sBox, word);
			roundKeys[((j >> 2) * 4 + (j & 0x3))] = (roundKeys[((j - keyWords >> 2) * 4 + (j - keyWords & 0x3))] ^ word);
		}
		// decryptString XORs these words with the caller hash, so with zeros each state word
		// starts equal to that hash.
		int[] initialState = new int[4];
		initialState[0] = 0;
		initialState[1] = 0;
		initialState[2] = 0;
		initialState[3] = 0;

		cipherTables = new Object[] { sBox, table0, table1, table2,
				table3, roundKeys, initialState };
	}

	// Decodes a string with a block-cipher keystream keyed by the calling class and method
	static final String decryptString(Object s) {
		if (cipherTables == null)
			initTables();
		// Frame 0 is getStackTrace and frame 1 is decryptString itself, so frame 2 is its caller.
		// Moving a call into another method or class changes the keystream and the decoded text.
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		int callerHash = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
		int[] initialState = (int[]) cipherTables[6];
		int state0 = callerHash ^ initialState[0];
		int state1 = callerHash ^ initialState[1];
		int state2 = callerHash ^ initialState[2];
		int state3 = callerHash ^ initialState[3];
		int[] roundKeys = (int[]) cipherTables[5];
		int[] table0 = (int[]) cipherTables[1];
		int[] table1 = (int[]) cipherTables[2];
		int[] table2 = (int[]) cipherTables[3];
		int[] table3 = (int[]) cipherTables[4];
		byte[] sBox = (byte[]) cipherTables[0];

		// This cast and toCharArray run outside the try, so a non-String argument reaches the
		// caller as a ClassCastException.
		char[] chars = ((String) s).toCharArray();
		try {
			int length = chars.length;
			for (int j = 0; j < length; j++) {
				// One encrypted 128-bit block yields eight 16-bit values, so a fresh block is made
				// at chars 0, 8, 16 and so on.
				if (j % 8 == 0) {
					// encrypt the state block to get the keystream for the next eight characters
					int s0 = state0 ^ roundKeys[0];
					int s1 = state1 ^ roundKeys[1];
					int s2 = state2 ^ roundKeys[2];
					int s3 = state3 ^ roundKeys[3];
					int round;
					int next;
					// Each pass does two rounds and round advances by 8: 4, 12, 20, 28. That gives
					// eight rounds; the code below adds round nine (keys 36 to 39) and the final
					// round (keys 40 to 43).
					for (round = 4; round < 36; round = next + 4) {
						int t0 = table0[(s0 & 0xFF)] ^ table1[(s1 >> 8 & 0xFF)]
								^ table2[(s2 >> 16 & 0xFF)]
								^ table3[(s3 >>> 24)] ^ roundKeys[round];
						int t1 = table0[(s1 & 0xFF)] ^ table1[(s2 >> 8 & 0xFF)]
								^ table2[(s3 >> 16 & 0xFF)]
								^ table3[(s0 >>> 24)] ^ roundKeys[(round + 1)];
						int t2 = table0[(s2 & 0xFF)] ^ table1[(s3 >> 8 & 0xFF)]
								^ table2[(s0 >> 16 & 0xFF)]
								^ table3[(s1 >>> 24)] ^ roundKeys[(round + 2)];
						int t3 = table0[(s3 & 0xFF)] ^ table1[(s0 >> 8 & 0xFF)]
								^ table2[(s1 >> 16 & 0xFF)]
								^ table3[(s2 >>> 24)] ^ roundKeys[(round + 3)];
						next = round + 4;
						s0 = table0[(t0 & 0xFF)] ^ table1[(t1 >> 8 & 0xFF)]
								^ table2[(t2 >> 16 & 0xFF)]
								^ table3[(t3 >>> 24)] ^ roundKeys[next];
						s1 = table0[(t1 & 0xFF)] ^ table1[(t2 >> 8 & 0xFF)]
								^ table2[(t3 >> 16 & 0xFF)]
								^ table3[(t0 >>> 24)] ^ roundKeys[(next + 1)];
						s2 = table0[(t2 & 0xFF)] ^ table1[(t3 >> 8 & 0xFF)]
								^ table2[(t0 >> 16 & 0xFF)]
								^ table3[(t1 >>> 24)] ^ roundKeys[(next + 2)];
						s3 = table0[(t3 & 0xFF)] ^ table1[(t0 >> 8 & 0xFF)]
								^ table2[(t1 >> 16 & 0xFF)]
								^ table3[(t2 >>> 24)] ^ roundKeys[(next + 3)];
					}
					int t0 = table0[(s0 & 0xFF)] ^ table1[(s1 >> 8 & 0xFF)]
							^ table2[(s2 >> 16 & 0xFF)]
							^ table3[(s3 >>> 24)] ^ roundKeys[round];
					int t1 = table0[(s1 & 0xFF)] ^ table1[(s2 >> 8 & 0xFF)]
							^ table2[(s3 >> 16 & 0xFF)]
							^ table3[(s0 >>> 24)] ^ roundKeys[(round + 1)];
					int t2 = table0[(s2 & 0xFF)] ^ table1[(s3 >> 8 & 0xFF)]
							^ table2[(s0 >> 16 & 0xFF)]
							^ table3[(s1 >>> 24)] ^ roundKeys[(round + 2)];
					int t3 = table0[(s3 & 0xFF)] ^ table1[(s0 >> 8 & 0xFF)]
							^ table2[(s1 >> 16 & 0xFF)]
							^ table3[(s2 >>> 24)] ^ roundKeys[(round + 3)];
					int last = round + 4;
					// The last round uses the S-box alone with no column mix, and its output
					// replaces the state so the next block encrypts this one.
					state0 = (sBox[(t0 & 0xFF)] & 0xFF
							^ (sBox[(t1 >> 8 & 0xFF)] & 0xFF) << 8
							^ (sBox[(t2 >> 16 & 0xFF)] & 0xFF) << 16
							^ sBox[(t3 >>> 24)] << 24 ^ roundKeys[(last + 0)]);
					state1 = (sBox[(t1 & 0xFF)] & 0xFF
							^ (sBox[(t2 >> 8 & 0xFF)] & 0xFF) << 8
							^ (sBox[(t3 >> 16 & 0xFF)] & 0xFF) << 16
							^ sBox[(t0 >>> 24)] << 24 ^ roundKeys[(last + 1)]);
					state2 = (sBox[(t2 & 0xFF)] & 0xFF
							^ (sBox[(t3 >> 8 & 0xFF)] & 0xFF) << 8
							^ (sBox[(t0 >> 16 & 0xFF)] & 0xFF) << 16
							^ sBox[(t1 >>> 24)] << 24 ^ roundKeys[(last + 2)]);
					state3 = (sBox[(t3 & 0xFF)] & 0xFF
							^ (sBox[(t0 >> 8 & 0xFF)] & 0xFF) << 8
							^ (sBox[(t1 >> 16 & 0xFF)] & 0xFF) << 16
							^ sBox[(t2 >>> 24)] << 24 ^ roundKeys[(last + 3)]);
				}
				// Even positions take the high half of a state word and odd positions the low
				// half; the char cast keeps 16 bits. For example, j = 10 has j % 8 = 2 and so uses
				// state1 >> 16 of the second block.
				switch (j % 8) {
				case 0:
					chars[j] = ((char) (state0 >> 16 ^ chars[j]));
					break;
				case 1:
					chars[j] = ((char) (state0 ^ chars[j]));
					break;
				case 2:
					chars[j] = ((char) (state1 >> 16 ^ chars[j]));
					break;
				case 3:
					chars[j] = ((char) (state1 ^ chars[j]));
					break;
				case 4:
					chars[j] = ((char) (state2 >> 16 ^ chars[j]));
					break;
				case 5:
					chars[j] = ((char) (state2 ^ chars[j]));
					break;
				case 6:
					chars[j] = ((char) (state3 >> 16 ^ chars[j]));
					break;
				case 7:
					chars[j] = ((char) (state3 ^ chars[j]));
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
		}
		// XOR is its own inverse, so running this again from the same caller turns the output back
		// into the input.
		return new String(chars);
	}
}
