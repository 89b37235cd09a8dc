/*
 * Decodes a string by XORing each of its characters with a key stream from an AES-style block
 * cipher with a 128-bit key and ten rounds. The lookup tables and expanded round keys are built
 * once, on the first decode call, and kept in the static tables array. Each call then seeds the
 * cipher state from the hash of its caller's class and method name, so the same input gives
 * different output in different methods. Each encrypted block feeds back as the next input, and
 * every block covers eight characters.
 */
package com.aspose.email.internal.crypto2;

/**
 * Decrypts obfuscated string constants. The key stream depends on the
 * class and method that call {@link #decode(Object)}.
 */
public class StringDecoder {
	/**
	 * Holds the seven arrays listed above initTables, in that order; it stays null until decode
	 * first calls initTables.
	 */
	private static Object[] tables;
	
	/**
	 * Java masks shift counts to five bits, so value << -n is value << (32 - n); for n = 8 this is
	 * a left shift by 24.
	 */
	private static final int rotateRight(int value, int n) {
		return (value >>> n) | (value << -n);
	}

	/**
	 * The top byte is not masked because shifting the sign-extended int left by 24 drops every bit
	 * above the low eight.
	 */
	private static final int substituteWord(byte[] sbox, int word) {
		return (sbox[word & 0xff] & 0xFF) 
			| (sbox[(word >> 8) & 0xff] & 0xFF) << 8
			| (sbox[(word >> 16) & 0xff] & 0xFF) << 16
			| (sbox[(word >> 24) & 0xff]) << 24;
	}
	
	/**
	 * The argument is ignored and the array always has length zero.
	 */
	private static final byte[] emptyBytes(long num) {
		return new byte[] {};
	}
	
	/**
	 * The result never depends on seed, because the catch adjustment is always applied.
	 */
	private static final long mixLong(long seed) {
		long result = 2419985882299496575L;
		try {
			// seed - seed is zero, so the division always throws
			long quotient = seed / (seed - seed);
		} catch (Exception e) {
			result += -4107811429855604332L;
		}
		return result;
	}
	
	private static final long getSeed() {
		return 6593615350668980858L;
	}
	
