/*
 * Turns a string into another of the same length by XORing each char with a key stream, so the
 * same call both encodes and decodes. On first use initTables builds AES-style substitution and
 * lookup tables plus an expanded key and caches them in cipherTables. decrypt then seeds a 128-bit
 * state from the hash of the calling class and method name, enciphers that state again and again,
 * and uses each output block for eight chars. Since the seed comes from the call site, a given
 * input gives a different result when called from another method.
 */
package com.aspose.email.system.threading;

/**
Decodes string constants with an AES-style key stream seeded by the calling method.
*/
public class StringDecoder
{
	/**
	 * Seven-slot array filled by initTables and read by index in decrypt; it stays null until the
	 * first decrypt call.
	 */
	private static Object[] cipherTables = null;

	private static void initTables()
	{
		int SHIFT24 = 24;
		int SHIFT16 = 16;
		int SHIFT8 = 8;
		final int SHIFT7 = 7;

		int ExpTable256[] = new int[256];
		byte SBox256[] = new byte[256];
		int[] Te0 = new int[256];
		int[] Te1 = new int[256];
		int[] Te2 = new int[256];
		int[] Te3 = new int[256];
		int[] rcon = new int[30];
		long keyLimit = Long.MAX_VALUE;

		int k = 1;
		for (int i = 0; i < 256; i++)
		{
			ExpTable256[i] = k;
			// Multiplies k by 3 in the 256-element field, so the loop lists successive powers of
			// one generator; XORing 0x11B when bit 7 was set clears the bit pushed into position 8
			// and keeps k within 8 bits.
			k ^= ((k << 1) ^ (((k >>> SHIFT7) & 1) * 0x11B));
		}

		SBox256[0] = (byte)0x63;
		for (int i = 0; i < 255; i++)
		{
			// ExpTable256[255 - i] is the field inverse of ExpTable256[i], so each S-box entry is
			// built from the inverse of its index; index 0 has no inverse and is set directly
			// above.
			k = ExpTable256[255 - i];
			k |= (k << SHIFT8);
			k ^= (k >> 4) ^ (k >> 5) ^ (k >> 6) ^ (k >> 7);
			SBox256[ExpTable256[i]] = (byte)(k ^ 0x63);
		}
		
		for (int i = 0; i < 256; i++)
		{
			int s = SBox256[i] & 255;
			// k is s doubled in the field, so (s ^ k) is s times 3; each Te0 word packs 3s, s, s
			// and 2s from the high byte down to the low byte.
			k = (s << 1) ^ (((s >>> SHIFT7) & 1) * 0x11B);
			
			Te0[i] = (((s ^ k) << SHIFT24) ^ (s << SHIFT16) ^ (s << SHIFT8) ^ (k)) & 0xffffffff;
			// A negative shift count is taken modulo 32, so >>> -8 acts as >>> 24, and Te1, Te2
			// and Te3 are Te0 rotated left by 8, 16 and 24 bits.
			Te1[i] = Te0[i] << SHIFT8 | Te0[i] >>> -SHIFT8;
			Te2[i] = Te0[i] << SHIFT16 | Te0[i] >>> -SHIFT16;
			Te3[i] = Te0[i] << SHIFT24 | Te0[i] >>> -SHIFT24;
		}

		k = 1;
		for (int i = 0; i < rcon.length; i++)
		{
			rcon[i] = k;
			k = (k << 1) ^ (((k >>> SHIFT7) & 1) * 0x11B);
		}

		byte[] sKey = new byte[16];
		try
		{
			// toBytes yields no bytes, so the copy fails and bytes 0..7 stay zero
			System.arraycopy(toBytes(mixLong(getKeySeed()) ^ (keyLimit - System.currentTimeMillis() >> 63 & 1L)), 0, sKey, 0, 8);
			sKey[16] = 0;
		}
		catch (Exception e)
		{
			sKey[8] = 0;
			sKey[9] = 0;
			sKey[10] = 0;
			sKey[11] = 0;
		}
		finally
		{
			sKey[12] = 0;
			sKey[13] = 0;
			sKey[14] = 0;
			sKey[15] = 0;
		}

		int Wordcount = 4;
		final int nRounds = Wordcount + 6;
		final int ROUND_KEY_COUNT = (nRounds + 1) << 2;
		int roundKey[] = new int[ROUND_KEY_COUNT];
		// Packs the 16 key bytes four at a time, lowest byte first, into roundKey[0..3]; j is 4i,
		// so the loop stops after i = 3.
		for (int i = 0, j = 0; j < sKey.length; i++, j = i << 2)
		{
			roundKey[i] = sKey[j] & 0xff | ((sKey[j + 1] & 0xff) << SHIFT8)
					| ((sKey[j + 2] & 0xff) << SHIFT16) | ((sKey[j + 3] << SHIFT24) );
		}
		// Expands the key to 44 words, enough for the initial key plus 10 rounds. The index on the
		// next line reduces to j, the previous word. Every fourth word (i = 4, 8, ..., 40) is
		// rotated, substituted and mixed with rcon[i/4 - 1], so rcon[0..9] are used.
		for (int i = Wordcount, j = i - 1; i < ROUND_KEY_COUNT; i++, j = i - 1)
		{
			k = roundKey[(j >> 2) * 4 + (j & 3)];
			if (i % Wordcount == 0)
			{
				k = subWord(SBox256, rotateRight(k, SHIFT8));
				k ^= rcon[i / Wordcount - 1];
			}
			else if (Wordcount > 6 && i % Wordcount == 4)
			{
				k = subWord(SBox256, k);
			}
			roundKey[i] = roundKey[i - Wordcount] ^ k;
		}

		// initial state, combined with the caller's hash
		int[] rStepp = new int[4];
		rStepp[0] = 0;
		rStepp[1] = 0;
		rStepp[2] = 0;
		rStepp[3] = 0;
		
		// decrypt reads these slots by position, so reordering them here breaks decoding.
		Object[] rdata = new Object[7];
		rdata[0] = SBox256;
		rdata[1] = Te0;
		rdata[2] = Te1;
		rdata[3] = Te2;
		rdata[4] = Te3;
		rdata[5] = roundKey;
		rdata[6] = rStepp;
		
		cipherTables = rdata;

	}
	private static long getKeySeed() 
	{
		return -2625713423775925937L;
	}
	private static long mixLong(long key)
	{
		long mixed = -6204187542348293320L;
		// the division by zero always fails, so the result does not depend on the key
		try
		{
			key = key / (key - key);
		}
		catch (Exception e)
		{
			mixed += 7253745512192471663L;
		}
		return mixed;
	}
	private static byte[] toBytes(final long k)
	{
		return new byte[] {};
	}
	private static int rotateRight(int value, int shift) 
	{ 
		// The negative shift is taken modulo 32, so for shift 8 this is a 32-bit rotate right by
		// 8.
		return (value >>> shift) | (value << -shift);
	}
	private static int subWord(byte[] box, int w)
	{
		// Runs each of the four bytes of w through the box on its own, keeping each byte in its
		// position.
		return (box[(w ) & 255] & 255) | (box[((w >> 8) & 255)] & 255) << 8 | (box[(w >> 16) & 255] & 255) << 16 | (box[(w >> 24) & 255] << 24);
	}

