/*
 * Recovers text from an encoded string by XOR with a key stream from a ten-round block transform.
 * On the first decrypt call, initTables builds a power table over GF(2^8), an S-box, four rotated
 * round tables, round constants and a 44-word key schedule, and caches them with four starting
 * words in the static tables array. decrypt seeds its state from the hash of the caller's class
 * and method name. It runs the block transform once per eight characters and XORs each character
 * with 16 bits of the state.
 */
package com.aspose.email.internal.crypto;

/**
 * A String cipher that use AES and simple mathematic operations to calculate the key
 */
public class StringCipher {

	private static Object[] tables;

	/**
	 * Java masks shift counts to five bits, so << -roll acts as << (32 - roll); with roll 8,
	 * 0x11223344 becomes 0x44112233.
	 */
	private static final int rotateRight(int input, int roll) {
		return input >>> roll | input << -roll;
	}

	/**
	 * Replaces each of the word's four bytes with its S-box entry, keeping byte positions; key
	 * expansion uses it.
	 */
	private static final int substituteWord(byte[] sbox, int input) {
		return sbox[input & 255] << 0 & 255 | (sbox[input >> 8 & 255] & 255) << 8 | (sbox[input >> 16 & 255] & 255) << 16
				| sbox[input >> 24 & 255] << 24;
	}

	private static final byte[] longToBytes(long x) {
		return new byte[] {};
	}

	private static final long probeLong(long x) {
		long r = -1018217137579928791L;
		try {
			r += x / (x - x);
		} catch (Exception e1) {
			// the division by zero always ends up here
			r += 6603308058648562184L;
		}
		return r;
	}

	private static final long seedConstant() {
		return 1201711399865556769L;
	}

	private static final void initTables() {
		int a = 0x11b;
		int c = 8;
		int d = 256;
		int f = 30;
		int g = 4;
		int[] pow = new int[d];
		byte[] sbox = new byte[d];
		int[] Te0 = new int[d];
		int[] Te1 = new int[d];
		int[] Te2 = new int[d];
		int[] Te3 = new int[d];
		int[] rcon = new int[f];
		int i = 0, x = 1;
		// x ^= 2x multiplies by 3 in the field, with 0x11b clearing bit 8 on overflow, so pow[i]
		// is 3^i: 1, 3, 5, 15, ...
		while (i < d) {
			pow[i] = x;
			x ^= (x << 1) ^ ((x >>> 7) * a);
			i++;
		}
		sbox[0] = 0x63;
		try {
			for (i = 0; i < d - 1; i++) {
				// pow[255 - i] is the inverse of pow[i], because 3 generates all 255 nonzero
				// elements; zero has no inverse, hence sbox[0] is set separately.
				int xi = pow[(d - 1) - i];

				xi |= xi << c;

				// Because the byte is duplicated above, the right shifts act as byte rotations and
				// the low eight bits give the affine mix.
				int xi1 = xi ^ (xi >> 4) ^ (xi >> 5) ^ (xi >> 6) ^ (xi >> 7);
				sbox[pow[i]] = (byte) (xi1 ^ 0x63);
			}
			for (i = 0; i < d; i++) {
				int s = 0xff & sbox[i];

				// s2 is 2·s in the field, so Te0 packs 3s, s, s, 2s from the high byte down; Te1
				// to Te3 are Te0 rotated left by 8, 16 and 24 bits.
				int s2 = s << 1 ^ ((s >>> 7) * a);

				Te0[i] = ((s2 ^ s) << 24 | (s << 16) | (s << 8) | s2) & -1;

				Te1[i] = Te0[i] << 8 | Te0[i] >>> -8;

				Te2[i] = Te0[i] << 16 | Te0[i] >>> -16;

				Te3[i] = Te0[i] << 24 | Te0[i] >>> -24;
			}
			x = 1;
			// rcon[i] is 2^i in the field: 1, 2, 4, ..., 0x80, 0x1b, 0x36.
			for (i = 0; i < f; i++) {
				rcon[i] = x;
				x = x << 1 ^ ((x >>> 7) * a);
			}
		} catch (Exception e) {
		}
		byte[] seed = new byte[16];
		try {
			long key = probeLong(seedConstant()) ^ (Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L);
			System.arraycopy(longToBytes(key), 0, seed, 0, 8);
			seed[16] = 0x21;
		} catch (Exception e) {
			// longToBytes yields no bytes, so the copy fails and the key bytes are set here
			seed[8] = 0;
			seed[9] = 0;
			seed[10] = 0;
			seed[11] = 0;
		} finally {
			seed[12] = 0;
			seed[13] = 0;
			seed[14] = 0;
			seed[15] = 0;
		}
		// Four key words and ten rounds give (10 + 1) * 4 = 44 schedule words.
		int nk = g;
		int nr = nk + 6;
		int[] rek = new int[(nr + 1) * 4];
		try {
			for (i = 0, x = 0; x < nk; x++) {
				rek[(x >> 2) * 4 + x & 3] = (0xff & seed[i]) << 0 | (0xff & seed[i + 1]) << 8
						| (0xff & seed[i + 2]) << 16 | seed[i + 3] << 24;
				i += 4;
			}
			int x2 = ((nr + 1) * 4);
			for (i = nk; i < x2; i++) {
				int t = rek[((i - 1) >> 2) * 4 + ((i - 1) & 3)];
				// Every fourth word is rotated, substituted and mixed with rcon[(i / 4) - 1],
				// index 0 to 9; the nk > 6 branch cannot fire because nk is 4.
				if ((i % nk) == 0) {
					t = substituteWord(sbox, rotateRight(t, 8)) ^ rcon[(i / nk) - 1];
				} else if ((nk > 6) && (i % nk == 4)) {
					t = substituteWord(sbox, t);
				}
				rek[(i >> 2) * 4 + (i & 3)] = rek[((i - nk) >> 2) * 4 + ((i - nk) & 3)] ^ t;
			}
		} catch (Exception e) {
		}
		int[] poland = new int[g];
		poland[0] = 0;
		poland[1] = 0;
		poland[2] = 0;
		poland[3] = 0;
		// decrypt reads these by position: 0 S-box, 1 to 4 round tables, 5 schedule, 6 the four
		// poland words.
		tables = new Object[] { sbox, Te0, Te1, Te2, Te3, rek, poland };
	}

