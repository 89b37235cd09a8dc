/*
 * Turns a string into another by XORing each character with a keystream made by repeatedly
 * encrypting a 128-bit block with an AES-style 10-round cipher. The starting block mixes in the
 * hash of the calling class and method name, so the result depends on which method calls
 * decryptString. The S-box, round tables and round keys are built lazily on the first call and
 * kept in one static array. Each encrypted block feeds the next block and supplies eight 16-bit
 * values, one per character.
 */
package com.aspose.email.internal.net;

public class StringDecryptor {

	/**
	 * Layout read by position in decryptString: 0 S-box, 1 to 4 round tables, 5 round keys, 6
	 * initial block.
	 */
	private static Object[] tables;

	private static final int rotateRight(int x, int n) {
		return x << (32 - n) | x >>> n;
	}

	/**
	 * Runs each of the four bytes of the word through the S-box.
	 */
	private static final int subWord(byte[] sbox, int x) {
		int n = sbox[(x) & 0xff] & 0xff | (sbox[(x >> 8) & 0xff] & 0xff) << 8 | (sbox[(x >> 16) & 0xff] & 0xff) << 16
				| (sbox[(x >> 24) & 0xff]) << 24;
		return n;
	}

	private static final byte[] toByteArray(long l) {
		return new byte[] {};
	}

	private static final long hashLong(long key) {
		long result = -4974418923417633240L;
		try {
			// divides by zero
			long quotient = key / (key - key);
		} catch (Exception e) {
			result += -6912483520998528245L;
		}
		return result;
	}

	private static final long getSeed() {
		return 4989728801945163651L;
	}

	private static final void initTables() {
		int[] key;
		int[] sk;

		int[] Te0, Te1, Te2, Te3;
		int[] rcon;

		byte[] Si = new byte[256];

		{
			Te0 = new int[256];
			Te1 = new int[256];
			Te2 = new int[256];
			Te3 = new int[256];

			rcon = new int[30];

			// compute powers of 3 in GF(2^8)
			int[] d = new int[256];
			// Fills d with successive powers of 3 in GF(2^8). j ^= j << 1 multiplies by 3, and the
			// 0x11b term reduces the result when bit 7 was set; for example 1, 3, 5, 15.
			for (int j = 1, i = 0; i < 256; i++) {
				d[i] = j;
				j ^= (j << 1) ^ ((j >>> 7) * 0x011b);
			}

			// compute sbox
			Si[0] = 0x63;
			// The inverse of d[x] is d[255 - x]. Doubling y into 16 bits makes the shifts act as
			// rotations for the affine step. Zero has no inverse, so Si[0] is set directly.
			for (int x = 0; x < 255; x++) {
				int y = d[0xff - x];
				y |= y << 8;
				Si[d[x]] = (byte) (y ^ ((y >> 4) ^ (y >> 5) ^ (y >> 6) ^ (y >> 7)) ^ 0x63);
			}

			// compute tables
			for (int i = 0; i < 256; i++) {
				int v = Si[i] & 0xff;
				// v1 is v times 2 in the field, so each Te0 entry packs the S-box output times 3,
				// 1, 1 and 2. Java takes shift counts mod 32, so >>> -8 equals >>> 24 and Te1 to
				// Te3 are byte rotations of Te0.
				int v1 = v << 1 ^ ((v >>> 7) * 0x11b);
				Te0[i] = (v ^ v1) << 24 ^ (v << 16) ^ (v << 8) ^ (v1);
				Te1[i] = Te0[i] << 8 | Te0[i] >>> -8;
				Te2[i] = Te0[i] << 16 | Te0[i] >>> -16;
				Te3[i] = Te0[i] << 24 | Te0[i] >>> -24;
			}

			// compute round constants
			for (int x = 1, y = 0; y < 30; y++) {
				// Successive powers of 2 in the field: 1, 2, 4 up to 0x80, then 0x1b.
				rcon[y] = x;
				x = (x << 1) ^ ((x >>> 7) * 0x011b);
			}
		}

		// generate initial key (placeholder values)
		byte[] keyBytes = new byte[16];
		try {
			System.arraycopy(toByteArray(hashLong(getSeed()) ^ (Long.MAX_VALUE - System.currentTimeMillis()) >> 63 & 1L),
					0, keyBytes, 0, 8);
			keyBytes[16] = 0;
		} catch (Exception e) {
			keyBytes[8] = 0;
			keyBytes[9] = 0;
			keyBytes[10] = 0;
			keyBytes[11] = 0;
		} finally {
			keyBytes[12] = 0;
			keyBytes[13] = 0;
			keyBytes[14] = 0;
			keyBytes[15] = 0;
		}

		// generate key schedule
		{
			// Four key words and ten rounds give 44 round-key words; with KC fixed at 4, the KC >
			// 6 branch is never taken.
			int KC = 4;
			int ROUNDS = KC + 6; // 128 bit
			sk = new int[4 * (ROUNDS + 1)];

			for (int i = 0, j = 0; i < KC * 4; i += 4, j++) {
				sk[j] = keyBytes[i] & 255 | (keyBytes[i + 1] & 255) << 8 | (keyBytes[i + 2] & 255) << 16
						| keyBytes[i + 3] << 24;
			}

			for (int i = KC, max = (ROUNDS + 1) << 2; i < max; i++) {
				// The index arithmetic equals i - 1, and the store below is sk[i] = sk[i - 4] ^
				// tt.
				int tt = sk[((i - 1) >> 2) * 4 + ((i - 1) & 0x3)];
				if (i % KC == 0) {
					// Every fourth word is rotated, run through the S-box and XORed with the next
					// round constant.
					tt = subWord(Si, rotateRight(tt, 8)) ^ rcon[i / KC - 1];
				} else if (KC > 6 && i % KC == 4) {
					tt = subWord(Si, tt);
				}

				sk[(i >> 2) * 4 + (i & 0x3)] = sk[((i - KC) >> 2) * 4 + ((i - KC) & 0x3)] ^ tt;
			}
		}

		// initial block (placeholder values)
		key = new int[4];
		key[0] = 0;
		key[1] = 0;
		key[2] = 0;
		key[3] = 0;

		tables = new Object[] { Si, Te0, Te1, Te2, Te3, sk, key };
	}