	/*
	  0: sbox
	  1: t0
	  2: t1
	  3: t2
	  4: t3
	  5: roundKeys
	  6: baseKey
	*/
	private static final void initTables() {
		int KEY_WORDS = 4;
		// Four key words give ten rounds, so the schedule needs (10 + 1) * 4 = 44 words.
		int rounds = KEY_WORDS + 6; // number of rounds
		int[] roundKeys = new int[(rounds + 1) * 4];
		int KEY_BYTES = KEY_WORDS * 4;
		int prime = 0x11B;
		int[] t, aLogs = new int[256]; 
		int i, sx, d;
		int[] t0, t1, t2, t3;
		int[] rcon = new int[30];
		long limit = Long.MAX_VALUE;
		long timeValue = mixLong(getSeed());
		byte[] sbox = new byte[256], ba;
		d = 1;

		// Each step multiplies d by 3 in GF(2^8), and XOR with 0x11B clears bit 8, so the table
		// fills with successive powers: 1, 3, 5, 15, and so on.
		for (i = 0; i < 256; i++) {
			t = aLogs;
			t[i] = d;
			d = (d ^ (d << 1) ^ ((d >>> 7) * prime));
		}

		// Zero has no logarithm, so its entry is set directly.
		sbox[0] = 0x63;

		for (i = 0; i < 255; i++) {
			// aLogs[255 - i] is the field inverse of aLogs[i], since the powers of 3 repeat every
			// 255 steps. Doubling the value into 16 bits makes each shift act as an 8-bit rotation
			// in the affine step.
			d = aLogs[255 - i];
			d |= d << 8;
			sx = d ^ (d >> 4) ^ (d >> 5) ^ (d >> 6) ^ (d >> 7) ^ 0x63;
			sbox[aLogs[i]] = (byte) sx;
		}
		t0 = new int[256];
		t1 = new int[256];
		t2 = new int[256];
		t3 = new int[256];
		
		for (i = 0; i < 256; i++) {
			sx = (sbox[i] & 0xff);
			d = (sx << 1) ^ ((sx >>> 7) * prime);
			// The low byte holds 2s, the next two bytes hold s, and the top byte holds 3s.
			t0[i] = d = ((sx ^ d) << 24 ^ sx << 16 ^ sx << 8 ^ d) & ~0; 
			// A shift of >>> -8 is >>> 24, so t1 to t3 are t0 rotated left by 8, 16 and 24 bits.
			t1[i] = (d << 8) | (d >>> -8);
			t2[i] = (d << 16) | (d >>> -16);
			t3[i] = (d << 24) | (d >>> -24);
		}
	
		d = 1;
	
		// This gives the doubling sequence 1, 2, 4, ..., 0x80, 0x1B, 0x36.
		for (i = 0; i < rcon.length; i++) {
			rcon[i] = d;
			d = (d << 1) ^ ((d >>> 7) * prime);
		}
		
		ba = new byte[16];
		
		try {
			System.arraycopy(emptyBytes(timeValue ^ (limit - System.currentTimeMillis()) >> 63 & 1L), 0, ba, 0, 8);
			ba[16] = 0x7A;
		} catch (Exception e) {
			// copying from the empty array always fails, so these bytes are always set
			ba[8] = 0x00;
			ba[9] = 0x00;
			ba[10] = 0x00;
			ba[11] = 0x00;
		} finally {
			ba[12] = 0x00;
			ba[13] = 0x00;
			ba[14] = 0x00;
			ba[15] = 0x00;
		}

		int i0 = 0, o = 0;

		// while not enough round key material calculated
		for (; (i0 < (rounds + 1) << 2) && o + 3 < KEY_BYTES; i0++, o += 4) {
			// Bytes are packed little-endian; for example, 01 02 03 04 becomes 0x04030201. The
			// loop stops after four words because o + 3 must stay below 16.
			roundKeys[i0] = ((ba[o] & 0xff) << 0) 
					| ((ba[o + 1] & 0xff) << 8)
					| ((ba[o + 2] & 0xff) << 16)
					| ((ba[o + 3] & 0xff) << 24);
		}
		
		// calculate additional round keys
		for (i = KEY_WORDS; i < (rounds + 1) << 2; i++) {
			// The index reduces to i - 1; for i = 5 it is 4 + 1 - 1 = 4.
			d = roundKeys[((i - 1 + 1) >> 2) * 4 + ((i - 1 + 1) & 3) - 1];
	
			// if first word of a set
			if ((i % KEY_WORDS) == 0) {
				// On a little-endian word, rotating right by 8 rotates the bytes. For i = 4 this
				// uses rcon[0] = 1.
				d = substituteWord(sbox, rotateRight(d, 8)) ^ rcon[(i / KEY_WORDS) - 1];
			} 
	
			// if a 256-bit key and fourth word of a set
			else if (KEY_WORDS > 6 && (i % KEY_WORDS) == 4) {
				d = substituteWord(sbox, d);
			}
	
			// xor with word KEY_WORDS earlier, which is 
			//  simply in[i-KEY_WORDS] in an int[]
			roundKeys[((i + 1) >> 2) * 4 + ((i + 1) & 3) - 1] = roundKeys[((i - KEY_WORDS + 1) >> 2) * 4
				+ ((i - KEY_WORDS + 1) & 3) - 1] ^ d;
		}
		
		int[] baseKey = new int[] { 0x00000000, 0x00000000, 0x00000000, 0x00000000 };
		tables = new Object[] { sbox, t0, t1, t2, t3, roundKeys, baseKey };
	}
	
