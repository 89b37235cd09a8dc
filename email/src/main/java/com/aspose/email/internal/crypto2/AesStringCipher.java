/*
 * Decodes text by XORing each character with a keystream produced by an AES-128 style block
 * transform. initTables builds the S-box, four round tables, round keys and seed once into the
 * static tables array, and decrypt triggers it on first use. decrypt hashes the calling class and
 * method names, mixes the hash with the seed into a 128-bit state, and encrypts that state
 * repeatedly, each output block becoming the next input. Because only XOR is applied, calling
 * decrypt twice from the same method restores the input.
 */
package com.aspose.email.internal.crypto2;

final class AesStringCipher
{

	// Initialized lazily to 
	// 0. S-box
	// 1. Encrypt table 0
	// 2. Encrypt table 1
	// 3. Encrypt table 2
	// 4. Encrypt table 3
	// 5. Round keys
	// 6. Seed
	private static Object[] tables;

	/**
	 * Java masks int shift counts to five bits, so x << -y acts as x << (32 - y); for y = 8 this
	 * shifts left by 24.
	 */
	private static final int rotateRight(int x, int y)
	{
		return (x >>> y) | (x << (-y));
	}

	/**
	 * Substitutes each byte of word through box, keeping byte 0 in bits 0-7 up to byte 3 in bits
	 * 24-31; the top byte is not masked, but << 24 drops its sign-extended bits.
	 */
	private static final int subWord(byte[] box, int word)
	{
		int fallback = box[10] << 16;

		try
		{
			return (box[word & 0xFF] & 0xFF) | ((box[(word >> 8) & 0xFF] & 0xFF) << 8) | ((box[(word >> 16) & 0xFF] & 0xFF) << 16) | (box[(word >> 24) & 0xFF] << 24);
		}
		catch (Throwable ex)
		{
			try
			{
				return box[word & 0x7F] >> 8;
			}
			catch (Throwable ex2)
			{
				return fallback;
			}
		}
	}

	// Always yields an empty array.
	private static final byte[] longToBytes(long _in)
	{
		return new byte[]{};
	}

	private static final long mixLong(long in)
	{
		long result = -7252916874018698635L;

		try
		{
			long quotient = in / (in - in);
		}
		catch (Exception ex)
		{
			// the division by zero always lands here
			result += 1014027225481148953L;
		}

		return result;
	}

	private static final long constantSeed()
	{
		return -3905228053977944664L;
	}

