/*
 * Builds AES-style encryption tables and an expanded key once, then uses them to turn stored
 * strings back into text. decrypt fills the tables on first use and hashes the calling class and
 * method name into a starting state. It then encrypts that state over and over to make a key
 * stream, XORed sixteen bits at a time into the characters. Because the caller's name seeds the
 * state, a string only comes back the same when decrypt is called from the same method.
 */
package com.aspose.email.internal.codes;

/**
 * Decrypts strings, using the calling class and method as part of the key.
 */
public class StringCipher
{
	/**
	 * Arrays to use for decryption: sBox, T1, T2, T3, T4, the expanded key and roundKey.
	 */
	private static Object[] tables;

	/**
	 * Java uses only the low five bits of a shift count, so << -distance shifts left by 32 -
	 * distance. For distance 8 that is 24, which makes a full 32-bit rotation.
	 */
	private static final int rotateRight(int value, int distance)
	{
		return (value >>> distance | value << -distance);
	}

	/**
	 * Passes each of the four bytes of a word through the S-box in place. The top byte needs no
	 * mask because shifting by 24 drops its sign bits.
	 */
	private static final int substituteWord(byte[] sBox, int word)
	{
		return (
			(sBox[word & 0x000000FF] & 0x000000FF) |
			(sBox[(word >> 8) & 0x000000FF] & 0x000000FF) << 8 |
			(sBox[(word >> 16) & 0x000000FF] & 0x000000FF) << 16 |
			(sBox[(word >> 24) & 0x000000FF]) << 24
			);
	}

	private static final byte[] toBytes(long value)
	{
		return new byte[] {};
	}
	/**
	 * The result does not depend on the argument: it is the starting constant plus the one added
	 * in the catch block.
	 */
	private static final long computeOffset(long value)
	{
		long timeoffset = 222784393761700048L;
		try
		{
			// divides by zero, so the catch block always runs
			long f = value / (value - value);
		}
		catch (Exception e)
		{
			timeoffset += -8541260602192701104L;
		}
		return timeoffset;
	}

	private static final long seed()
	{
		return 2020757159434074327L;
	}

	/**
	 * Builds every table decrypt needs and stores them in tables; decrypt calls it only while
	 * tables is still null.
	 */
	private static final void initTables()
	{
		long seed = seed();
		int[] rcon = new int[30];
		int[] powTable = new int[256];

		byte[] SBox = new byte[256];

		int[] T1 = new int[256];
		int[] T2 = new int[256];
		int[] T3 = new int[256];
		int[] T4 = new int[256];

		// Each step multiplies by 3 in GF(2^8), reducing by 283 (0x11B), so powTable[i] is 3 to
		// the power i: 1, 3, 5, 15 for i = 0..3.
		int x = 1;
		for (int i = 0; i < 256; i++)
		{
			powTable[i] = x;
			x ^= x << 1 ^ (x >>> 7) * 283;
		}

		// Zero has no inverse, so its entry is set directly. For every other byte, powTable[255 -
		// i] is the inverse of powTable[i], and doubling s into 16 bits lets the shifts apply the
		// affine step as byte rotations.
		SBox[0] = 0x63;
		for (int i = 0; i < 255; i++)
		{
			int s = powTable[255 - i];
			s |= s << 8;
			SBox[powTable[i]] = (byte)(s ^ (s >> 4) ^ (s >> 5) ^ (s >> 6) ^ (s >> 7) ^ 0x63);
		}

		// Each entry packs the S-box output times 2, 1, 1 and 3 into one word, so one lookup does
		// substitution and column mixing together. T2 to T4 hold the same word rotated left by 8,
		// 16 and 24 bits.
		for (int i = 0; i < 256; i++)
		{
			int s = SBox[i] & 0x000000FF;
			int xs = s << 1 ^ (s >>> 7) * 283;
			int IS = (s ^ xs) << 24 ^ s << 16 ^ s << 8 ^ xs;
			IS &= 0xFFFFFFFF;
			T1[i] = IS;
			T2[i] = IS << 8 | IS >>> (32 - 8);
			T3[i] = IS << 16 | IS >>> (32 - 16);
			T4[i] = IS << 24 | IS >>> (32 - 24);
		}

		// Successive doublings in the same field: 1, 2, 4, ..., 128, then 256 reduced by 283 gives
		// 27.
		int rCon = 1;
		for (int i = 0; i < 30; i++)
		{
			rcon[i] = rCon;
			rCon = rCon << 1 ^ (rCon >>> 7) * 283;
		}

		byte[] tripleKey = new byte[16];

		// toBytes returns no bytes, so the copy fails and the key bytes come from the catch and finally blocks
		try
		{
			// The time term is the sign bit of Long.MAX_VALUE minus the clock, which is 0 for any
			// non-negative millisecond count.
			long timespan = computeOffset(seed) ^ (Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 0x0000000000000001L);
			System.arraycopy(toBytes(timespan), 0, tripleKey, 0, 8);
			tripleKey[16] = 0x00;
		}
		catch (Exception e)
		{
			tripleKey[8] = 0x00;
			tripleKey[9] = 0x00;
			tripleKey[10] = 0x00;
			tripleKey[11] = 0x00;
		}
		finally
		{
			tripleKey[12] = 0x00;
			tripleKey[13] = 0x00;
			tripleKey[14] = 0x00;
			tripleKey[15] = 0x00;
		}

		// With four columns there are ten rounds, so w holds 44 words: four from the key and forty
		// derived from them.
		int cols = 4, rounds = cols + 6, columns = 0, j = 0;
		int[] w = new int[(rounds + 1) * cols];
		while (columns < cols)
		{
			// Because + binds tighter than &, the index works out to columns itself for 0..3. Each
			// word takes four key bytes in little-endian order.
			w[(columns >> 2) * 4 + columns & (4 - 1)] = tripleKey[j] & 0x000000FF |
				(tripleKey[j + 1] & 0x000000FF) << 8 | (tripleKey[j + 2] & 0x000000FF) << 16 |
				tripleKey[j + 3] << 24;
			j += 4;
			columns++;
		}

		columns = cols;
		// Each new word is the word four back XORed with the previous word. At every fourth column
		// that previous word is first rotated, substituted and XORed with the next round constant;
		// at column 4 that constant is rcon[0] = 1.
		while (columns < cols * (rounds + 1))
		{
			int tempRoundKey = w[(columns - 1 >> 2) * 4 + (columns - 1 & (4 - 1))];
			if ((columns % cols) == 0)
			{
				tempRoundKey = rotateRight(tempRoundKey, 8);
				tempRoundKey = substituteWord(SBox, tempRoundKey);
				tempRoundKey ^= rcon[columns / cols - 1];
			}
			else if (cols > 6 && ((columns % cols) == 4))
				tempRoundKey = substituteWord(SBox, tempRoundKey);
			w[(columns >> 2) * 4 + (columns & (4 - 1))] = w[(columns - cols >> 2) * 4 + (columns - cols & (4 - 1))] ^ tempRoundKey;
			columns++;
		}

		int[] roundKey = new int[4];

		roundKey[0] = 0;
		roundKey[1] = 0;
		roundKey[2] = 0;
		roundKey[3] = 0;

		tables = new Object[] { SBox, T1, T2, T3, T4, w, roundKey };
	}

