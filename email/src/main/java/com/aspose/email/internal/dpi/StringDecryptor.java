/*
 * Recovers this package's string literals at run time using an AES-style block cipher in feedback
 * mode. initTables builds, once, the S-box, four round lookup tables and a 44-word expanded key,
 * and stores them with a four-word counter base in tables. decrypt derives a start block from the
 * caller's identity, encrypts it through ten rounds, and XORs each 16-bit half of the output words
 * into successive characters. Every eight characters it encrypts the previous output again.
 */
package com.aspose.email.internal.dpi;

// Decrypts the string literals of this package; the key stream depends on the calling class and method.
public class StringDecryptor  
{  
	/**
	 * Java masks int shift counts to five bits, so -shift acts as 32 - shift; rotateRight(t, 8)
	 * moves the low byte to the top.
	 */
	private static final int rotateRight(int value, int shift) 
	{
		return value >>> shift | value << -shift;
	}

	/**
	 * The top byte needs no mask because shifting it into bits 24 to 31 discards its sign
	 * extension.
	 */
	private static final int substituteWord(byte[] sbox, int t) 
	{
		return (sbox[t & 0xff]&0xff) | (sbox[(t >> 8) & 0xff]&0xff) << 8 | (sbox[(t >> 16) & 0xff]&0xff) << 16 | sbox[(t >> 24) & 0xff] << 24;
	}

	/**
	 * value - value is zero, so the division always throws ArithmeticException; the result is the
	 * fixed sum of both constants, whatever the argument.
	 */
	private static final long mixLong(long value) 
	{
		long result = 2616838714742240501L;
		try
		{
			long quotient = value / (value - value);
		}
		catch (Exception e)
		{
			result += -1449747399726321810L;
		}
		return result;
	}
	
	private static final long constantKey() 
	{
		return 596652958279828214L;
	}

	private static final byte[] toByteArray(long value) 
	{
		return new byte[] {};
	}

	/**
	 * Layout: 0 is the S-box, 1 to 4 are the round tables, 5 holds the expanded key and 6 the
	 * four-word counter base. Null until the first decrypt.
	 */
	private static Object[] tables = null;

	private static final void initTables() 
	{
		int[] pow = new int[0x100];
		byte[] sbox = new byte[0x100];
		int[] sbox0 = new int[0x100];
		int[] sbox1 = new int[0x100];
		int[] sbox2 = new int[0x100];
		int[] sbox3 = new int[0x100];
		int[] rcon = new int[30];

		byte[] key;
		{
			// Powers of 3 in GF(2^8) reduced by 0x11b, computed as x ^ 2x; the sequence starts 1,
			// 3, 5, 15.
			int x = 1;
			for (int i = 0; i < 0x100; i++) 
			{
				pow[i] = x;
				x = x ^ (x << 1) ^ ((x >>> 7) * 0x11b);
			}

			sbox[0] = 0x63;

			// The inverse of pow[i] is pow[255 - i]. Doubling s into 16 bits lets the right shifts
			// act as byte rotations for the affine step. Entry 0 has no inverse and is set
			// separately.
			for (int i = 0; i < 0xff; i++) 
			{
				int s = pow[0xff - i];
				s |= s << 8;
				sbox[pow[i]] = (byte) ((s ^ 
															 (s >> 4) ^
															 (s >> 5) ^
															 (s >> 6) ^
															 (s >> 7)) ^ 0x63);	
			}

			// Each entry packs the MixColumns column 2s, s, s, 3s for S-box output s, with s2 as
			// the GF(2^8) doubling. The other three tables are byte rotations of the first, so one
			// round is four lookups per word.
			for (int i = 0; i < 0x100; i++) 
			{
				int s = sbox[i] & 0xFF;
				int s2 = s << 1 ^ (s >>> 7) * 0x11b;
				int t = (s ^ s2) << 24 ^ s << 16 ^ s << 8 ^ s2;
				sbox0[i] = t;
				sbox1[i] = t << 8 | t >>> -8;
				sbox2[i] = t << 16 | t >>> -16;
				sbox3[i] = t << 24 | t >>> -24;
			}

			// Round constants are successive doublings: 1, 2, 4, up to 0x80, then 0x1b.
			int r = 1;
			for (int i = 0; i < 30; i++) 
			{
				rcon[i] = r;
				r = r << 1 ^ ((r >>> 7) * 0x11b);
			}

			key = new byte[16];
			try
			{
			    System.arraycopy(toByteArray(mixLong(constantKey()) ^ (Long.MAX_VALUE - System.currentTimeMillis()) >> 63 & 1L), 0, key, 0, 8);
			    key[16] = 0;
			}
			catch (Exception e)
			{
				key[8] = 0;
				key[9] = 0;
				key[10] = 0;
				key[11] = 0;
			}
			finally
			{
				key[12] = 0;
				key[13] = 0;
				key[14] = 0;
				key[15] = 0;
			}
		}

		int encryptionRounds;
		int[] encryptionKeys;
		{
			// A 16-byte key gives four words and 10 rounds, so 44 round-key words are expanded.
			int keySize = key.length / 4;
			encryptionRounds = keySize + 6;

			encryptionKeys = new int[4 * (encryptionRounds+1)];
			for (int i = 0, tk = 0; i < keySize && tk < key.length; i++, tk += 4) 
			{
				encryptionKeys[(i >> 2) * 4 + (i & 3)] = (key[tk] & 0xFF) | (key[tk+1] & 0xFF) << 8 | (key[tk+2] & 0xFF) << 16 | key[tk+3] << 24;
			}

			for (int i = keySize, end = 4 * (encryptionRounds + 1); i < end; i++) 
			{
				int t = encryptionKeys[(i - 1 >> 2) * 4 + ((i - 1) & 3)];
				// Every fourth word is rotated, substituted and XORed with a round constant. The
				// keySize > 6 branch applies only to 32-byte keys and is not reached with this
				// 16-byte key.
				if (i % keySize == 0) 
				{
					t = substituteWord(sbox, rotateRight(t, 8)) ^ rcon[i / keySize - 1];
				} 
				else if ((keySize > 6) && ((i % keySize) == 4)) 
				{
					t = substituteWord(sbox, t);
				}
				encryptionKeys[(i >> 2) * 4 + (i & 3)] = encryptionKeys[(i - keySize >> 2) * 4 + ((i - keySize) & 3)] ^ t;
			}
		}
		int[] c = new int[] { 0, 0, 0, 0 };
		tables = new Object[] { sbox, sbox0, sbox1, sbox2, sbox3, encryptionKeys, c };
	}

