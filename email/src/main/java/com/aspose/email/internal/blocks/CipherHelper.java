/*
 * Builds AES lookup tables and a 44-word expanded key once, then XORs each character of a string
 * with a keystream made by repeatedly encrypting a 128-bit state block. decrypt calls initTables
 * on first use, and initTables stores the S-box, the four round tables, the expanded key and the
 * initial state in keySchedule. decrypt reads them back by fixed position. The starting state
 * mixes in the hash of the caller's class and method names, so the same input gives different
 * output for different callers. Because the step is an XOR, running it twice from the same caller
 * restores the text.
 */
package com.aspose.email.internal.blocks;

/**
 * 
 * Decodes strings with an AES-style block cipher whose starting block is derived
 * from the calling class and method.
 * 
 */
public class CipherHelper {

	/**
	 * Holds, at positions 0 to 6, the S-box, te0 to te3, the expanded key W and the initial state,
	 * in the order initTables stores them; decrypt casts by these positions. Null until the first
	 * decrypt call.
	 */
	private static Object[] keySchedule;

	/**
	 * Rotate int to the right.
	 * 
	 */
	private static final int rotateRight(int x, int n) {

		// Java masks int shift counts to their low five bits, so a left shift by 0 - n equals a
		// shift by 32 - n; for n = 8 this is x << 24.
		return (x >>> n) | (x << (0 - n));

	}

	/**
	 * Replace all 4 bytes of the word with rijndael S-box values.
	 * 
	 */
	private static final int subWord(byte[] sbox, int word) {

		// The top byte alone is left unmasked because the shift by 24 discards its sign-extended
		// bits.
		return (sbox[(word) & 0xFF] & 0xFF) |

		(sbox[(word >> 8) & 0xFF] & 0xFF) << 8 |

		(sbox[(word >> 16) & 0xFF] & 0xFF) << 16 |

		(sbox[(word >> 24) & 0xFF] << 24);

	}

	/**
	 * Returns a fixed value; the division by zero always takes the adjusted path.
	 * 
	 */

	private static final long computeLong(long a) {

		long result = 374349864931685102L;

		try {
			// The quotient is never used and the argument has no effect on the returned value.
			long quotient = a / (a - a);
		} catch (Exception e) {
			result += -2266046423747151952L;
		}

		return result;

	}

	/**
	 * Returns an empty byte array.
	 * 
	 */

	private static final byte[] toBytes(long a) {

		return new byte[] {};

	}

	/**
	 * Obtains the value of the seed.
	 * 
	 */

	private static final long getSeed() {

		return -8000320557846387558L;
	}

	/**
	 *
	 * Builds the S-box, the round tables, the expanded key and the initial state.
	 *
	 */