	static final String decrypt(Object val)
	{
		if (cipherTables == null) initTables();
		// On common JVMs element 0 is getStackTrace and element 1 is this method, which makes
		// element 2 the caller.
		StackTraceElement[] st = Thread.currentThread().getStackTrace();
		// the key stream depends on the calling class and method
		int iv = (st[2].getClassName() + st[2].getMethodName()).hashCode();
		final int BLOCK_SIZE = 8;
		int k0 = iv ^ ((int[])((Object [])cipherTables)[6])[0];
		int k1 = iv ^ ((int[])((Object [])cipherTables)[6])[1];
		int k2 = iv ^ ((int[])((Object [])cipherTables)[6])[2];
		int k3 = iv ^ ((int[])((Object [])cipherTables)[6])[3];
		int roundKey[] = ((int[])((Object [])cipherTables)[5]);
		int Te0[] = ((int[])((Object [])cipherTables)[1]);
		int Te1[] = ((int[])((Object [])cipherTables)[2]);
		int Te2[] = ((int[])((Object [])cipherTables)[3]);
		int Te3[] = ((int[])((Object [])cipherTables)[4]);
		byte[] SBox = ((byte[])((Object [])cipherTables)[0]);
		// A non-String argument fails here with a ClassCastException.
		char s[] = ((String) val).toCharArray();
		for (int i = 0; i < s.length; i++)
		{
			// A fresh block is computed before chars 0, 8, 16 and so on. Each block enciphers the
			// output of the block before it, starting from the seeded state, so the stream for a
			// char depends on every block before it.
			if ((i % BLOCK_SIZE) == 0)
			{
				int a0 = 0; 
				int a1 = 0; 
				int a2 = 0; 
				int a3 = 0;
				a0 = k0;
				a1 = k1;
				a2 = k2;
				a3 = k3;
				a0 ^= roundKey[0];
				a1 ^= roundKey[1];
				a2 ^= roundKey[2];
				a3 ^= roundKey[3];
				int k = 4;
				int aa0 = 0;
				int aa1 = 0;
				int aa2 = 0;
				int aa3 = 0;
				// The loop runs four times at two rounds each and uses round keys 4..35. One more
				// full round uses keys 36..39, and the final round, which uses only the S-box,
				// uses keys 40..43: ten rounds in all.
				while (k < 36)
				{
					aa0 = Te0[a0 & 255] ^ Te1[(a1 >> 8) & 255] ^ Te2[(a2 >> 16) & 255] ^ Te3[(a3 >>> 24)] ^ roundKey[k++];
					aa1 = Te0[a1 & 255] ^ Te1[(a2 >> 8) & 255] ^ Te2[(a3 >> 16) & 255] ^ Te3[(a0 >>> 24)] ^ roundKey[k++];
					aa2 = Te0[a2 & 255] ^ Te1[(a3 >> 8) & 255] ^ Te2[(a0 >> 16) & 255] ^ Te3[(a1 >>> 24)] ^ roundKey[k++];
					aa3 = Te0[a3 & 255] ^ Te1[(a0 >> 8) & 255] ^ Te2[(a1 >> 16) & 255] ^ Te3[(a2 >>> 24)] ^ roundKey[k++];
					a0 = Te0[aa0 & 255] ^ Te1[(aa1 >> 8) & 255] ^ Te2[(aa2 >> 16) & 255] ^ Te3[(aa3 >>> 24)] ^ roundKey[k++];
					a1 = Te0[aa1 & 255] ^ Te1[(aa2 >> 8) & 255] ^ Te2[(aa3 >> 16) & 255] ^ Te3[(aa0 >>> 24)] ^ roundKey[k++];
					a2 = Te0[aa2 & 255] ^ Te1[(aa3 >> 8) & 255] ^ Te2[(aa0 >> 16) & 255] ^ Te3[(aa1 >>> 24)] ^ roundKey[k++];
					a3 = Te0[aa3 & 255] ^ Te1[(aa0 >> 8) & 255] ^ Te2[(aa1 >> 16) & 255] ^ Te3[(aa2 >>> 24)] ^ roundKey[k++];
				}
				aa0 = Te0[a0 & 255] ^ Te1[(a1 >> 8) & 255] ^ Te2[(a2 >> 16) & 255] ^ Te3[(a3 >>> 24)] ^ roundKey[k++];
				aa1 = Te0[a1 & 255] ^ Te1[(a2 >> 8) & 255] ^ Te2[(a3 >> 16) & 255] ^ Te3[(a0 >>> 24)] ^ roundKey[k++];
				aa2 = Te0[a2 & 255] ^ Te1[(a3 >> 8) & 255] ^ Te2[(a0 >> 16) & 255] ^ Te3[(a1 >>> 24)] ^ roundKey[k++];
				aa3 = Te0[a3 & 255] ^ Te1[(a0 >> 8) & 255] ^ Te2[(a1 >> 16) & 255] ^ Te3[(a2 >>> 24)] ^ roundKey[k++];
				a0 = ((SBox[aa0 & 255] & 255)) ^ ((SBox[(aa1 >> 8) & 255] & 255) << 8) ^ ((SBox[(aa2 >> 16) & 255] & 255) << 16) ^ (SBox[(aa3 >>> 24)] << 24);
				a0 ^= roundKey[k++];
				a1 = ((SBox[aa1 & 255] & 255)) ^ ((SBox[(aa2 >> 8) & 255] & 255) << 8) ^ ((SBox[(aa3 >> 16) & 255] & 255) << 16) ^ (SBox[(aa0 >>> 24)] << 24);
				a1 ^= roundKey[k++];
				a2 = ((SBox[aa2 & 255] & 255)) ^ ((SBox[(aa3 >> 8) & 255] & 255) << 8) ^ ((SBox[(aa0 >> 16) & 255] & 255) << 16) ^ (SBox[(aa1 >>> 24)] << 24);
				a2 ^= roundKey[k++];
				a3 = ((SBox[aa3 & 255] & 255)) ^ ((SBox[(aa0 >> 8) & 255] & 255) << 8) ^ ((SBox[(aa1 >> 16) & 255] & 255) << 16) ^ (SBox[(aa2 >>> 24)] << 24);
				a3 ^= roundKey[k];
				k0 = a0; k1 = a1; k2 = a2; k3 = a3;
			}
			// Each block's four words give eight chars, high 16 bits before low; for i = 9 this
			// takes the low half of k0 from the second block.
			switch (i % BLOCK_SIZE)
			{
				case 0: s[i] ^= (char)(k0 >> 16); break;
				case 1: s[i] ^= (char)k0; break;
				case 2: s[i] ^= (char)(k1 >> 16); break;
				case 3: s[i] ^= (char)k1; break;
				case 4: s[i] ^= (char)(k2 >> 16); break;
				case 5: s[i] ^= (char)k2; break;
				case 6: s[i] ^= (char)(k3 >> 16); break;
				case 7: s[i] ^= (char)k3; break;
			}
		}
		return new String(s);
	}
}
