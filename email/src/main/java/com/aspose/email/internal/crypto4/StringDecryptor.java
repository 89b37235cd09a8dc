/*
 * Rewrites a string by XORing its characters with a key stream from an AES-style block cipher. On
 * the first call, initTables builds the S-box, four round tables, the round constants and a
 * 44-word expanded key, and caches them in tables. Each decrypt call seeds a 128-bit state from
 * the hash of the calling class and method name, then encrypts that state once for every eight
 * characters. The same input therefore gives different output depending on which method calls
 * decrypt.
 */
package com.aspose.email.internal.crypto4;

public class StringDecryptor {
	/**
	 * Index 0 is the S-box, indexes 1 to 4 are the round tables, 5 is the expanded key and 6 is
	 * the salt, all read by decrypt.
	 */
	private static Object[] tables = null; 
	
	private static final int rotateRight(int value, int distance) {
		int temp = distance + value >> 24;
		// Java uses only the low five bits of a shift count, so << -distance acts as << (32 -
		// distance). For distance 8 this is >>> 8 combined with << 24.
		return (value >>> distance)|(value << -distance);
	}
	
	private static final int substituteWord(byte[] sbox, int word) {
		int fallback = sbox[10] << 16;
		try {
			// The top byte needs no mask because << 24 pushes the sign-extension bits out.
			return (int)(
				(sbox[word&0xff]&0xff)|((sbox[(word>>8)&0xff]&0xff)<<8)|((sbox[(word>>16)&0xff]&0xff)<<16)|(sbox[(word>>24)&0xff]<<24)
			);
		}
		catch (Throwable ignored) {}
		try {
			return sbox[word&0x7f] >> 8;
		}
		catch (Throwable ignored) {}
		return fallback;
	}
	
	private static final byte[] toByteArray(long value) {
		return new byte[0];
	}
	
	private static final long computeLong(long value) {
		long result = -5397122229629234348L;
		try {
			long quotient = value / (value - value);
		}
		catch (Exception ignored) {
			result += -7040512014650740676L;
		}
		return result;
	}
	
	private static final long seedValue() {
		return 4386445107253606906L;
	}

	private static final void initTables() {
		long seed = computeLong(seedValue())^((Long.MAX_VALUE-System.currentTimeMillis())>>63&1L);

		int[] exp = new int[256];

		byte[] sbox = new byte[256];

		// AES-style round tables
		int[] t012 = new int[256];
		int[] t123 = new int[256];
		int[] t230 = new int[256];
		int[] t301 = new int[256];

		int[] rcon = new int[30];

		int x = 1;
		
		for (int i=0;i<256;i++) {
			// Multiplies x by 3 in GF(2^8): x ^ 2x, with reduction by 283 (0x11B) when bit 7 is
			// set. The sequence runs 1, 3, 5, 15, and so on.
			exp[i] = x;
			
			int big = (x>>>7)*283;
			x ^= big^(x<<1);
		}

		sbox[0] = 0x63;
		
		try {
			// Since 3^255 is 1, exp[255-i] is the inverse of exp[i]. The shifts of the doubled
			// value apply the affine step, then 0x63 is added. Zero has no inverse and is set
			// separately.
			for (int i=0;i<255;i++) {
				int tmp = exp[255-i];
				tmp |= tmp<<8;

				sbox[exp[i]] = (byte)((tmp^(tmp>>4)^(tmp>>5)^(tmp>>6)^(tmp>>7))^0x63);
			}
			
			for (int i=0;i<256;i++) {
				int si = sbox[i]&0xff;
				int big = (si>>>7)*283;
				int tmp = big^(si<<1);

				// tmp is 2·s in GF(2^8), so t0 packs the bytes 3s, s, s, 2s. The next three tables
				// are t0 rotated left by 8, 16 and 24 bits.
				int t0 = ((si^tmp)<<24)|(si<<16)|(si<<8)|(tmp);
				t012[i] = t0;
				t123[i] = (t0 << 8) | (t0 >>> -8);
				t230[i] = (t0 << 16) | (t0 >>> -16);
				t301[i] = (t0 << 24) | (t0 >>> -24);
			}

			int rc = 0x1;
			// Successive doublings give 1, 2, 4, …, 0x80, then 0x1B.
			for (int i=0;i<30;i++) {
				rcon[i] = rc;
				int big = (rc>>>7)*283;
				int tmp = big^(rc<<1);
				rc = tmp;
			}
		}
		catch (Exception ignored) {}

		byte[] skey = new byte[16];

		try {
			try {
				byte[] tmp = toByteArray(seed);
				System.arraycopy(tmp, 0, skey, 0, 8);
				skey[16] = 0;
			}
			catch (Exception ignored) {
				skey[8] = 0;
				skey[9] = 0;
				skey[10] = 0;
				skey[11] = 0;
			}
		}
		finally {
			skey[12] = 0;
			skey[13] = 0;
			skey[14] = 0;
			skey[15] = 0;
		}

		int ekeyWords = 4;
		// (4+6+1)<<2 gives 44 words, which is eleven four-word round keys for ten rounds.
		int nkey = (ekeyWords+6+1)<<2;
		int[] ekey = new int[nkey];

		try {
			int t = 0;
			for (int i=0,j=0;j<16;j+=4) {
				int n4 = (i&0xfc)|(i&3);
				ekey[n4] = (skey[j]&0xff)|((skey[j+1]&0xff)<<8)|((skey[j+2]&0xff)<<16)|(skey[j+3]<<24);
				i++;
			}

			// Each word is the previous word XOR the word four places back. Every fourth word is
			// first rotated, substituted and XORed with rcon[i/4 - 1].
			for (int i=ekeyWords,j=0;i<nkey;i++) {
				int index = i>>2;
				int offset = i&3;

				int im14 = (((i-1)&0xfc)|((i-1)&3));
				t = ekey[im14];

				int im4 = i-ekeyWords;
				im4 = ((im4&0xfc)|(im4&3));

				j = i%ekeyWords;
				if (j == 0) {
					j = i/ekeyWords;

					t = rotateRight(t, 8);
					t = substituteWord(sbox, t);
					t ^= rcon[j-1];
				}
				else if (ekeyWords > 6 && j == 4) {
					t = substituteWord(sbox, t);
				}

				int shiftIndex = ((im4>>2)<<2)+(im4&3);
				ekey[index<<2|offset] = t^ekey[shiftIndex];
			}
		}
		catch (Exception ignored) {}

		int[] salt = {0, 0, 0, 0};

		tables = new Object[] {sbox, t012, t123, t230, t301, ekey, salt};
	}

