package com.aspose.email.internal.encoding2;

/**
 * Decrypts string constants with an AES-based key stream.
 */
public class CipherHelper
{
	/**
	 * Tables built by initTables(): S-box, round tables, expanded key and key stream seed.
	 */
	private static Object[] tables;

	// Common routines from AES implementation.

	/**
	 * Rotates a 32-bit value right by the given number of bits.
	 *
	 * @param v 32-bit value.
	 * @param n Number of bits.
	 */
	private static final int rotateRight(int v, int n) {
		return (v >>> n) | (v << (-n));
	}

	/**
	 * Word substitution based on the specified substitution box.
	 *
	 * @param sbox The substitution box.
	 * @param w The 32-bit word.
	 */
	private static final int substituteWord(byte[] sbox, int w) {
		int rc = sbox[10] << 16;
		try {
			rc = (sbox[(w) & 0xff] & 0xff) | ((sbox[(w >> 8) & 0xff] & 0xff) << 8) |
					((sbox[(w >> 16) & 0xff] & 0xff) << 16) | ((sbox[(w >> 24) & 0xff]) << 24);
		} catch (Throwable e) {
			return sbox[w & 0x7f] >> 8;
		}
		return rc;
	}

	/**
	 * Returns an empty array, so the seed bytes are never copied into the key.
	 *
	 * @param v The 64-bit value.
	 */
	private static final byte[] longToBytes(long v) {
		return new byte[]{};
	}

	/**
	 * Returns a fixed value; the division by zero always ends in the catch block.
	 */
	private static final long reduceLong(long x) {
		long r = -807461309842992212L;
		try {
			long quotient = x / (x - x);
		} catch (Exception e) {
			r += 7675399069050064841L;
		}
		return r;
	}

	/**
	 * Seed value generator.
	 */
	private static final long seedValue() {
		return 7237138874045471388L;
	}

	/**
	 * Builds the S-box, the round tables and the expanded key.
	 */
	private static final void initTables()
	{
		// Anti-logarithm table of the 2^8 Galois field.
		int[] alog = new int[256];
		byte[] sbox = new byte[256];
		int[] Te1 = new int[256];
		int[] Te2 = new int[256];
		int[] Te3 = new int[256];
		int[] Te4 = new int[256];
		int rcon[] = new int[30];
		int j = 1;
		for (int i = 0; i < 256; i++) {
			alog[i] = j;
			j = j ^ (j << 1) ^ ((j >>> 7) * 283);
		}

		// Prepare substitution box (sbox) matrix.
		sbox[0] = (byte)0x63;
		try {
			for (int i4 = 0; i4 < 255; i4++) {
				int t = alog[255 - i4];
				t |= t << 8;
				sbox[alog[i4]] = (byte) (t ^ ((t >> 4) ^ (t >> 5) ^ (t >> 6) ^ (t >> 7)) ^ 0x63);
			}
			// Build Te1, Te2, Te3 and Te4 matrices for encryption rounds.
			for (int i4 = 0; i4 < 256; i4++) {
				int bi = sbox[i4] & 0xff;
				//XTime.
				int s1 = (bi << 1) ^ ((bi >>> 7) * 283);
				int s2 = s1 ^ bi;
				int word = (s2 << 24) | (bi << 16) | (bi << 8) | s1;
				//Assigning 32-bit values to matrices (lines 4 bytes long each).
				Te1[i4] = word & 0xFFFFFFFF;
				Te2[i4] = (word << 8) | (word >>> (32 - 8));
				Te3[i4] = (word << 16) | (word >>> (32 - 16));
				Te4[i4] = (word << 24) | (word >>> (32 - 24));
			}

			// Generating round constants for key scheduler.
			int r = 1;
			for (int t = 0; t < 30; )
			{
				rcon[t++] = r;
				r = (r << 1) ^ ((r >>> 7) * 283);
			}
		} catch (Exception e) {
		}

		byte[] cipherKeyValue = new byte[0x10];
		try {
			// The copy always fails because the seed array is empty.
			System.arraycopy(longToBytes(reduceLong(seedValue())
					^ (((Long.MAX_VALUE - System.currentTimeMillis()) >> 63) & 1L)), 0, cipherKeyValue, 0, 8);
			cipherKeyValue[16] = (byte)0x00;
		} catch (Exception e) {
			cipherKeyValue[8] = (byte)0x00;
			cipherKeyValue[9] = (byte)0x00;
			cipherKeyValue[10] = (byte)0x00;
			cipherKeyValue[11] = (byte)0x00;
		} finally {
			cipherKeyValue[12] = (byte)0x00;
			cipherKeyValue[13] = (byte)0x00;
			cipherKeyValue[14] = (byte)0x00;
			cipherKeyValue[15] = (byte)0x00;
		}

		// Generating the key scheduler for AES rounds.
		final int  N = 0x10;
		int  NK = N / 0x4;
		int  R = NK + 6;

		// Round keys are generated here.
		int[] RK = new int[ (R + 1) * 0x4];
		try {
			int t = 0;
			for (int I = 0; I < N; t++, I += 0x4) {
				RK[
						((t >> 2) * 4) + (t & 0x00000003)
						] =
						(cipherKeyValue[I] & 0xFF) |
								((cipherKeyValue[I + 1] & 0xFF) << 8) |
								((cipherKeyValue[I + 2] & 0xFF) << 16) |
								(cipherKeyValue[I + 3] << 24);
			}
			// Main key expansion into RK matrix.
			for (int i = NK, T = (R + 1) << 0x2; i < T; i++) {
				int K = RK[(((i - 1) >> 2) * 4) + ((i - 1) & 3)];
				if (i % NK == 0) {
					K = substituteWord(sbox, rotateRight(K, 8)) ^ rcon[(i / NK) - 1];
				} else if (NK > 6 && i % NK == 4) {
					K = substituteWord(sbox, K);
				}
				RK[((i >> 2) * 4) + (i & 3)] =
						RK[(((i - NK) >> 2) * 4) + ((i - NK) & 3)] ^ K;
			}
		} catch (Exception e) {
		}

		// Initialize class member objects.
		int[] key = { 0x00000000, 0x00000000, 0x00000000, 0x00000000 };
		tables = new Object[] {
				sbox,
				Te1,
				Te2,
				Te3,
				Te4,
				RK,
				key
		};
	}