	/**
	 * Decrypts the given string with a key derived from the calling class and method.
	 */
	static final String decryptString(Object str) {
		if (tables == null) {
			initTables();
		}

		// Get Method & Class Name
		StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
		// Index 2 is the method that called decryptString, because 0 is getStackTrace and 1 is
		// this method, so a string only comes back right when called from the same class and
		// method.
		int key = (stacks[2].getClassName() + stacks[2].getMethodName()).hashCode();

		// IV
		int[] mkey = (int[]) tables[6];
		// The caller hash is XORed into every word of the initial block.
		int k0 = key ^ mkey[0];
		int k1 = key ^ mkey[1];
		int k2 = key ^ mkey[2];
		int k3 = key ^ mkey[3];
		int ROUNDS = 10;
		int[] sk = (int[]) tables[5];

		int[] Te0, Te1, Te2, Te3;
		Te0 = (int[]) tables[1];
		Te1 = (int[]) tables[2];
		Te2 = (int[]) tables[3];
		Te3 = (int[]) tables[4];

		byte[] Si = (byte[]) tables[0];

		char[] chars = ((String) str).toCharArray();

		for (int step = 0, offset = 0, len = chars.length; offset < len; offset += step) {
			// A new block is encrypted before characters 0, 8, 16 and so on; the output then
			// becomes the input for the next block.
			if (offset % 8 == 0) {

				int t0, t1, t2, t3;

				t0 = k0 ^ sk[0];
				t1 = k1 ^ sk[1];
				t2 = k2 ^ sk[2];
				t3 = k3 ^ sk[3];

				// two rounds per iteration
				int r2;
				// r2 runs 4, 12, 20, 28, so the loop does eight full rounds; one more full round
				// and the final round follow, ending at round key 40.
				for (r2 = 4; r2 < (ROUNDS - 1) * 4; r2 += 8) {
					int u0 = Te0[t0 & 0xff] ^ Te1[(t1 >> 8) & 0xff] ^ Te2[(t2 >> 16) & 0xff] ^ Te3[(t3 >>> 24)]
							^ sk[r2 + 0];
					int u1 = Te0[t1 & 0xff] ^ Te1[(t2 >> 8) & 0xff] ^ Te2[(t3 >> 16) & 0xff] ^ Te3[(t0 >>> 24)]
							^ sk[r2 + 1];
					int u2 = Te0[t2 & 0xff] ^ Te1[(t3 >> 8) & 0xff] ^ Te2[(t0 >> 16) & 0xff] ^ Te3[(t1 >>> 24)]
							^ sk[r2 + 2];
					int u3 = Te0[t3 & 0xff] ^ Te1[(t0 >> 8) & 0xff] ^ Te2[(t1 >> 16) & 0xff] ^ Te3[(t2 >>> 24)]
							^ sk[r2 + 3];

					t0 = Te0[u0 & 0xff] ^ Te1[(u1 >> 8) & 0xff] ^ Te2[(u2 >> 16) & 0xff] ^ Te3[(u3 >>> 24)]
							^ sk[r2 + 4];
					t1 = Te0[u1 & 0xff] ^ Te1[(u2 >> 8) & 0xff] ^ Te2[(u3 >> 16) & 0xff] ^ Te3[(u0 >>> 24)]
							^ sk[r2 + 5];
					t2 = Te0[u2 & 0xff] ^ Te1[(u3 >> 8) & 0xff] ^ Te2[(u0 >> 16) & 0xff] ^ Te3[(u1 >>> 24)]
							^ sk[r2 + 6];
					t3 = Te0[u3 & 0xff] ^ Te1[(u0 >> 8) & 0xff] ^ Te2[(u1 >> 16) & 0xff] ^ Te3[(u2 >>> 24)]
							^ sk[r2 + 7];
				}

				int u0 = Te0[t0 & 0xff] ^ Te1[(t1 >> 8) & 0xff] ^ Te2[(t2 >> 16) & 0xff] ^ Te3[(t3 >>> 24)]
						^ sk[r2 + 0];
				int u1 = Te0[t1 & 0xff] ^ Te1[(t2 >> 8) & 0xff] ^ Te2[(t3 >> 16) & 0xff] ^ Te3[(t0 >>> 24)]
						^ sk[r2 + 1];
				int u2 = Te0[t2 & 0xff] ^ Te1[(t3 >> 8) & 0xff] ^ Te2[(t0 >> 16) & 0xff] ^ Te3[(t1 >>> 24)]
						^ sk[r2 + 2];
				int u3 = Te0[t3 & 0xff] ^ Te1[(t0 >> 8) & 0xff] ^ Te2[(t1 >> 16) & 0xff] ^ Te3[(t2 >>> 24)]
						^ sk[r2 + 3];

				int last = r2 + 4;

				// The final round uses the S-box only, with no column mixing.
				t0 = (Si[(u0) & 0xff] & 0xff) ^ ((Si[(u1 >> 8) & 0xff] & 0xff) << 8)
						^ ((Si[(u2 >> 16) & 0xff] & 0xff) << 16) ^ (Si[(u3 >>> 24)] << 24) ^ sk[last + 0];
				t1 = (Si[(u1) & 0xff] & 0xff) ^ ((Si[(u2 >> 8) & 0xff] & 0xff) << 8)
						^ ((Si[(u3 >> 16) & 0xff] & 0xff) << 16) ^ (Si[(u0 >>> 24)] << 24) ^ sk[last + 1];
				t2 = (Si[(u2) & 0xff] & 0xff) ^ ((Si[(u3 >> 8) & 0xff] & 0xff) << 8)
						^ ((Si[(u0 >> 16) & 0xff] & 0xff) << 16) ^ (Si[(u1 >>> 24)] << 24) ^ sk[last + 2];
				t3 = (Si[(u3) & 0xff] & 0xff) ^ ((Si[(u0 >> 8) & 0xff] & 0xff) << 8)
						^ ((Si[(u1 >> 16) & 0xff] & 0xff) << 16) ^ (Si[(u2 >>> 24)] << 24) ^ sk[last + 3];

				// IV

				k0 = t0;
				k1 = t1;
				k2 = t2;
				k3 = t3;
			}

			// Positions 0 and 1 take the high and low halves of k0, 2 and 3 those of k1, and so
			// on. The compound assignment keeps only the low 16 bits, so the sign bits from >> are
			// dropped; offset 5, for example, uses the low half of k2.
			switch (offset % 8) {
			case 7:
				chars[offset] ^= k3;
				step = 1;
				break;
			case 6:
				chars[offset] ^= (k3 >> 16);
				step = 1;
				break;
			case 5:
				chars[offset] ^= k2;
				step = 1;
				break;
			case 4:
				chars[offset] ^= (k2 >> 16);
				step = 1;
				break;
			case 3:
				chars[offset] ^= k1;
				step = 1;
				break;
			case 2:
				chars[offset] ^= (k1 >> 16);
				step = 1;
				break;
			case 1:
				chars[offset] ^= k0;
				step = 1;
				break;
			case 0:
				chars[offset] ^= (k0 >> 16);
				step = 1;
				break;
			}
		}

		// toCharArray returns a copy, so the input string is left unchanged.
		return new String(chars);
	}
}
