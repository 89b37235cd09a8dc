/*
 * Turns an encoded string back into text by XORing its chars with a keystream from an
 * AES-128-style block cipher run in output-feedback fashion. The first call to decrypt runs
 * initTables, which builds the S-box, four round tables and a 44-word expanded key, and stores
 * them with a four-word starting block in the shared tables array. decrypt seeds that block from
 * the hash of its caller's class and method names, so the same input gives different text at
 * different call sites. Because XOR is its own inverse, the same routine both encodes and decodes.
 */
package com.aspose.email.internal.codec2;

public class StringDecryptor {
	private static Object[] tables;

	static private final int rotateRight(int x, int n) {
		// A negative shift count is masked to its low five bits, so for n = 8 the left shift is by
		// 24 and the result is a true 32-bit rotation.
		return (x >>> n) | (x << (-n));
	}

	static private final int subWord(byte[] sbox, int w) {
		// Substitutes each of the four bytes of w through the S-box. The top byte is left unmasked
		// because shifting it left by 24 drops its sign bits.
		return (sbox[w & 0xff] & 0xff) | ((sbox[(w >> 8) & 0xff] & 0xff) << 8) | ((sbox[(w >> 16) & 0xff] & 0xff) << 16)
				| (sbox[(w >> 24) & 0xff] << 24);
	}

	static private final byte[] emptyBytes(long x) {
		return new byte[] {};
	}

	// The division always fails, so the result is a fixed value.
	static private final long probe(long x) {
		long result = 5813988064955140952L;
		try {
			x = x / (x - x);
		} catch (Exception e) {
			result += 476996865351093504L;
		}

		return result;
	}

	static private final long seed() {
		return 8744178023000845032L;
	}

	// Builds the S-box, the round tables and the expanded key.
	static private final void initTables() {
		{
			final int[] powers = new int[256];
			final byte[] s = new byte[256];
			final int[] t0 = new int[256];
			final int[] t1 = new int[256];
			final int[] t2 = new int[256];
			final int[] t3 = new int[256];
			final int[] rc = new int[30];
			long x = probe(seed()) ^ (Long.MAX_VALUE - System.currentTimeMillis()) >> 63 & 1;
			int pwr = 1;
			for (int i = 0; i < 256; i++) {
				powers[i] = pwr;
				// Multiplies pwr by 3 in GF(2^8): pwr ^ (pwr << 1) is pwr times 3, and XORing in
				// 0x11B when bit 7 was set clears bit 8. For example, 1 becomes 3, then 5, then
				// 15.
				pwr ^= (pwr << 1) ^ ((pwr >>> 7) * 0x11B);
			}

			// Zero has no multiplicative inverse, so its S-box entry is set directly.
			s[0] = (byte) 0x63;
			try {
				for (int i = 0; i < 255; i++) {
					// powers[255 - i] is the inverse of powers[i], since the 255th power is 1. The
					// doubled copy lets the shifts act as byte rotations for the affine step, and
					// the cast keeps only the low 8 bits.
					int si = powers[255 - i];
					si |= si << 8;
					s[powers[i]] = (byte) (si ^ (si >> 4) ^ (si >> 5) ^ (si >> 6) ^ (si >> 7) ^ 0x63);
				}

				for (int i = 0; i < 256; i++) {
					int value = s[i] & 0xff;
					int doubled = value << 1 ^ ((value >>> 7) * 0x11B);
					// Packs 3·s, s, s and 2·s from the high byte down; value ^ doubled is the
					// product by 3.
					t0[i] = ((value ^ doubled) << 24) ^ (value << 16) ^ (value << 8) ^ doubled;
					// t1 to t3 rotate t0 left by 8, 16 and 24 bits, using masked negative shifts
					// for the right half.
					t1[i] = t0[i] << 8 | t0[i] >>> -8;
					t2[i] = t0[i] << 16 | t0[i] >>> -16;
					t3[i] = t0[i] << 24 | t0[i] >>> -24;
				}

				int n = 1;
				for (int i = 0; i < 30; i++) {
					rc[i] = n;
					n = (n << 1) ^ ((n >>> 7) * 0x11B);
				}
			} catch (Exception e) {
			}

			byte[] k = new byte[16];
			try {
				System.arraycopy(emptyBytes(x), 0, k, 0, 8);
				k[16] = (byte) 0xE8;
			} catch (Exception e) {
			} finally {
				// placeholder key bytes
				k[8] = 0x00;
				k[9] = 0x00;
				k[10] = 0x00;
				k[11] = 0x00;
				k[12] = 0x00;
				k[13] = 0x00;
				k[14] = 0x00;
				k[15] = 0x00;
			}

			final int nk = 4;
			final int nr = nk + 6;
			final int[] kw = new int[((nr + 1) * 4)];
			for (int i = 0, j = 0; j < nk; j++, i += 4) {
				// Packs four key bytes little-endian into each of the first nk words.
				kw[j] = (k[i] & 0xff) | ((k[i + 1] & 0xff) << 8) | ((k[i + 2]) & 0xff) << 16 | (k[i + 3] << 24);
			}

			for (int i = nk, lim = (nr + 1) << 2; i < lim; i++) {
				int w = kw[(((i - 1) >> 2) * 4) + ((i - 1) & 3)];
				if (i % nk == 0) {
					// Every fourth word is rotated by one byte, substituted, and XORed with the
					// next round constant. For i = 4 this uses rc[0] = 1.
					w = subWord(s, rotateRight(w, 8)) ^ rc[(i / nk) - 1];
				} else if (nk > 6 && (i % nk == 4)) {
					w = subWord(s, w);
				}

				// ((i >> 2) * 4) + (i & 3) reduces to i, so each word is word i - nk XORed with w.
				kw[((i >> 2) * 4) + (i & 3)] = kw[(((i - nk) >> 2) * 4) + (i - nk & 3)] ^ w;
			}

			// placeholder nonce
			tables = new Object[] { s, t0, t1, t2, t3, kw, new int[] {
					0,
					0,
					0,
					0
			} };
		}
	}