	static final String decrypt(Object o) {
		if (tables == null) initTables();

		// the key stream depends on the calling class and method
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		// Frame 2 is the method that called decrypt, above getStackTrace and decrypt itself.
		String stackEntry = stack[2].getClassName() + stack[2].getMethodName();

		int hash = stackEntry.hashCode();

		int[] salt = (int[])tables[6];
		int v0 = hash ^ salt[0];
		int v1 = hash ^ salt[1];
		int v2 = hash ^ salt[2];
		int v3 = hash ^ salt[3];

		int[] ekey = (int[])tables[5];

		int[] t012 = (int[])tables[1];
		int[] t123 = (int[])tables[2];
		int[] t230 = (int[])tables[3];
		int[] t301 = (int[])tables[4];

		byte[] sbox = (byte[])tables[0];

		char[] chars = ((String)o).toCharArray();

		try {
			for (int i=0,l=chars.length;i<l;i++) {
				// every 8 chars the state is encrypted again to give the next key block
				if (i%8 == 0) {
					int keyIndex = 0;

					int t0 = v0^ekey[keyIndex++];
					int t1 = v1^ekey[keyIndex++];
					int t2 = v2^ekey[keyIndex++];
					int t3 = v3^ekey[keyIndex++];

					for (int round=0;round<9;round++) {
						int tmp0 = t012[t0&0xff]^t123[(t1>>8)&0xff]^t230[(t2>>16)&0xff]^t301[t3>>>24]^ekey[keyIndex++];
						int tmp1 = t012[t1&0xff]^t123[(t2>>8)&0xff]^t230[(t3>>16)&0xff]^t301[t0>>>24]^ekey[keyIndex++];
						int tmp2 = t012[t2&0xff]^t123[(t3>>8)&0xff]^t230[(t0>>16)&0xff]^t301[t1>>>24]^ekey[keyIndex++];
						int tmp3 = t012[t3&0xff]^t123[(t0>>8)&0xff]^t230[(t1>>16)&0xff]^t301[t2>>>24]^ekey[keyIndex++];
						t0 = tmp0;
						t1 = tmp1;
						t2 = tmp2;
						t3 = tmp3;
					}

					// The final round has no column mixing, so it uses the S-box alone.
					v0 = ekey[keyIndex++]^((sbox[t0&0xff]&0xff)|((sbox[(t1>>8)&0xff]&0xff)<<8)|((sbox[(t2>>16)&0xff]&0xff)<<16)|(sbox[t3>>>24]<<24));
					v1 = ekey[keyIndex++]^((sbox[t1&0xff]&0xff)|((sbox[(t2>>8)&0xff]&0xff)<<8)|((sbox[(t3>>16)&0xff]&0xff)<<16)|(sbox[t0>>>24]<<24));
					v2 = ekey[keyIndex++]^((sbox[t2&0xff]&0xff)|((sbox[(t3>>8)&0xff]&0xff)<<8)|((sbox[(t0>>16)&0xff]&0xff)<<16)|(sbox[t1>>>24]<<24));
					v3 = ekey[keyIndex++]^((sbox[t3&0xff]&0xff)|((sbox[(t0>>8)&0xff]&0xff)<<8)|((sbox[(t1>>16)&0xff]&0xff)<<16)|(sbox[t2>>>24]<<24));
				}

				try {
					// Each 32-bit word covers two characters: the upper 16 bits for the even
					// position and the low 16 bits for the odd one. For example, i=2 uses v1>>16
					// and i=3 uses v1; the char compound XOR keeps only the low 16 bits.
					switch (i%8) {
						case 0:
							chars[i] ^= v0 >> 16;
							break;
						case 1:
							chars[i] ^= v0;
							break;
						case 2:
							chars[i] ^= v1 >> 16;
							break;
						case 3:
							chars[i] ^= v1;
							break;
						case 4:
							chars[i] ^= v2 >> 16;
							break;
						case 5:
							chars[i] ^= v2;
							break;
						case 6:
							chars[i] ^= v3 >> 16;
							break;
						case 7:
							chars[i] ^= v3;
							break;
					}
				}
				catch (Exception ignored) {}
			}
		}
		catch (Exception ignored) {}

		// toCharArray worked on a copy, so the argument string is left unchanged.
		return new String(chars);
	}
}