	private static final void initTables()
	{
		int[] log = new int[256];
		byte[] sBox = new byte[256];
		int[] T0 = new int[256];
		int[] T1 = new int[256];
		int[] T2 = new int[256];
		int[] T3 = new int[256];
		int[] rcon = new int[30];

		long t = Long.MAX_VALUE;
		int _exp = 1;

		// successive powers of 3 in GF(2^8)
		for (int e = 0; e < 256; e++)
		{
			// log actually holds powers: log[e] is 3^e in GF(2^8), and log[255] wraps back to 1.
			log[e] = _exp;
			// Multiplies by 3 as x ^ 2x; when bit 7 shifts out, XOR with 0x11B reduces the result,
			// e.g. 0x80 gives 0x80 ^ 0x100 ^ 0x11B = 0x9B.
			_exp = _exp ^ (_exp << 1) ^ ((_exp >>> 7) * 0x011B);
		}

		// substitution box
		sBox[0] = 0x63;

		try
		{
			for (int index = 0; index < 255; index ++)
			{
				// log[255 - index] is the inverse of log[index], since 3^(255-i) * 3^i = 3^255 =
				// 1; zero has no inverse, which is why sBox[0] is set before the loop.
				int _c = log[255 - index];

				int x = _c;
				// Copying the byte into bits 8-15 lets the right shifts by 4 to 7 act as rotations
				// within the low byte, giving the affine step; the byte cast keeps only the low 8
				// bits.
				x |= x << 8;
				sBox[log[index]] = (byte)(x ^ (x >> 4 ^ x >> 5 ^ x >> 6 ^ x >> 7) ^ 0x63);
			}

			// encryption tables, each a byte rotation of the first
			for (int index = 0; index < 256; index++)
			{
				int _b = sBox[index] & 0xff;

				// x is 2b in GF(2^8), so s holds, from low byte to high, 2b, b, b and 3b: one
				// column of the mixing step for input byte b.
				int x = _b << 1;
				x = x ^ (_b >>> 7) * 0x011B;
				int s = (_b ^ x) << 24 ^ _b << 16 ^ _b << 8 ^ x;

				T0[index] = s & 0xFFFFFFFF;

				// Rotations by 8, 16 and 24 bits give the contribution of a byte standing in the
				// second, third and fourth row.
				T1[index] = (s << 8) | (s >>> 24);

				T2[index] = (s << 16) | (s >>> 16);

				T3[index] = (s << 24) | (s >>> 8);
			}

			// round constant values
			int _c1 = 1;

			for (int index = 0; index < 30; index++)
			{
				// rcon[i] is 2^i in GF(2^8): 1, 2, 4 up to 0x80, then 0x1B, 0x36; only the first
				// ten are read.
				rcon[index] = _c1;
				_c1 = (_c1 << 1) ^ ((_c1 >>> 7) * 0x011B);
			}
		}
		catch (Exception ex)
		{
			// tables stay as far as they were filled
		}

		byte[] decipherKey = new byte[16];

		try
		{
			try
			{
				System.arraycopy(longToBytes(mixLong(constantSeed()) ^ t - System.currentTimeMillis() >> 63 & 1L), 0, decipherKey, 0, 8);
				decipherKey[16] = -88;
			}
			catch (Exception ex)
			{
				decipherKey[8] = 0;
				decipherKey[9] = 0;
				decipherKey[10] = 0;
				decipherKey[11] = 0;
			}
		}
		finally
		{
			decipherKey[12] = 0;
			decipherKey[13] = 0;
			decipherKey[14] = 0;
			decipherKey[15] = 0;
		}

		// key expansion
		int subKeyCount = 4;
		// Four key words give ten rounds and 44 round-key words; the index (i >> 2) * 4 + (i & 3)
		// used below equals i.
		int rounds = subKeyCount + 6;

		int[] roundKeys = new int[(rounds + 1) * 4];

		try
		{
			for(int i = 0, j = 0; j < 16;)
			{
				try
				{
					roundKeys[(i >> 2) * 4 + i & 3] = (decipherKey[j] & 0xFF) | ((decipherKey[j + 1] & 0xFF) << 8) | ((decipherKey[j + 2] & 0xFF) << 16) | (decipherKey[j + 3] << 24);
				}
				catch (Exception ex)
				{
					break;
				}
				j += 4;
				i += 1;
			}

			for(int i = subKeyCount; i < ((rounds + 1)<< 2); i++)
			{
				int tmp = roundKeys[(i - 1 >> 2) * 4 + (i - 1 & 3)];

				if (i % subKeyCount == 0)
				{
					// On little-endian words a right rotation by 8 moves byte 1 into byte 0, the
					// word rotation of the key schedule.
					tmp = subWord(sBox, rotateRight(tmp, 8)) ^ rcon[(i / subKeyCount) - 1];
				}
				else if (subKeyCount > 6 && i % subKeyCount == 4)
				{
					tmp = subWord(sBox, tmp);
				}

				roundKeys[(i >> 2) * 4 + (i & 3)] = roundKeys[(i - subKeyCount >> 2) * 4 + (i - subKeyCount & 3)] ^ tmp;
			}
		}
		catch (Exception ex)
		{
			// round keys stay as far as they were filled
		}

		// seed mixed with the caller's hash in decrypt
		int[] seed = new int[] {0, 0, 0, 0};

		tables = new Object[7];
		tables[0] = sBox;
		tables[1] = T0;
		tables[2] = T1;
		tables[3] = T2;
		tables[4] = T3;
		tables[5] = roundKeys;
		tables[6] = seed;
	}