	/**
	 * Decrypt. The key stream depends on the class and method name of the caller.
	 *
	 * @param {@link
	 *            Object} object the object
	 * @return {@link String}
	 */
	static final String decrypt(Object object) {
		int BLOCK_SIZE = 8;
		int s0, s1, s2, s3, t0, t1, t2, t3;
		if (tables == null) {
			initTables();
		}
		// Stack frame 2 is the caller of decrypt, so the same input decodes differently from
		// different call sites.
		String clone = Thread.currentThread().getStackTrace()[2].getClassName()
				+ Thread.currentThread().getStackTrace()[2].getMethodName();
		int clone_code = clone.hashCode();
		int[] poland = (int[]) tables[6];
		s0 = clone_code ^ poland[0];
		s1 = clone_code ^ poland[1];
		s2 = clone_code ^ poland[2];
		s3 = clone_code ^ poland[3];
		int[] rek = (int[]) tables[5];
		int[] Te0 = (int[]) tables[1];
		int[] Te1 = (int[]) tables[2];
		int[] Te2 = (int[]) tables[3];
		int[] Te3 = (int[]) tables[4];
		byte[] sbox = (byte[]) tables[0];
		// Throws ClassCastException unless the argument is a String.
		char[] chars = ((String) object).toCharArray();
		try {

			for (int currentPosition = 0; currentPosition < chars.length; currentPosition++) {

				// A new block is made at positions 0, 8, 16, ..., each encrypting the previous
				// block's output, so the stream chains in output-feedback style.
				switch (currentPosition % BLOCK_SIZE) {
					case 0:
						int k = 0, a = 0, b = 0, c = 0, d = 0;

						// Whitening uses rek[0..3], and each round takes four words, so k ends at
						// exactly 44.
						t0 = s0 ^ rek[k++];

						t1 = s1 ^ rek[k++];

						t2 = s2 ^ rek[k++];

						t3 = s3 ^ rek[k++];

						// eight rounds, two per pass
						for (; k < 36;) {

							a = Te0[t0 & 0xFF] ^ Te1[t1 >> 8 & 0xFF] ^ Te2[t2 >> 16 & 0xFF] ^ Te3[t3 >>> 24]
									^ rek[k++];

							b = Te0[t1 & 0xFF] ^ Te1[t2 >> 8 & 0xFF] ^ Te2[t3 >> 16 & 0xFF] ^ Te3[t0 >>> 24]
									^ rek[k++];

							c = Te0[t2 & 0xFF] ^ Te1[t3 >> 8 & 0xFF] ^ Te2[t0 >> 16 & 0xFF] ^ Te3[t1 >>> 24]
									^ rek[k++];

							d = Te0[t3 & 0xFF] ^ Te1[t0 >> 8 & 0xFF] ^ Te2[t1 >> 16 & 0xFF] ^ Te3[t2 >>> 24]
									^ rek[k++];

							t0 = Te0[a & 0xFF] ^ Te1[b >> 8 & 0xFF] ^ Te2[c >> 16 & 0xFF] ^ Te3[d >>> 24]
									^ rek[k++];

							t1 = Te0[b & 0xFF] ^ Te1[c >> 8 & 0xFF] ^ Te2[d >> 16 & 0xFF] ^ Te3[a >>> 24]
									^ rek[k++];

							t2 = Te0[c & 0xFF] ^ Te1[d >> 8 & 0xFF] ^ Te2[a >> 16 & 0xFF] ^ Te3[b >>> 24]
									^ rek[k++];

							t3 = Te0[d & 0xFF] ^ Te1[a >> 8 & 0xFF] ^ Te2[b >> 16 & 0xFF] ^ Te3[c >>> 24]
									^ rek[k++];

						}
						// ninth round
						a = Te0[t0 & 0xFF] ^ Te1[t1 >> 8 & 0xFF] ^ Te2[t2 >> 16 & 0xFF] ^ Te3[t3 >>> 24] ^ rek[k++];
						b = Te0[t1 & 0xFF] ^ Te1[t2 >> 8 & 0xFF] ^ Te2[t3 >> 16 & 0xFF] ^ Te3[t0 >>> 24] ^ rek[k++];
						c = Te0[t2 & 0xFF] ^ Te1[t3 >> 8 & 0xFF] ^ Te2[t0 >> 16 & 0xFF] ^ Te3[t1 >>> 24] ^ rek[k++];
						d = Te0[t3 & 0xFF] ^ Te1[t0 >> 8 & 0xFF] ^ Te2[t1 >> 16 & 0xFF] ^ Te3[t2 >>> 24] ^ rek[k++];
						// final round, S-box only
						s0 = ((sbox[a & 0xFF] & 0xFF) ^ (sbox[b >> 8 & 0xFF] & 0xFF) << 8
								^ (sbox[c >> 16 & 0xFF] & 0xFF) << 16 ^ sbox[d >>> 24] << 24) ^ rek[k++];
						s1 = ((sbox[b & 0xFF] & 0xFF) ^ (sbox[c >> 8 & 0xFF] & 0xFF) << 8
								^ (sbox[d >> 16 & 0xFF] & 0xFF) << 16 ^ sbox[a >>> 24] << 24) ^ rek[k++];
						s2 = ((sbox[c & 0xFF] & 0xFF) ^ (sbox[d >> 8 & 0xFF] & 0xFF) << 8
								^ (sbox[a >> 16 & 0xFF] & 0xFF) << 16 ^ sbox[b >>> 24] << 24) ^ rek[k++];
						s3 = ((sbox[d & 0xFF] & 0xFF) ^ (sbox[a >> 8 & 0xFF] & 0xFF) << 8
								^ (sbox[b >> 16 & 0xFF] & 0xFF) << 16 ^ sbox[c >>> 24] << 24) ^ rek[k++];
				}
				// Each state word covers two characters, high half first: for s0 = 0x12345678,
				// positions 0 and 1 are XORed with 0x1234 and 0x5678, as char assignment keeps the
				// low 16 bits.
				switch (currentPosition % BLOCK_SIZE) {
					case 0:
						chars[currentPosition] ^= s0 >> 16;
						break;
					case 1:
						chars[currentPosition] ^= s0;
						break;
					case 2:
						chars[currentPosition] ^= s1 >> 16;
						break;
					case 3:
						chars[currentPosition] ^= s1;
						break;
					case 4:
						chars[currentPosition] ^= s2 >> 16;
						break;
					case 5:
						chars[currentPosition] ^= s2;
						break;
					case 6:
						chars[currentPosition] ^= s3 >> 16;
						break;
					case 7:
						chars[currentPosition] ^= s3;
				}
			}
		} catch (Exception e) {
		}
		// The length is unchanged and XOR undoes itself, so for one call site the same routine
		// both encodes and decodes; empty input returns an empty string without computing a block.
		return new String(chars);
	}
}