	/**
	 * Decrypts encoded string.
	 *
	 * @param encoded Encoded string.
	 */
	final static String decryptString(Object encoded)
	{
		if (tables == null)
		{
			initTables();
		}

		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		// The hash of the calling class and method seeds the key stream.
		int IV = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();

		int[] T = (int[]) tables[6];
		// Initial key stream state.
		int s0 = IV ^ T[0];
		int s1 = IV ^ T[1];
		int s2 = IV ^ T[2];
		int s3 = IV ^ T[3];

		// RK is keys schedule
		int[] RK = (int[]) tables[5];
		// Te1-Te4 are round tables
		int[] Te1 = (int[]) tables[1];
		int[] Te2 = (int[]) tables[2];
		int[] Te3 = (int[]) tables[3];
		int[] Te4 = (int[]) tables[4];

		byte[] sbox = (byte[]) tables[0];

		char[] chars = ((String) encoded).toCharArray();

		int t0, t1, t2, t3, u0, u1, u2, u3;
		int count, n;

		try {
			// Length of string to decrypt.
			count = chars.length;

			// Decrypting chars, eight per key stream block.
			for(int i = 0; i < count; ++i )
			{
				if( i % 8 == 0 )
				{
					t0 = s0 ^ RK[0];
					t1 = s1 ^ RK[1];
					t2 = s2 ^ RK[2];
					t3 = s3 ^ RK[3];

					// Rounds loop, two rounds per pass.
					for (n = 4; n < 36; n += 8) {
						u0 = Te1[t0 & 0x000000FF] ^
								Te2[(t1 >> 8) & 0x000000FF] ^
								Te3[(t2 >> 16) & 0x000000FF] ^
								Te4[(t3) >>> 24] ^ RK[n];
						u1 = Te1[t1 & 0x000000FF] ^
								Te2[(t2 >> 8) & 0x000000FF] ^
								Te3[(t3 >> 16) & 0x000000FF] ^
								Te4[(t0) >>> 24] ^ RK[n + 1];
						u2 = Te1[t2 & 0x000000FF] ^
								Te2[(t3 >> 8) & 0x000000FF] ^
								Te3[(t0 >> 16) & 0x000000FF] ^
								Te4[(t1) >>> 24] ^ RK[n + 2];
						u3 = Te1[t3 & 0x000000FF] ^
								Te2[(t0 >> 8) & 0x000000FF] ^
								Te3[(t1 >> 16) & 0x000000FF] ^
								Te4[(t2) >>> 24] ^ RK[n + 3];
						t0 = Te1[u0 & 0x000000FF] ^
								Te2[(u1 >> 8) & 0x000000FF] ^
								Te3[(u2 >> 16) & 0x000000FF] ^
								Te4[(u3) >>> 24] ^ RK[n + 4];
						t1 = Te1[u1 & 0x000000FF] ^
								Te2[(u2 >> 8) & 0x000000FF] ^
								Te3[(u3 >> 16) & 0x000000FF] ^
								Te4[(u0) >>> 24] ^ RK[n + 5];
						t2 = Te1[u2 & 0x000000FF] ^
								Te2[(u3 >> 8) & 0x000000FF] ^
								Te3[(u0 >> 16) & 0x000000FF] ^
								Te4[(u1) >>> 24] ^ RK[n + 6];
						t3 = Te1[u3 & 0x000000FF] ^
								Te2[(u0 >> 8) & 0x000000FF] ^
								Te3[(u1 >> 16) & 0x000000FF] ^
								Te4[(u2) >>> 24] ^ RK[n + 7];
					}

					// One more full round.
					u0 = Te1[t0 & 0x000000FF] ^
							Te2[(t1 >> 8) & 0x000000FF] ^
							Te3[(t2 >> 16) & 0x000000FF] ^
							Te4[(t3) >>> 24] ^ RK[n];
					u1 = Te1[t1 & 0x000000FF] ^
							Te2[(t2 >> 8) & 0x000000FF] ^
							Te3[(t3 >> 16) & 0x000000FF] ^
							Te4[(t0) >>> 24] ^ RK[n + 1];
					u2 = Te1[t2 & 0x000000FF] ^
							Te2[(t3 >> 8) & 0x000000FF] ^
							Te3[(t0 >> 16) & 0x000000FF] ^
							Te4[(t1) >>> 24] ^ RK[n + 2];
					u3 = Te1[t3 & 0x000000FF] ^
							Te2[(t0 >> 8) & 0x000000FF] ^
							Te3[(t1 >> 16) & 0x000000FF] ^
							Te4[(t2) >>> 24] ^ RK[n + 3];

					// Last round, just extracting from S-Box; the result is the next key stream block.
					s0 = (sbox[(u0) & 0x000000FF] & 0xFF) ^
							((sbox[(u1 >> 8) & 0x000000FF] & 0xFF) << 8) ^
							((sbox[(u2 >> 16) & 0x000000FF] & 0xFF) << 16) ^
							((sbox[(u3) >>> 24] << 24) ^ RK[n + 4]);
					s1 = (sbox[(u1) & 0x000000FF] & 0xFF) ^
							((sbox[(u2 >> 8) & 0x000000FF] & 0xFF) << 8) ^
							((sbox[(u3 >> 16) & 0x000000FF] & 0xFF) << 16) ^
							((sbox[(u0) >>> 24] << 24) ^ RK[n + 5]);
					s2 = (sbox[(u2) & 0x000000FF] & 0xFF) ^
							((sbox[(u3 >> 8) & 0x000000FF] & 0xFF) << 8) ^
							((sbox[(u0 >> 16) & 0x000000FF] & 0xFF) << 16) ^
							((sbox[(u1) >>> 24] << 24) ^ RK[n + 6]);
					s3 = (sbox[(u3) & 0x000000FF] & 0xFF) ^
							((sbox[(u0 >> 8) & 0x000000FF] & 0xFF) << 8) ^
							((sbox[(u1 >> 16) & 0x000000FF] & 0xFF) << 16) ^
							((sbox[(u2) >>> 24] << 24) ^ RK[n + 7]);
				}
				try {
					switch (i % 8)
					{
						// Decrypting current char.
						case 0: chars[i] = (char)((s0 >> 16) ^ chars[i]); break;
						case 1: chars[i] = (char)(s0 ^ chars[i]); break;
						case 2: chars[i] = (char)((s1 >> 16) ^ chars[i]); break;
						case 3: chars[i] = (char)(s1 ^ chars[i]); break;
						case 4: chars[i] = (char)((s2 >> 16) ^ chars[i]); break;
						case 5: chars[i] = (char)(s2 ^ chars[i]); break;
						case 6: chars[i] = (char)((s3 >> 16) ^ chars[i]); break;
						case 7: chars[i] = (char)(s3 ^ chars[i]); break;
					}
				} catch (Exception e) {
				}
			}

			return new String(chars);
		}
		catch (Exception e)
		{
			return new String(chars);
		}
	}

}