	static final String decrypt(Object o) {
		int hash = 0;

		if (tables == null) {
			initTables();
		}

		final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		// Index 2 is the method that called decrypt, because index 0 is getStackTrace and index 1
		// is decrypt itself. Moving a call to another method therefore changes the result.
		hash = (ste[2].getClassName() + ste[2].getMethodName()).hashCode();

		// tables holds the S-box at index 0, the round tables at indexes 1 to 4, the expanded key
		// at index 5 and the starting block words at index 6.
		final int[] s = (int[]) tables[6];
		int block0 = hash ^ s[0];
		int block1 = hash ^ s[1];
		int block2 = hash ^ s[2];
		int block3 = hash ^ s[3];
		final int[] k = (int[]) tables[5];
		final int[] t1 = (int[]) tables[1];
		final int[] t2 = (int[]) tables[2];
		final int[] t3 = (int[]) tables[3];
		final int[] t4 = (int[]) tables[4];
		final byte[] box = (byte[]) tables[0];

		char[] ch = ((String) o).toCharArray();
		try {
			for (int i = 0, l = ch.length; i < l; i++) {
				// Every eight chars, the current block is encrypted and the output replaces it,
				// giving eight fresh 16-bit keystream values.
				if (i % 8 == 0) {
					int a = block0 ^ k[0];
					int b = block1 ^ k[1];
					int c = block2 ^ k[2];
					int d = block3 ^ k[3];
					int r = 4;
					// Each pass runs two table rounds, so the four passes cover rounds 1 to 8 and
					// leave r at 36.
					for (int j = 4, end = 36; j < end; j += 8) {
						int e = t1[(a) & 0xff]
								^ t2[((b) >> 8) & 0xff]
								^ t3[((c) >> 16) & 0xff]
								^ t4[(d) >>> 24]
								^ k[j];
						int f = t1[(b) & 0xff]
								^ t2[((c) >> 8) & 0xff]
								^ t3[((d) >> 16) & 0xff]
								^ t4[(a) >>> 24]
								^ k[j + 1];
						int g = t1[(c) & 0xff]
								^ t2[((d) >> 8) & 0xff]
								^ t3[((a) >> 16) & 0xff]
								^ t4[(b) >>> 24]
								^ k[j + 2];
						int h = t1[(d) & 0xff]
								^ t2[((a) >> 8) & 0xff]
								^ t3[((b) >> 16) & 0xff]
								^ t4[(c) >>> 24]
								^ k[j + 3];
						a = t1[(e) & 0xff]
								^ t2[((f) >> 8) & 0xff]
								^ t3[((g) >> 16) & 0xff]
								^ t4[(h) >>> 24]
								^ k[j + 4];
						b = t1[(f) & 0xff]
								^ t2[((g) >> 8) & 0xff]
								^ t3[((h) >> 16) & 0xff]
								^ t4[(e) >>> 24]
								^ k[j + 5];
						c = t1[(g) & 0xff]
								^ t2[((h) >> 8) & 0xff]
								^ t3[((e) >> 16) & 0xff]
								^ t4[(f) >>> 24]
								^ k[j + 6];
						d = t1[(h) & 0xff]
								^ t2[((e) >> 8) & 0xff]
								^ t3[((f) >> 16) & 0xff]
								^ t4[(g) >>> 24]
								^ k[j + 7];
						r = j + 8;
					}

					// The ninth round uses key words 36 to 39. The last round then uses only the
					// S-box with key words 40 to 43.
					int aa = t1[(a) & 0xff]
							^ t2[((b) >> 8) & 0xff]
							^ t3[((c) >> 16) & 0xff]
							^ t4[(d) >>> 24]
							^ k[r];
					int ab = t1[(b) & 0xff]
							^ t2[((c) >> 8) & 0xff]
							^ t3[((d) >> 16) & 0xff]
							^ t4[(a) >>> 24]
							^ k[r + 1];
					int ac = t1[(c) & 0xff]
							^ t2[((d) >> 8) & 0xff]
							^ t3[((a) >> 16) & 0xff]
							^ t4[(b) >>> 24]
							^ k[r + 2];
					int ad = t1[(d) & 0xff]
							^ t2[((a) >> 8) & 0xff]
							^ t3[((b) >> 16) & 0xff]
							^ t4[(c) >>> 24]
							^ k[r + 3];
					block0 = (box[(aa) & 0xff] & 0xff)
							^ ((box[((ab) >> 8) & 0xff] & 0xff) << 8)
							^ ((box[((ac) >> 16) & 0xff] & 0xff) << 16)
							^ (box[(ad) >>> 24] << 24)
							^ k[r + 4];
					block1 = (box[(ab) & 0xff] & 0xff)
							^ ((box[((ac) >> 8) & 0xff] & 0xff) << 8)
							^ ((box[((ad) >> 16) & 0xff] & 0xff) << 16)
							^ (box[(aa) >>> 24] << 24)
							^ k[r + 5];
					block2 = (box[(ac) & 0xff] & 0xff)
							^ ((box[((ad) >> 8) & 0xff] & 0xff) << 8)
							^ ((box[((aa) >> 16) & 0xff] & 0xff) << 16)
							^ (box[(ab) >>> 24] << 24)
							^ k[r + 6];
					block3 = (box[(ad) & 0xff] & 0xff)
							^ ((box[((aa) >> 8) & 0xff] & 0xff) << 8)
							^ ((box[((ab) >> 16) & 0xff] & 0xff) << 16)
							^ (box[(ac) >>> 24] << 24)
							^ k[r + 7];
				}

				// Even positions take the high 16 bits and odd positions the low 16 bits of block
				// (i % 8) / 2. For example, i = 5 uses the low half of block2.
				switch (i % 8) {
					case 0:
						(ch)[i] ^= (char) (block0 >> 16);
						break;
					case 1:
						(ch)[i] ^= (char) (block0);
						break;
					case 2:
						(ch)[i] ^= (char) (block1 >> 16);
						break;
					case 3:
						(ch)[i] ^= (char) (block1);
						break;
					case 4:
						(ch)[i] ^= (char) (block2 >> 16);
						break;
					case 5:
						(ch)[i] ^= (char) (block2);
						break;
					case 6:
						(ch)[i] ^= (char) (block3 >> 16);
						break;
					case 7:
						(ch)[i] ^= (char) (block3);
						break;
				}
			}
		} catch (Exception e) {
		}

		return new String(ch);
	}
}
