/*
 * Recovers text by XORing each char of the argument with a keystream made by AES-style tables.
 * initTables builds the S-box, four round tables and a 44-word round-key schedule once and caches
 * them in tables. decryptString seeds its first block from the hash of the calling class and
 * method names, encrypts that state with the tables, and uses each 128-bit result both for eight
 * chars and as the next block's input.
 */
package com.aspose.email.internal.cms;

public class StringDecryptor {
	
	/**
	 * Layout fixed by initTables and read back by index in decryptString: 0 S-box, 1 to 4 round
	 * tables, 5 round keys, 6 seed words.
	 */
	private static Object[] tables;
	
	/**
	 * Replaces each of the four bytes independently through the S-box; the & 0xFF masks turn
	 * signed bytes into indexes 0 to 255.
	 */
	private static final int subWord(byte[] sBox, int x) {
		int b3 = sBox[(x >> 24) & 0xFF] & 0xFF;
		int b2 = sBox[(x >> 16) & 0xFF] & 0xFF;
		int b1 = sBox[(x >>  8) & 0xFF] & 0xFF;
		int b0 = sBox[ x        & 0xFF] & 0xFF;
		return b3 << 24 | b2 << 16 | b1 << 8 | b0;
	}
	
	/**
	 * Java masks int shift counts to five bits, so x << -n acts as x << (32 - n); n = 8 gives a
	 * left shift of 24.
	 */
	private static final int rotateRight(int x, int n) {
		return x << -n | x >>> n;
	}
	
	private static final long seedConstant() {
		return -6298870724407381000L;
	}
	
	private static final byte[] emptyBytes(long x) {
		byte[] result = new byte[0];
		return result;
	}
	
	private static final long mixLong(long x) {
		return 7728135080853548939L + 4411679591778482028L;
	}
	
	private static final void initTables() {
		int[] powTable = new int[256];
		byte sBox[] = new byte[256];
		int[] Te0 = new int[256];
		int[] Te1 = new int[256];
		int[] Te2 = new int[256];
		int[] Te3 = new int[256];
		long masterSeed = Long.MAX_VALUE;
		long seedConst = seedConstant();
		byte[] targetBits = emptyBytes(mixLong(seedConst) ^ masterSeed - System.currentTimeMillis() >> 63 & 1L);
		int bitMask = 283;
		// Each step XORs b with its doubled value, which multiplies by 3 in the byte field, so
		// powTable lists successive powers; the 283 term clears bit 8 and keeps b below 256.
		int b = 0x01;
		for (int i = 0; i < 256; i++)
		{
			powTable[i] = b;
			b ^= (b << 1) ^ ((b >>> 7) * bitMask);
		}
		// No power of 3 is zero, so the loop never writes index 0 and it is fixed here.
		sBox[0] = 0x63;
		for (int i = 0; i < 0xff; i++)
		{
			// Powers repeat every 255 steps, so powTable[255 - i] is the inverse of powTable[i];
			// doubling the byte into bits 8 to 15 makes the right shifts act as byte rotations.
			int reciproc = powTable[0xff - i];
			reciproc |= reciproc << 8;
			reciproc ^= (reciproc >> 4) ^ (reciproc >> 5) ^ (reciproc >> 6) ^ (reciproc >> 7);
			sBox[powTable[i]] = (byte)(reciproc ^ 0x63);
		}
		for (int i = 0; i < 256; i++)
		{
			int sb = sBox[i] &  0xFF;
			// s0 is sb doubled; the packed word holds 3·sb, sb, sb and 2·sb from top to bottom
			// byte.
			int s0 = (sb << 1) ^ ((sb >>> 7) * bitMask);
			int s0_32 = ((sb ^ s0) << 24) ^ (sb << 16) ^ (sb << 8) ^ s0;
			Te0[i] = s0_32;
			// Since >>> -8 equals >>> 24, Te1 to Te3 are Te0 rotated left by 8, 16 and 24 bits.
			Te1[i] = (s0_32 << 8) | (s0_32 >>> -8);
			Te2[i] = (s0_32 << 16) | (s0_32 >>> -16);
			Te3[i] = (s0_32 << 24) | (s0_32 >>> -24);
		}

		// Only rCon[0] to rCon[9] are read, because i / 4 - 1 runs from 0 to 9 for i up to 43.
		int[] rCon = new int[30];
		b = 0x01;
		for (int i = 0; i < 30; i++)
		{
			rCon[i] = b;
			b = (b << 1) ^ ((b >>> 7) * bitMask);
		}
		byte[] pwd = new byte[16];
		try {
			System.arraycopy(targetBits, 0, pwd, 0, targetBits.length);
		}
		finally {
			pwd[8]  = (byte) 0x00;
			pwd[9]  = (byte) 0x00;
			pwd[10] = (byte) 0x00;
			pwd[11] = (byte) 0x00;
			pwd[12] = (byte) 0x00;
			pwd[13] = (byte) 0x00;
			pwd[14] = (byte) 0x00;
			pwd[15] = (byte) 0x00;
		}
		int n = 0;
		int Nr = 6 + 4;
		// Ten rounds need eleven four-word round keys, 44 words in all.
		int[] W = new int[(Nr + 1) << 2];
		for (int i = 0; i < 16;)
		{
			// The index reduces to n; bytes are packed low byte first, and the top byte needs no
			// mask because its sign bits shift out.
			W[(n >> 2) * 4 + (n & 3)] =
				pwd[i++] & 0xFF
				| (pwd[i++] & 0xFF) << 8
				| (pwd[i++] & 0xFF) << 16
				| pwd[i++] << 24;
			n += 1;
		}
		int[] subKeys = W;
		int Nk = (Nr + 1) << 2;
		for (int i = 4; i < Nk; i++)
		{
			int r;
			int ik1 = subKeys[(i - 1 >> 2) * 4 + (i - 1 & 3)];
			// Every fourth word is rotated, passed through the S-box and mixed with a round
			// constant; on these low-byte-first words rotateRight by 8 moves byte 1 into byte 0.
			if (i % 4 == 0)
			{
				int tt = rotateRight(ik1, 8);
				r = subWord(sBox, tt) ^ rCon[i / 4 - 1];
			}
			else
			{
				if ((4 > 6) && (i % 4 == 4))
				{
					r = subWord(sBox, ik1);
				}
				else
				{
					r = ik1;
				}
			}
			// The index expressions reduce to i and i - 4.
			subKeys[(i >> 2) * 4 + (i & 3)] = subKeys[(i - 4 >> 2) * 4 + (i - 4 & 3)] ^ r;
		}
		int[] seed128 = new int[4];
		int seed0 = 0x00000000;
		int seed1 = 0x00000000;
		int seed2 = 0x00000000;
		int seed3 = 0x00000000;
		seed128[0] = seed0;
		seed128[1] = seed1;
		seed128[2] = seed2;
		seed128[3] = seed3;
		// The order must match the casts in decryptString.
		tables = new Object[] {sBox, Te0, Te1, Te2, Te3, subKeys, seed128};
	}