	static final String decode(Object obj) {
		// Before the first call, tables is null and is filled here.
		if(tables == null)
			initTables();
		
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		// Index 0 is getStackTrace and index 1 is decode itself, so index 2 is expected to be the
		// caller.
		int keyseed = (elements[2].getClassName() + elements[2].getMethodName()).hashCode();
		
		int k0 = keyseed ^ ((int[])tables[6])[0];
		int k1 = keyseed ^ ((int[])tables[6])[1];
		int k2 = keyseed ^ ((int[])tables[6])[2];
		int k3 = keyseed ^ ((int[])tables[6])[3];
		
		int[] roundKeys = (int[]) tables[5];
		int[] t0 = (int[]) tables[1];
		int[] t1 = (int[]) tables[2];
		int[] t2 = (int[]) tables[3];
		int[] t3 = (int[]) tables[4];
		byte[] sbox = (byte[]) tables[0];
		
		// A null or non-String argument throws here.
		char[] result = ((String)obj).toCharArray();
		for(int i = 0, n = result.length; i < n; i++) {
			// The state is re-encrypted every eight characters, and its previous output becomes
			// its next input.
			if((i % 8) == 0) {
				int a0, a1, a2, a3,
					  b0, b1, b2, b3,
						o, k;
				
				/* xor with first round key */
				a0 = k0 ^ roundKeys[0];
				a1 = k1 ^ roundKeys[1];
				a2 = k2 ^ roundKeys[2];
				a3 = k3 ^ roundKeys[3];
				// Each pass does two rounds, so four passes cover rounds 1 to 8 and leave o at 36.
				for(o = 4; o < 9 << 2;) {
					/* matrix multiply, lookup and add round key */
					b0 = t0[a0 & 0xff] ^ t1[(a1 >> 8) & 0xff] ^ t2[(a2 >> 16) & 0xff] ^ t3[(a3 >>> 24)] ^ roundKeys[o + 0];
					b1 = t0[a1 & 0xff] ^ t1[(a2 >> 8) & 0xff] ^ t2[(a3 >> 16) & 0xff] ^ t3[(a0 >>> 24)] ^ roundKeys[o + 1];
					b2 = t0[a2 & 0xff] ^ t1[(a3 >> 8) & 0xff] ^ t2[(a0 >> 16) & 0xff] ^ t3[(a1 >>> 24)] ^ roundKeys[o + 2];
					b3 = t0[a3 & 0xff] ^ t1[(a0 >> 8) & 0xff] ^ t2[(a1 >> 16) & 0xff] ^ t3[(a2 >>> 24)] ^ roundKeys[o + 3];
					o += 4;
		
					/* matrix multiply, lookup and add round key */
					a0 = t0[b0 & 0xff] ^ t1[(b1 >> 8) & 0xff] ^ t2[(b2 >> 16) & 0xff] ^ t3[(b3 >>> 24)] ^ roundKeys[o + 0];
					a1 = t0[b1 & 0xff] ^ t1[(b2 >> 8) & 0xff] ^ t2[(b3 >> 16) & 0xff] ^ t3[(b0 >>> 24)] ^ roundKeys[o + 1];
					a2 = t0[b2 & 0xff] ^ t1[(b3 >> 8) & 0xff] ^ t2[(b0 >> 16) & 0xff] ^ t3[(b1 >>> 24)] ^ roundKeys[o + 2];
					a3 = t0[b3 & 0xff] ^ t1[(b0 >> 8) & 0xff] ^ t2[(b1 >> 16) & 0xff] ^ t3[(b2 >>> 24)] ^ roundKeys[o + 3];
					o += 4;
				}
		
				k = o;
				/* final matrix multiply, lookup, add round key, and pack */
				b0 = t0[a0 & 0xff] ^ t1[(a1 >> 8) & 0xff] ^ t2[(a2 >> 16) & 0xff] ^ t3[(a3 >>> 24)] ^ roundKeys[k + 0];
				b1 = t0[a1 & 0xff] ^ t1[(a2 >> 8) & 0xff] ^ t2[(a3 >> 16) & 0xff] ^ t3[(a0 >>> 24)] ^ roundKeys[k + 1];
				b2 = t0[a2 & 0xff] ^ t1[(a3 >> 8) & 0xff] ^ t2[(a0 >> 16) & 0xff] ^ t3[(a1 >>> 24)] ^ roundKeys[k + 2];
				b3 = t0[a3 & 0xff] ^ t1[(a0 >> 8) & 0xff] ^ t2[(a1 >> 16) & 0xff] ^ t3[(a2 >>> 24)] ^ roundKeys[k + 3];
				o += 4;

				// The last round, at words 40 to 43, uses the S-box without the T-tables.
				k0 = (sbox[b0 & 0xff] & 0xFF) 
						^ (sbox[(b1 >> 8) & 0xff] & 0xFF) << 8
						^ (sbox[(b2 >> 16) & 0xff] & 0xFF) << 16
						^ (sbox[(b3 >>> 24)]) << 24
						^ roundKeys[o + 0];
				k1 = (sbox[b1 & 0xff] & 0xFF) 
						^ (sbox[(b2 >> 8) & 0xff] & 0xFF) << 8
						^ (sbox[(b3 >> 16) & 0xff] & 0xFF) << 16
						^ (sbox[(b0 >>> 24)]) << 24
						^ roundKeys[o + 1];
				k2 = (sbox[b2 & 0xff] & 0xFF) 
						^ (sbox[(b3 >> 8) & 0xff] & 0xFF) << 8
						^ (sbox[(b0 >> 16) & 0xff] & 0xFF) << 16
						^ (sbox[(b1 >>> 24)]) << 24
						^ roundKeys[o + 2];
				k3 = (sbox[b3 & 0xff] & 0xFF) 
						^ (sbox[(b0 >> 8) & 0xff] & 0xFF) << 8
						^ (sbox[(b1 >> 16) & 0xff] & 0xFF) << 16
						^ (sbox[(b2 >>> 24)]) << 24
						^ roundKeys[o + 3];
			}
			
			// Each word gives two characters. Even positions take the high 16 bits and odd
			// positions take the low 16, because the char cast keeps only those bits; at i = 9,
			// for example, the low half of k0 is used.
			switch(i % 8) {
				case 0: result[i] = (char) ((k0 >> 16) ^ result[i]); break;
				case 1: result[i] = (char) (k0 ^ result[i]); break;
				case 2: result[i] = (char) ((k1 >> 16) ^ result[i]); break;
				case 3: result[i] = (char) (k1 ^ result[i]); break;
				case 4: result[i] = (char) ((k2 >> 16) ^ result[i]); break;
				case 5: result[i] = (char) (k2 ^ result[i]); break;
				case 6: result[i] = (char) ((k3 >> 16) ^ result[i]); break;
				case 7: result[i] = (char) (k3 ^ result[i]); break;
			}
		} // end for
		
		// XOR undoes itself, so decoding a result again from the same caller method returns the
		// input.
		return new String(result);
	}
}