	/**
	 * cipher must be a String or the cast throws; an empty string is returned as empty.
	 */
	static final String decrypt(Object cipher)
	{
		if (tables == null)
		{
			initTables();
		}

		// Frame 2 is the method that called decrypt; its class and method name key the keystream.
		StackTraceElement[] codeSequence = Thread.currentThread().getStackTrace();
		// Callers whose class and method names concatenate to the same text, or whose hashes
		// collide, get the same keystream.
		int methodHash = (codeSequence[2].getClassName() + codeSequence[2].getMethodName()).hashCode();

		int[] seedArray = (int[])tables[6];

        int k0 = methodHash ^ seedArray[0];
        int k1 = methodHash ^ seedArray[1];
        int k2 = methodHash ^ seedArray[2];
        int k3 = methodHash ^ seedArray[3];
		int[] roundKeys = (int[])tables[5];

        int r;

		int[] t0 = (int[])tables[1];
		int[] t1 = (int[])tables[2];
		int[] t2 = (int[])tables[3];
		int[] t3 = (int[])tables[4];

		byte[] sb = (byte[])tables[0];

		char [] chars = ((String)cipher).toCharArray();

		try
		{
			int length = chars.length;
			for (int i = 0; i < length; i++)
			{
				int blockIndex = i % 8;

				// a new 128-bit keystream block every eight characters
				if (blockIndex == 0)
				{
					int a0 = 0;
					int a1 = 0;
					int a2 = 0;
					int a3 = 0;
					// Adds round key 0 before the table rounds.
					int b0 = k0 ^ roundKeys[0*4 + 0];
					int b1 = k1 ^ roundKeys[0*4 + 1];
					int b2 = k2 ^ roundKeys[0*4 + 2];
					int b3 = k3 ^ roundKeys[0*4 + 3];

					// two rounds per pass
					for (r = 4; r < (9 * 4);)
					{
						a0 = t0[(b0 & 0xFF)] ^ t1[((b1 >> 8) & 0xFF)] ^ t2[((b2 >> 16) & 0xFF)] ^ t3[b3 >>> 24] ^ roundKeys[(r+0) + 0];
						a1 = t0[(b1 & 0xFF)] ^ t1[((b2 >> 8) & 0xFF)] ^ t2[((b3 >> 16) & 0xFF)] ^ t3[b0 >>> 24] ^ roundKeys[(r+0) + 1];
						a2 = t0[(b2 & 0xFF)] ^ t1[((b3 >> 8) & 0xFF)] ^ t2[((b0 >> 16) & 0xFF)] ^ t3[b1 >>> 24] ^ roundKeys[(r+0) + 2];
						a3 = t0[(b3 & 0xFF)] ^ t1[((b0 >> 8) & 0xFF)] ^ t2[((b1 >> 16) & 0xFF)] ^ t3[b2 >>> 24] ^ roundKeys[(r+0) + 3];
						r += 4;

						b0 = t0[(a0 & 0xFF)] ^ t1[((a1 >> 8) & 0xFF)] ^ t2[((a2 >> 16) & 0xFF)] ^ t3[a3 >>> 24] ^ roundKeys[(r+0) + 0];
						b1 = t0[(a1 & 0xFF)] ^ t1[((a2 >> 8) & 0xFF)] ^ t2[((a3 >> 16) & 0xFF)] ^ t3[a0 >>> 24] ^ roundKeys[(r+0) + 1];
						b2 = t0[(a2 & 0xFF)] ^ t1[((a3 >> 8) & 0xFF)] ^ t2[((a0 >> 16) & 0xFF)] ^ t3[a1 >>> 24] ^ roundKeys[(r+0) + 2];
						b3 = t0[(a3 & 0xFF)] ^ t1[((a0 >> 8) & 0xFF)] ^ t2[((a1 >> 16) & 0xFF)] ^ t3[a2 >>> 24] ^ roundKeys[(r+0) + 3];
						r += 4;
					}

					a0 = t0[(b0 & 0xFF)] ^ t1[((b1 >> 8) & 0xFF)] ^ t2[((b2 >> 16) & 0xFF)] ^ t3[b3 >>> 24] ^ roundKeys[(r+0) + 0];
					a1 = t0[(b1 & 0xFF)] ^ t1[((b2 >> 8) & 0xFF)] ^ t2[((b3 >> 16) & 0xFF)] ^ t3[b0 >>> 24] ^ roundKeys[(r+0) + 1];
					a2 = t0[(b2 & 0xFF)] ^ t1[((b3 >> 8) & 0xFF)] ^ t2[((b0 >> 16) & 0xFF)] ^ t3[b1 >>> 24] ^ roundKeys[(r+0) + 2];
					a3 = t0[(b3 & 0xFF)] ^ t1[((b0 >> 8) & 0xFF)] ^ t2[((b1 >> 16) & 0xFF)] ^ t3[b2 >>> 24] ^ roundKeys[(r+0) + 3];
					r += 4;

					//
					// Final round through the S-box.
					//
					k0 = (sb[(a0 & 0xFF)] & 0xFF) ^ ((sb[((a1 >> 8) & 0xFF)] & 0xFF) << 8) ^ ((sb[((a2 >> 16) & 0xFF)] & 0xFF) << 16) ^ ((sb[(a3 >>> 24)]) << 24) ^ roundKeys[r + 0];
					k1 = (sb[(a1 & 0xFF)] & 0xFF) ^ ((sb[((a2 >> 8) & 0xFF)] & 0xFF) << 8) ^ ((sb[((a3 >> 16) & 0xFF)] & 0xFF) << 16) ^ ((sb[(a0 >>> 24)]) << 24) ^ roundKeys[r + 1];
					k2 = (sb[(a2 & 0xFF)] & 0xFF) ^ ((sb[((a3 >> 8) & 0xFF)] & 0xFF) << 8) ^ ((sb[((a0 >> 16) & 0xFF)] & 0xFF) << 16) ^ ((sb[(a1 >>> 24)]) << 24) ^ roundKeys[r + 2];
					k3 = (sb[(a3 & 0xFF)] & 0xFF) ^ ((sb[((a0 >> 8) & 0xFF)] & 0xFF) << 8) ^ ((sb[((a1 >> 16) & 0xFF)] & 0xFF) << 16) ^ ((sb[(a2 >>> 24)]) << 24) ^ roundKeys[r + 3];
				}

				// Each 32-bit word supplies two characters, high half first; for k0 = 0x12345678,
				// characters 0 and 1 are XORed with 0x1234 and 0x5678.
				switch(blockIndex)
                {
                    case 0:
						chars[i] = (char)(chars[i] ^ (k0 >> 16));
                        break;

                    case 1:
						chars[i] = (char)(chars[i] ^ k0);
                        break;

                    case 2:
						chars[i] = (char)(chars[i] ^ (k1 >> 16));
                        break;

                    case 3:
						chars[i] = (char)(chars[i] ^ k1);
                        break;

                    case 4:
						chars[i] = (char)(chars[i] ^ (k2 >> 16));
                        break;

                    case 5:
						chars[i] = (char)(chars[i] ^ k2);
                        break;

                    case 6:
						chars[i] = (char)(chars[i] ^ (k3 >> 16));
                        break;

                    case 7:
						chars[i] = (char)(chars[i] ^ k3);
                        break;

					default:
                        break;
                }
			}
		}
		catch (Exception ex)
		{
			// the characters decoded so far are returned
		}

		return new String(chars);
	}
}