	private static final void initTables() {

		byte[] sbox = new byte[256];

		byte[] key = new byte[16];

		int[] te0 = new int[256];

		int[] te1 = new int[256];

		int[] te2 = new int[256];

		int[] te3 = new int[256];

		int[] q0 = new int[256];

		int[] rcon = new int[30];

		// get 256 field elements

		int x = 1;

		// Each step multiplies x by 3 in GF(2^8): x ^ (x << 1) adds x and 2x, and when bit 7 was
		// set the 0x11b term clears bit 8 and reduces. So q0[0] = 1, q0[1] = 3 and q0[2] = 5, and
		// because 3 has order 255, q0[255] is 1 again.
		for (int i = 0; i < 256; i++) {
			q0[i] = x;
			x ^= (x << 1) ^ ((x >>> 7) * 0x11b);
		}

		// initialize s-box array
		sbox[0] = (byte) 0x63;

		// Entry 0 is set separately because zero has no multiplicative inverse; the loop covers
		// the 255 nonzero values.
		try {
			// calculate s-box values
			for (int i = 0; i < 255; i++) {
				// r = inverse of q0[]
				int r = q0[255 - i];
				// apply bit-scrambling affine transform
				r |= r << 8;
				// q0[255 - i] is the inverse of q0[i] because the powers of 3 repeat every 255
				// steps. Copying r into the high byte makes the right shifts act as 8-bit
				// rotations, and the byte cast keeps the low 8 bits.
				sbox[q0[i]] = (byte) (r ^ (r >> 4) ^ (r >> 5) ^ (r >> 6) ^ (r >> 7) ^ 0x63);
			}
			// calculate round tables
			for (int i = 0; i < 256; i++) {

				int ss = sbox[i] & 0xff;
				// ss2 is 2 times ss in the field. The packed word has 2s in the low byte, s in the
				// next two bytes and 3s, computed as s ^ 2s, in the top byte.
				int ss2 = ss << 1 ^ ((ss >>> 7) * 0x11b);
				int s2 = (ss2 | (ss ^ ss2) << 24 | ss << 16 | ss << 8);

				te0[i] = s2;
				// A right shift by -8 is a shift by 24, so te1 to te3 are te0 rotated left by 8,
				// 16 and 24 bits.
				te1[i] = (s2 << 8) | (s2 >>> -8);
				te2[i] = (s2 << 16) | (s2 >>> -16);
				te3[i] = (s2 << 24) | (s2 >>> -24);

			}
			// round constants
			int r = 1;

			// Successive powers of 2 in the field: 1, 2, 4 and so on up to 0x80, then 0x1b after
			// reduction. A 16-byte key reads only the first 10.
			for (int i = 0; i < 30; i++) {
				rcon[i] = (r);
				r = (r << 1) ^ ((r >>> 7) * 0x11b);
			}

		} catch (Exception e) {

		}

		// generate the key
		try {

			try {

				// toBytes ignores its argument and returns an empty array, so copying 8 bytes from
				// it throws and the catch runs every time. The time-based expression therefore has
				// no effect on the key, and the finally block runs in every case.
				System.arraycopy(toBytes(computeLong(getSeed()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L),
						0, key, 0, 8);

				key[0x10] = (byte) 0x00;

			} catch (Exception e) {
				key[0x8] = (byte) 0x00;
				key[0x9] = (byte) 0x00;
				key[0xa] = (byte) 0x00;
				key[0xb] = (byte) 0x00;
			}

		} finally {
			key[0xc] = (byte) 0x00;
			key[0xd] = (byte) 0x00;
			key[0xe] = (byte) 0x00;
			key[0xf] = (byte) 0x00;
		}

		// A 16-byte key gives KC = 4 words and R = 10 rounds, so W holds (10 + 1) * 4 = 44 words.
		int KC = key.length / 4;

		int t;

		int R = KC + 6;

		// length of expanded key

		int[] W = new int[(R + 1) * 4];

		try {

			try {
				// copy the key into the expanded vector
				int i = 0;
				while (i < key.length) {

					// Packs four bytes into each word, low byte first; the top byte needs no mask
					// because the shift by 24 drops its sign bits.
					W[i >> 2] = (key[i++]) & 0xFF | ((key[i++]) & 0xFF) << 8 | ((key[i++]) & 0xFF) << 16 |

							(key[i++]) << 24;

				}

			} finally {
				// Expansion continues from the word right after the copied key words.
				t = KC;
			}

			// key expansion

			while (t < (R + 1) << 2) {

				int temp = W[t - 1];
				if (t % KC == 0) {
					// With low-byte-first packing, rotating right by 8 moves the second byte to
					// the bottom, which is the standard word rotation. For t = 4 the constant used
					// is rcon[0].
					int rotw = rotateRight(temp, 8);
					temp = subWord(sbox, rotw) ^ rcon[(t / KC) - 1];
				} else if ((KC > 6) && (t % KC) == 4) {
					temp = subWord(sbox, temp);
				}
				W[t] = W[t - KC] ^ temp;
				t++;
			}
		} catch (Exception e) {
			// a failed expansion leaves the remaining words zero
		}

		int[] initialState = new int[] { 0, 0, 0, 0 };

		keySchedule = new Object[] { sbox, te0, te1, te2, te3, W, initialState };

	}

	/**
	 * 
	 * Decodes the given string with a key stream seeded by the caller's class and method name.
	 * 
	 */

	final static String decrypt(Object input) {

		// Tables are built on the first call only; later calls reuse keySchedule.
		if (keySchedule == null)
			initTables();

		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

		// Element 2 is taken as the caller of decrypt, so the output depends on which class and
		// method make the call. Calling through a wrapper changes the keystream.
		String callerClass = stackTrace[2].getClassName();

		String callerMethod = stackTrace[2].getMethodName();

		String callerKey = callerClass + callerMethod;

		int callerHash = callerKey.hashCode();

		int[] rounds = ((int[]) keySchedule[5]);

		// Each state word starts as the caller hash XORed with the matching initial-state word.
		int s0 = callerHash ^ ((int[]) keySchedule[6])[0];
		int s1 = callerHash ^ ((int[]) keySchedule[6])[1];
		int s2 = callerHash ^ ((int[]) keySchedule[6])[2];
		int s3 = callerHash ^ ((int[]) keySchedule[6])[3];
		int[] TE0 = (int[]) keySchedule[1];
		int[] TE1 = (int[]) keySchedule[2];
		int[] TE2 = (int[]) keySchedule[3];
		int[] TE3 = (int[]) keySchedule[4];
		int t0, t1, t2, t3, index, payload;
		byte[] S = (byte[]) keySchedule[0];
		// The cast and toCharArray run before the try, so a non-String input throws
		// ClassCastException and null throws NullPointerException. An empty string skips the loop
		// and comes back empty.
		char[] block = ((String) input).toCharArray();
		try {

			for (index = 0, payload = block.length; index < payload;) {

				// every 8 characters the state is encrypted once more
				if (index % 8 == 0) {

					// Applies round key words 0 to 3. Each new block encrypts the previous state,
					// so the keystream is chained rather than counter-based.
					t0 = s0 ^ rounds[0];

					t1 = s1 ^ rounds[1];

					t2 = s2 ^ rounds[2];

					t3 = s3 ^ rounds[3];

					int length;

					// Each pass does two full rounds with eight round-key words; the four passes
					// use rounds[4] to rounds[35], which is 8 rounds.
					for (length = 4; length < 36;) {

						int b = TE0[t0 & 0xFF] ^ TE1[(t1 >> 8) & 0xFF] ^ TE2[(t2 >> 16) & 0xFF]

								^ TE3[(t3 >>> 24)] ^ rounds[length++];

						int a = TE0[t1 & 0xFF] ^ TE1[(t2 >> 8) & 0xFF] ^ TE2[(t3 >> 16) & 0xFF]

								^ TE3[(t0 >>> 24)] ^ rounds[length++];

						int d = TE0[t2 & 0xFF] ^ TE1[(t3 >> 8) & 0xFF] ^ TE2[(t0 >> 16) & 0xFF]

								^ TE3[(t1 >>> 24)] ^ rounds[length++];

						int c = TE0[t3 & 0xFF] ^ TE1[(t0 >> 8) & 0xFF] ^ TE2[(t1 >> 16) & 0xFF]

								^ TE3[(t2 >>> 24)] ^ rounds[length++];

						t0 = TE0[(b) & 0xFF] ^ TE1[(a >> 8) & 0xFF] ^ TE2[(d >> 16) & 0xFF] ^ TE3[(c >>> 24)]

								^ rounds[length++];

						t1 = TE0[(a) & 0xFF] ^ TE1[(d >> 8) & 0xFF] ^ TE2[(c >> 16) & 0xFF] ^ TE3[(b >>> 24)]

								^ rounds[length++];

						t2 = TE0[(d) & 0xFF] ^ TE1[(c >> 8) & 0xFF] ^ TE2[(b >> 16) & 0xFF] ^ TE3[(a >>> 24)]

								^ rounds[length++];

						t3 = TE0[(c) & 0xFF] ^ TE1[(b >> 8) & 0xFF] ^ TE2[(a >> 16) & 0xFF] ^ TE3[(d >>> 24)]

								^ rounds[length++];

					}
					// A ninth full round uses rounds[36] to rounds[39].
					int b = TE0[t0 & 0xFF] ^ TE1[(t1 >> 8) & 0xFF] ^ TE2[(t2 >> 16) & 0xFF]

							^ TE3[(t3 >>> 24)] ^ rounds[length++];

					int a = TE0[t1 & 0xFF] ^ TE1[(t2 >> 8) & 0xFF] ^ TE2[(t3 >> 16) & 0xFF]

							^ TE3[(t0 >>> 24)] ^ rounds[length++];

					int d = TE0[t2 & 0xFF] ^ TE1[(t3 >> 8) & 0xFF] ^ TE2[(t0 >> 16) & 0xFF]

							^ TE3[(t1 >>> 24)] ^ rounds[length++];

					int c = TE0[t3 & 0xFF] ^ TE1[(t0 >> 8) & 0xFF] ^ TE2[(t1 >> 16) & 0xFF]

							^ TE3[(t2 >>> 24)] ^ rounds[length++];

					// The last round substitutes through the S-box without the mixing tables and
					// uses rounds[40] to rounds[43], so all 44 words are consumed. Its output
					// replaces s0 to s3 for the next 8 characters.
					s0 = ((S[(b) & 0xFF] & 0xFF) | ((S[(a >> 8) & 0xFF] & 0xFF) << 8)

							| ((S[(d >> 16) & 0xFF] & 0xFF) << 16)

							| (S[(c >>> 24)] << 24))

							^ rounds[length++];

					s1 = ((S[(a) & 0xFF] & 0xFF) | ((S[(d >> 8) & 0xFF] & 0xFF) << 8)

							| ((S[(c >> 16) & 0xFF] & 0xFF) << 16)

							| (S[(b >>> 24)] << 24))

							^ rounds[length++];

					s2 = ((S[(d) & 0xFF] & 0xFF) | ((S[(c >> 8) & 0xFF] & 0xFF) << 8)

							| ((S[(b >> 16) & 0xFF] & 0xFF) << 16)

							| (S[(a >>> 24)] << 24))

							^ rounds[length++];

					s3 = ((S[(c) & 0xFF] & 0xFF) | ((S[(b >> 8) & 0xFF] & 0xFF) << 8)

							| ((S[(a >> 16) & 0xFF] & 0xFF) << 16)

							| (S[(d >>> 24)] << 24))

							^ rounds[length++];

				}

				// Each state word covers two characters: its high 16 bits go to the even position
				// and its low 16 bits to the odd one, since the char cast keeps only the low 16
				// bits. For example, index 9 is in the second block with 9 % 8 = 1, so it is XORed
				// with the low half of s0.
				switch (index % 8) {

				case 0:
					(block)[index] = (char) ((s0 >> 16) ^ (block)[index]);
					break;

				case 1:
					(block)[index] = (char) (s0 ^ (block)[index]);
					break;

				case 2:
					(block)[index] = (char) ((s1 >> 16) ^ (block)[index]);
					break;

				case 3:
					(block)[index] = (char) (s1 ^ (block)[index]);
					break;

				case 4:
					(block)[index] = (char) ((s2 >> 16) ^ (block)[index]);
					break;

				case 5:
					(block)[index] = (char) (s2 ^ (block)[index]);
					break;

				case 6:
					(block)[index] = (char) ((s3 >> 16) ^ (block)[index]);
					break;

				case 7:
					(block)[index] = (char) (s3 ^ (block)[index]);
					break;
				}
				index++;

			}

		} catch (Exception e) {

		}

		// Exceptions inside the loop are swallowed, so after a failure the characters already
		// processed are returned and the rest stay unchanged.
		return new String(block);
	}

}