	/**
	 * index must be a String. Each char is XORed with key stream, so the same call site applied to
	 * the output gives back the input.
	 */
	static final String decrypt(Object index)
	{
		if (tables == null)
			initTables();

		// Entry 2 of the trace is taken as decrypt's caller. Its class name joined to its method
		// name is hashed into a 32-bit seed.
		StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
		int oCaller = (stackTraceElements[2]
			.getClassName() + stackTraceElements[2].getMethodName()).hashCode();

		int[] roundKey = (int[])tables[6];

		// All four state words start from the same caller hash, each XORed with its own roundKey
		// word.
		int key0 = oCaller ^ roundKey[0];
		int key1 = oCaller ^ roundKey[1];
		int key2 = oCaller ^ roundKey[2];
		int key3 = oCaller ^ roundKey[3];

		int[] w = (int[])tables[5];
		int[] T1 = (int[])tables[1];
		int[] T2 = (int[])tables[2];
		int[] T3 = (int[])tables[3];
		int[] T4 = (int[])tables[4];
		byte[] SBox = (byte[])tables[0];

		char[] data = ((String)index).toCharArray();

		for (int i = 0, size = data.length; i < size; i++)
		{
			// every 8 chars the key state is encrypted once more to give the next 128 bits of key stream
			if (i % 8 == 0)
			{
				int W0 = 0, W1 = 0, W2 = 0, W3 = 0;
				int W12 = 0, W13 = 0, W14 = 0, W15 = 0, roundColumn;
				_inner_0:
					while (true)
					{
						// Initial key addition uses w[0..3]. The for loop then covers rounds one
						// to eight with w[4..35].
						W0 = key0 ^ w[0];
						W1 = key1 ^ w[1];
						W2 = key2 ^ w[2];
						W3 = key3 ^ w[3];

						// two rounds per pass
						for (roundColumn = 4; roundColumn < 36; roundColumn += 8)
						{
							// Each output word takes one byte from each of the four input words,
							// shifted across columns through the T tables, and adds one round key
							// word.
							W15 = T1[W0 & 0x000000FF] ^ T2[W1 >> 8 & 0x000000FF] ^ T3[W2 >> 16 & 0x000000FF] ^ T4[W3 >>> 24] ^ w[roundColumn];
							W14 = T1[W1 & 0x000000FF] ^ T2[W2 >> 8 & 0x000000FF] ^ T3[W3 >> 16 & 0x000000FF] ^ T4[W0 >>> 24] ^ w[roundColumn + 1];
							W13 = T1[W2 & 0x000000FF] ^ T2[W3 >> 8 & 0x000000FF] ^ T3[W0 >> 16 & 0x000000FF] ^ T4[W1 >>> 24] ^ w[roundColumn + 2];
							W12 = T1[W3 & 0x000000FF] ^ T2[W0 >> 8 & 0x000000FF] ^ T3[W1 >> 16 & 0x000000FF] ^ T4[W2 >>> 24] ^ w[roundColumn + 3];
							W0 = T1[W15 & 0x000000FF] ^ T2[W14 >> 8 & 0x000000FF] ^ T3[W13 >> 16 & 0x000000FF] ^ T4[W12 >>> 24] ^ w[roundColumn + 4];
							W1 = T1[W14 & 0x000000FF] ^ T2[W13 >> 8 & 0x000000FF] ^ T3[W12 >> 16 & 0x000000FF] ^ T4[W15 >>> 24] ^ w[roundColumn + 5];
							W2 = T1[W13 & 0x000000FF] ^ T2[W12 >> 8 & 0x000000FF] ^ T3[W15 >> 16 & 0x000000FF] ^ T4[W14 >>> 24] ^ w[roundColumn + 6];
							W3 = T1[W12 & 0x000000FF] ^ T2[W15 >> 8 & 0x000000FF] ^ T3[W14 >> 16 & 0x000000FF] ^ T4[W13 >>> 24] ^ w[roundColumn + 7];
						}

						// After the loop roundColumn is 36, so this ninth round uses w[36..39].
						W15 = T1[W0 & 0x000000FF] ^ T2[W1 >> 8 & 0x000000FF] ^ T3[W2 >> 16 & 0x000000FF] ^ T4[W3 >>> 24] ^ w[roundColumn];
						W14 = T1[W1 & 0x000000FF] ^ T2[W2 >> 8 & 0x000000FF] ^ T3[W3 >> 16 & 0x000000FF] ^ T4[W0 >>> 24] ^ w[roundColumn + 1];
						W13 = T1[W2 & 0x000000FF] ^ T2[W3 >> 8 & 0x000000FF] ^ T3[W0 >> 16 & 0x000000FF] ^ T4[W1 >>> 24] ^ w[roundColumn + 2];
						W12 = T1[W3 & 0x000000FF] ^ T2[W0 >> 8 & 0x000000FF] ^ T3[W1 >> 16 & 0x000000FF] ^ T4[W2 >>> 24] ^ w[roundColumn + 3];

						// last round uses the S-box only
						roundColumn += 4;
						// Adds w[40..43] with no column mixing, since the bytes go through SBox
						// rather than the T tables.
						W0 = (SBox[W15 & 0x000000FF] & 0x000000FF) ^ (SBox[W14 >> 8 & 0x000000FF] & 0x000000FF) << 8 ^ (SBox[W13 >> 16 & 0x000000FF] & 0x000000FF) << 16 ^ SBox[W12 >>> 24] << 24 ^ w[roundColumn + 0];
						W1 = (SBox[W14 & 0x000000FF] & 0x000000FF) ^ (SBox[W13 >> 8 & 0x000000FF] & 0x000000FF) << 8 ^ (SBox[W12 >> 16 & 0x000000FF] & 0x000000FF) << 16 ^ SBox[W15 >>> 24] << 24 ^ w[roundColumn + 1];
						W2 = (SBox[W13 & 0x000000FF] & 0x000000FF) ^ (SBox[W12 >> 8 & 0x000000FF] & 0x000000FF) << 8 ^ (SBox[W15 >> 16 & 0x000000FF] & 0x000000FF) << 16 ^ SBox[W14 >>> 24] << 24 ^ w[roundColumn + 2];
						W3 = (SBox[W12 & 0x000000FF] & 0x000000FF) ^ (SBox[W15 >> 8 & 0x000000FF] & 0x000000FF) << 8 ^ (SBox[W14 >> 16 & 0x000000FF] & 0x000000FF) << 16 ^ SBox[W13 >>> 24] << 24 ^ w[roundColumn + 3];

						break _inner_0;
					}

				// The encrypted block becomes the new state, so the next block encrypts this
				// output.
				key0 = W0;
				key1 = W1;
				key2 = W2;
				key3 = W3;
			}

			_inner_0:
				for (;;)
				{
					// i % 8 picks which half of which state word is used: even positions take the
					// high 16 bits and odd ones the low 16. For i = 9 that is the low half of key0
					// in the second block. The cast to char keeps only 16 bits.
					switch (i % 8)
					{
						case 0:
							data[i] = (char)(key0 >> 16 ^ data[i]);
							break _inner_0;
						case 1:
							data[i] = (char)(key0 ^ data[i]);
							break _inner_0;
						case 2:
							data[i] = (char)(key1 >> 16 ^ data[i]);
							break _inner_0;
						case 3:
							data[i] = (char)(key1 ^ data[i]);
							break _inner_0;
						case 4:
							data[i] = (char)(key2 >> 16 ^ data[i]);
							break _inner_0;
						case 5:
							data[i] = (char)(key2 ^ data[i]);
							break _inner_0;
						case 6:
							data[i] = (char)(key3 >> 16 ^ data[i]);
							break _inner_0;
						case 7:
							data[i] = (char)(key3 ^ data[i]);
							break _inner_0;
					}
				}
		}

		// toCharArray gave a copy, so the caller's input string is left unchanged.
		return new String(data);
	}
}