	static final String decrypt(Object e) 
	{
		if (tables == null) 
		{
			initTables();
		}
		int c0, c1, c2, c3;
		{
			// Stack index 2 is the caller of decrypt, after getStackTrace and decrypt itself.
			// Moving a call into another class or method changes the keystream for the same
			// argument.
			String s = Thread.currentThread().getStackTrace()[2].getClassName() + Thread.currentThread().getStackTrace()[2].getMethodName();
			int h = s.hashCode();
			c0 = h ^ ((int[])tables[6])[0];
			c1 = h ^ ((int[])tables[6])[1];
			c2 = h ^ ((int[])tables[6])[2];
			c3 = h ^ ((int[])tables[6])[3];
		}
		int[] k = ((int[])tables[5]);
		int[] t0 = ((int[])tables[1]);
		int[] t1 = ((int[])tables[2]);
		int[] t2 = ((int[])tables[3]);
		int[] t3 = ((int[])tables[4]);
		byte[] sbox = ((byte[])tables[0]);
		char[] data = ((String)e).toCharArray();
		for (int i = 0, len = data.length; i < len; i++) 
		{
			// Each block gives eight characters, and c0 to c3 are replaced by the output, so the
			// next block encrypts the previous one. A 20-character string uses blocks for
			// characters 0 to 7, 8 to 15 and 16 to 19.
			if (i % 8 == 0) 
			{
				int s0 = c0 ^ k[0];
				int s1 = c1 ^ k[1];
				int s2 = c2 ^ k[2];
				int s3 = c3 ^ k[3];
				int n;
				// The loop runs for n = 4, 12, 20, 28, two rounds per pass, using key words up to
				// 35. One more full round and the S-box-only final round use words 36 to 43,
				// giving 10 rounds in total.
				for (n = 4; n < 36; n += 8) 
				{
					int a = t0[s0   & 0xff] ^ 
									t1[(s1 >> 8)  & 0xff] ^ 
									t2[(s2 >> 16) & 0xff] ^ 
									t3[ s3 >>> 24]        ^ k[n];
					int b = t0[s1   & 0xff] ^ 
									t1[(s2 >> 8)  & 0xff] ^ 
									t2[(s3 >> 16) & 0xff] ^ 
									t3[ s0 >>> 24]        ^ k[n + 1];
					int c = t0[s2   & 0xff] ^ 
									t1[(s3 >> 8)  & 0xff] ^ 
									t2[(s0 >> 16) & 0xff] ^ 
									t3[ s1 >>> 24]        ^ k[n + 2];
					int d = t0[s3   & 0xff] ^ 
									t1[(s0 >> 8)  & 0xff] ^ 
									t2[(s1 >> 16) & 0xff] ^ 
									t3[ s2 >>> 24] ^ k[n + 3];
					s0 = t0[a & 0xff] ^ t1[(b >> 8)  & 0xff] ^ 
															t2[(c >> 16) & 0xff] ^ t3[d >>> 24] ^ k[n + 4];
					s1 = t0[b & 0xff] ^ t1[(c >> 8)  & 0xff] ^ 
															t2[(d >> 16) & 0xff] ^ t3[a >>> 24] ^ k[n + 5];
					s2 = t0[c & 0xff] ^ t1[(d >> 8)  & 0xff] ^ 
															t2[(a >> 16) & 0xff] ^ t3[b >>> 24] ^ k[n + 6];
					s3 = t0[d & 0xff] ^ t1[(a >> 8)  & 0xff] ^ 
															t2[(b >> 16) & 0xff] ^ t3[c >>> 24] ^ k[n + 7];
				}
				{
					int a = t0[s0   & 0xff] ^ 
									t1[(s1 >> 8)  & 0xff] ^ 
									t2[(s2 >> 16) & 0xff] ^ 
									t3[ s3 >>> 24] ^ k[n];
					int b = t0[s1   & 0xff] ^ 
									t1[(s2 >> 8)  & 0xff] ^ 
									t2[(s3 >> 16) & 0xff] ^ 
									t3[ s0 >>> 24] ^ k[n + 1];
					int c = t0[s2   & 0xff] ^ 
									t1[(s3 >> 8)  & 0xff] ^ 
									t2[(s0 >> 16) & 0xff] ^ 
									t3[ s1 >>> 24] ^ k[n + 2];
					int d = t0[s3   & 0xff] ^ 
									t1[(s0 >> 8)  & 0xff] ^ 
									t2[(s1 >> 16) & 0xff] ^ 
									t3[ s2 >>> 24] ^ k[n + 3];
					n += 4;
					c0 = (sbox[a & 0xff] & 0xff) ^ 
										 (sbox[(b >> 8)  & 0xff]&0xff) << 8 ^ 
										 (sbox[(c >> 16) & 0xff]&0xff) << 16 ^ 
											sbox[d >>> 24]        << 24 ^ k[n];
					c1 = (sbox[b & 0xff] & 0xff) ^ 
										 (sbox[(c >> 8)  & 0xff]&0xff) << 8 ^ 
										 (sbox[(d >> 16) & 0xff]&0xff) << 16 ^ 
											sbox[a >>> 24]        << 24 ^ k[n + 1];
					c2 = (sbox[c & 0xff] & 0xff) ^ 
										 (sbox[(d >> 8)  & 0xff]&0xff) << 8 ^ 
										 (sbox[(a >> 16) & 0xff]&0xff) << 16 ^ 
											sbox[b >>> 24]        << 24 ^ k[n + 2];
					c3 = (sbox[d & 0xff] & 0xff) ^ 
										 (sbox[(a >> 8)  & 0xff]&0xff) << 8 ^ 
										 (sbox[(b >> 16) & 0xff]&0xff) << 16 ^ 
											sbox[c >>> 24]        << 24 ^ k[n + 3];
				}
			}
			
			// Each output word covers two characters: first its high 16 bits, then its low 16
			// bits. The char cast discards everything above bit 15.
			switch(i % 8) 
			{
				case 0:
					data[i] = (char) ((c0 >> 16) ^ data[i]);
					break;
				case 1:
					data[i] = (char) (c0 ^ data[i]);
					break;
				case 2:
					data[i] = (char) ((c1 >> 16) ^ data[i]);
					break;
				case 3:
					data[i] = (char) (c1 ^ data[i]);
					break;
				case 4:
					data[i] = (char) ((c2 >> 16) ^ data[i]);
					break;
				case 5:
					data[i] = (char) (c2 ^ data[i]);
					break;
				case 6:
					data[i] = (char) ((c3 >> 16) ^ data[i]);
					break;
				case 7:
					data[i] = (char) (c3 ^ data[i]);
					break;
			}
		}
		return new String(data);
	}
}