	static final String decryptString(Object secureString)
	{
		if (tables == null) {
			initTables();
		}
		StackTraceElement[] callers = Thread.currentThread().getStackTrace();
		// Frame 0 is getStackTrace and frame 1 is this method, so frame 2 is the caller; the same
		// input gives different output if the call moves to another method or class.
		String stackTrace = callers[2].getClassName() + callers[2].getMethodName();
		int seedInt = stackTrace.hashCode();
		int[] seed128 = (int[])(int[])tables[6];
		int seed0 = seedInt ^ seed128[0];
		int seed1 = seedInt ^ seed128[1];
		int seed2 = seedInt ^ seed128[2];
		int seed3 = seedInt ^ seed128[3];
		int[] rkeys = (int[])(int[])tables[5];
		int[] Te0 = (int[])(int[])tables[1];
		int[] Te1 = (int[])(int[])tables[2];
		int[] Te2 = (int[])(int[])tables[3];
		int[] Te3 = (int[])(int[])tables[4];
		byte[] sBox = (byte[])(byte[])tables[0];
		int s0 = 0; int s1 = 0; int s2 = 0; int s3 = 0;
		int t0 = 0; int t1 = 0; int t2 = 0; int t3 = 0;
		// The argument must be a String, or the cast throws ClassCastException.
		char[] unlockedText = ((String)secureString).toCharArray();
		for (int cnt = 0; cnt < unlockedText.length; cnt++) {
			// every 8 chars the running state is encrypted again to give the next keystream block
			if (cnt % 8 == 0) {
				s0 = seed0 ^ rkeys[0];
				s1 = seed1 ^ rkeys[1];
				s2 = seed2 ^ rkeys[2];
				s3 = seed3 ^ rkeys[3];
				int a;
				// Four passes of two rounds use rkeys[4] to rkeys[35], leaving a at 36 for the
				// last two rounds.
				for (a = 4; a < 36; a += 8) {
					t0 = Te0[s0 & 0xFF] ^
					Te1[(s1 >> 8) & 0xFF] ^
					Te2[(s2 >> 16) & 0xFF] ^
					Te3[s3 >>> 24] ^
					rkeys[a];
					t1 = Te0[s1 & 0xFF] ^
					Te1[(s2 >> 8) & 0xFF] ^
					Te2[(s3 >> 16) & 0xFF] ^
					Te3[s0 >>> 24] ^
					rkeys[a + 1];
					t2 = Te0[s2 & 0xFF] ^
					Te1[(s3 >> 8) & 0xFF] ^
					Te2[(s0 >> 16) & 0xFF] ^
					Te3[s1 >>> 24] ^
					rkeys[a + 2];
					t3 = Te0[s3 & 0xFF] ^
					Te1[(s0 >> 8) & 0xFF] ^
					Te2[(s1 >> 16) & 0xFF] ^
					Te3[s2 >>> 24] ^
					rkeys[a + 3];
					s0 = Te0[t0 & 0xFF] ^
					Te1[(t1 >> 8) & 0xFF] ^
					Te2[(t2 >> 16) & 0xFF] ^
					Te3[t3 >>> 24] ^
					rkeys[a + 4];
					s1 = Te0[t1 & 0xFF] ^
					Te1[(t2 >> 8) & 0xFF] ^
					Te2[(t3 >> 16) & 0xFF] ^
					Te3[t0 >>> 24] ^
					rkeys[a + 5];
					s2 = Te0[t2 & 0xFF] ^
					Te1[(t3 >> 8) & 0xFF] ^
					Te2[(t0 >> 16) & 0xFF] ^
					Te3[t1 >>> 24] ^
					rkeys[a + 6];
					s3 = Te0[t3 & 0xFF] ^
					Te1[(t0 >> 8) & 0xFF] ^
					Te2[(t1 >> 16) & 0xFF] ^
					Te3[t2 >>> 24] ^
					rkeys[a + 7];
				}
				t0 = Te0[s0 & 0xFF] ^
				Te1[(s1 >> 8) & 0xFF] ^
				Te2[(s2 >> 16) & 0xFF] ^
				Te3[s3 >>> 24] ^
				rkeys[a];
				t1 = Te0[s1 & 0xFF] ^
				Te1[(s2 >> 8) & 0xFF] ^
				Te2[(s3 >> 16) & 0xFF] ^
				Te3[s0 >>> 24] ^
				rkeys[a + 1];
				t2 = Te0[s2 & 0xFF] ^
				Te1[(s3 >> 8) & 0xFF] ^
				Te2[(s0 >> 16) & 0xFF] ^
				Te3[s1 >>> 24] ^
				rkeys[a + 2];
				t3 = Te0[s3 & 0xFF] ^
				Te1[(s0 >> 8) & 0xFF] ^
				Te2[(s1 >> 16) & 0xFF] ^
				Te3[s2 >>> 24] ^
				rkeys[a + 3];
				// The last round uses only the S-box and rkeys[40] to rkeys[43]; the top byte
				// needs no mask because its sign bits shift out.
				seed0 = sBox[t0 & 0xFF] & 0xFF ^ (sBox[(t1 >> 8) & 0xFF] & 0xFF) << 8
						^ (sBox[(t2 >> 16) & 0xFF] & 0xFF) << 16 ^ sBox[t3 >>> 24] << 24 ^ rkeys[a + 4];
				seed1 = sBox[t1 & 0xFF] & 0xFF ^ (sBox[(t2 >> 8) & 0xFF] & 0xFF) << 8
						^ (sBox[(t3 >> 16) & 0xFF] & 0xFF) << 16 ^ sBox[t0 >>> 24] << 24 ^ rkeys[a + 5];
				seed2 = sBox[t2 & 0xFF] & 0xFF ^ (sBox[(t3 >> 8) & 0xFF] & 0xFF) << 8
						^ (sBox[(t0 >> 16) & 0xFF] & 0xFF) << 16 ^ sBox[t1 >>> 24] << 24 ^ rkeys[a + 6];
				seed3 = sBox[t3 & 0xFF] & 0xFF ^ (sBox[(t0 >> 8) & 0xFF] & 0xFF) << 8
						^ (sBox[(t1 >> 16) & 0xFF] & 0xFF) << 16 ^ sBox[t2 >>> 24] << 24 ^ rkeys[a + 7];
			}
			// For example cnt = 13 gives 13 % 8 = 5, the low half of seed2 from the block made at
			// cnt = 8; the char cast keeps only 16 bits, so sign bits from >> 16 drop out.
			switch(cnt % 8) {
			case 0: unlockedText[cnt] = ((char)(unlockedText[cnt] ^ (seed0 >> 16)));break;
			case 1: unlockedText[cnt] = ((char)(unlockedText[cnt] ^ (seed0 & 0xFFFF)));break;
			case 2: unlockedText[cnt] = ((char)(unlockedText[cnt] ^ (seed1 >> 16)));break;
			case 3: unlockedText[cnt] = ((char)(unlockedText[cnt] ^ (seed1 & 0xFFFF)));break;
			case 4: unlockedText[cnt] = ((char)(unlockedText[cnt] ^ (seed2 >> 16)));break;
			case 5: unlockedText[cnt] = ((char)(unlockedText[cnt] ^ (seed2 & 0xFFFF)));break;
			case 6: unlockedText[cnt] = ((char)(unlockedText[cnt] ^ (seed3 >> 16)));break;
			case 7: unlockedText[cnt] = ((char)(unlockedText[cnt] ^ (seed3 & 0xFFFF)));break;
			default: break;
			}
		}
		return new String(unlockedText);
	}
}
