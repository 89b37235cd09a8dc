/*
 * Turns a string of scrambled characters back into text, or the reverse, by XORing each 16-bit
 * character with a key stream from a table-driven AES-128 encryption. initTables builds everything
 * once into the static tables array: the S-box, four round tables, the 44-word expanded key and
 * four starting words. decrypt builds the tables on its first call and starts the state from the
 * hash of the calling class and method name. It re-encrypts the state every eight characters and
 * XORs one 16-bit half of it into each character, so the same call both hides and restores text.
 * rotateRight, subWord and the key-byte helpers serve only the key expansion.
 */
package com.aspose.email.internal.crypto2;

public class StringDecoder
{
    /**
     * Filled once by initTables in a fixed order that decrypt casts back by index: 0 the S-box, 1
     * to 4 the round tables, 5 the expanded key, 6 the four starting words; null until the first
     * decrypt.
     */
    private static Object[] tables;

	/**
	 * Returns val rotated right by r bits; Java masks shift counts to five bits, so val << -r is
	 * val << (32 - r), and for r = 8 the word 0x11223344 becomes 0x44112233.
	 */
	private static final int rotateRight(int val, int r){
		int val1 = 0;
		int val2 = 0;
		int val3 = ((val2 += val) + (val1 = r) >> 24);
		int val4 = 1;
		for(int j = 0; j < 1 && val3 == 0; j++){
			Object tmp = null;
			for(int i = 0; i < 1 && val3 == 0; i++){
				val2 += val3;
				if(val4 == 0)
					break;
			}
			if(val4 == 0)
				break;
		}
		if(val4 == 0)
			return val2;
		val = (val >>> r | val << -r);
		return val;
	}

	/**
	 * Passes each of the four bytes of val through sbox in place, so byte n of the result is
	 * sbox[byte n of val]; the top byte needs no & 255 because its sign bits fall off in << 24.
	 */
	private static final int subWord(byte[] sbox, int val){
		int ret = 0;
		boolean good = true;
		ret = ((sbox[(val >> 24) & 255] << 24) | ((sbox[(val >> 16) & 255] & 255) << 16) | ((sbox[(val >> 8) & 255] & 255) << 8) | (sbox[val & 255] & 255));
		if(!good)
			val = sbox[(val >> 8) & 127];
		else
			val = (sbox[(val >> 24) & 255] << 24) | ((sbox[(val >> 16) & 255] & 255) << 16) | ((sbox[(val >> 8) & 255] & 255) << 8) | (sbox[val & 255] & 255);
		return val;
	}

	private static final byte[] emptyBytes(long isZero){
		return new byte[]{};
	}

	/**
	 * The caught ArithmeticException adds the second constant, so the result is the sum of the two
	 * constants whatever val is.
	 */
	private static final long mixLong(long val){
		long val1 = val;
		long val2 = -5465104473291865204L;
		long val3 = (val2 + val1 >> 24);
		try{
			// always divides by zero
			long val4 = val / (val - val1);
		}catch(Exception e){
			val2 += -6733276273783806463L;
		}
		return val2;
	}

	private static final long seed()
	{
		return 9132464883647646677L;
	}

	/**
	 * Builds every table from the code alone and publishes them in tables as the last step;
	 * decrypt calls it while tables is null.
	 */
	private static final void initTables()
	{
		int[] alog = new int[256];
		int i = 0, j = 0, value = 1;
        
		// alog[i] is 3 to the power i in GF(2^8): j doubles value, XORing 283 when bit 7 is set so
		// the ninth bit is cleared, and value ^= j adds value to its double; from 1 the table runs
		// 1, 3, 5, 15, 17, and so on.
		for (i = 0; i < 256; i++) {
            alog[i] = value;
            j = (value << 1) ^ ((value >>> 7) * 283);
            value ^= j;
        }

        byte[] sbox = new byte[256];
        sbox[0] = 0x63;

        int a1, a2, a3, a4;
        // Each non-zero x is alog[k] for one k in 0..254, and alog[255 - k] is its inverse, so
        // each entry is the affine map of the inverse (the byte XORed with four rotations of
        // itself, then 0x63); value = j | (j << 8) makes the right shifts act as 8-bit rotations,
        // and zero has no inverse, hence sbox[0] is set before the loop.
        for (int k = 0; k < 0xFF; ++k) {
            j = alog[0xFF - k];
            value = j | (j << 8);
            sbox[alog[k]] = (byte) (value ^ (value >> 4) ^ (value >> 5) ^ (value >> 6) ^ (value >> 7) ^ 0x63);
        }
        
        int[] e0 = new int[256];
        int[] e1 = new int[256];
        int[] e2 = new int[256];
        int[] e3 = new int[256];

        // Each e0 entry packs an S-box output s as (3s << 24) ^ (s << 16) ^ (s << 8) ^ 2s, with a2
        // = 2s and a3 = 3s in GF(2^8); e1, e2 and e3 hold the same word rotated left by 8, 16 and
        // 24 bits (x >>> -8 is x >>> 24), so a round needs four lookups per column.
        for (i = 0; i < 256; i++) {
            a1 = sbox[i] & 0xff;
            a2 = (a1 << 1) ^ ((a1 >>> 7) * 283);
            a3 = a2 ^ a1;
            a4 = (a1 << 16) ^ (a1 << 8);
            a1 = ((a3 << 24) ^ a4 ^ a2) & 0xffffffff;
            e0[i] = a1;
            e1[i] = (a1 << 8) | (a1 >>> -8);
            e2[i] = (a1 << 16) | (a1 >>> -16);
            e3[i] = (a1 << 24) | (a1 >>> -24);
        }

		// Four key words and ten rounds (AES-128), so the expanded key holds (10 + 1) * 4 = 44
		// words.
		int nk = 4;
		int rkc = 30 - (nk - 4);
		int nr = nk + 6;
		int r = 1, b = 0;
		int[] rcon = new int[rkc];

		// rcon runs 1, 2, 4, up to 0x80, then 0x1b, 0x36, by doubling in GF(2^8); key expansion
		// reads only rcon[0] to rcon[9], for words 4, 8, up to 40.
		for(i = 0; i < rkc; i++){
			rcon[i] = r;
			b = (r >>> 7) * 283;
			r = (r << 1) ^ b;
		}
		byte[] keyBytes = new byte[nk * 4];
		// Only bytes 8 to 15 are assigned, in the catch and finally blocks below.
		try{
			long it = mixLong(seed());
			long ct = System.currentTimeMillis();
			long isZero = it ^ (Long.MAX_VALUE - ct >> 63 & 1L);
			// emptyBytes yields no bytes, so this copy always fails and the fallback bytes are used
			System.arraycopy(emptyBytes(isZero), 0, keyBytes, 0, 8);
			keyBytes[16] = -43;
		}catch(Exception e){
			keyBytes[8] = 126;
			keyBytes[9] = -67;
			keyBytes[10] = 8;
			keyBytes[11] = 109;
		}finally{
			keyBytes[12] = 1;
			keyBytes[13] = -116;
			keyBytes[14] = 11;
			keyBytes[15] = -43;
		}
		int[] key = new int[(nr + 1) * 4];
		// Packs the 16 key bytes into words 0 to 3, lowest byte first; because + binds tighter
		// than &, the index is ((i >> 2) * 4 + i) & 3, which equals i for i = 0 to 3, and j steps
		// by 4 inside the body.
		for(i = 0, j = 0; 	j < nk * 4; i++){
			key[(i >> 2) * 4 + i & 3] = (keyBytes[j] & 0xff) |
					((keyBytes[j + 1] & 0xff) << 8) |
					((keyBytes[j + 2] & 0xff) << 16) |
					((keyBytes[j + 3] << 24));j += 4;
		}

		// Expands words 4 to 43, with r first holding the limit 44 and then the word being built:
		// each word is the previous word XOR the word nk places back, and every fourth word first
		// goes through rotate, substitute and round constant, so key[4] =
		// subWord(rotateRight(key[3], 8)) ^ rcon[0] ^ key[0].
		for(i = nk, j = (r = (nr + 1) * 4); 
				i < j; i++) {
			// The index (i - 1 >> 2) * 4 + (i - 1 & 3) is just i - 1, split into row and column.
			r = key[(i - 1 >> 2) * 4 + (i - 1 & 3)];
			if (i % nk == 0) {
				// With bytes packed lowest first, rotating right by 8 moves byte 0 to the top,
				// which is the RotWord step of the key schedule.
				r = (rotateRight(r, 8));
				r = (subWord(sbox, r));
				r ^= rcon[(i / nk) - 1];
				
			}else {
				if ((nk > 6) && (i % nk) == 4) {
					r = (subWord(sbox, r));
				}
			}
			key[(i >> 2) * 4 + (i & 3)] = r ^ key[(i - nk >> 2) * 4 + (i - nk & 3)];
		}
		
		// Fixed starting words; decrypt XORs each with the caller hash to form the first state.
		int[] ivkey = new int[4];
		ivkey[0] = (r = 878694223);
		ivkey[1] = (r = -1033590619);
		ivkey[2] = (r = 1449666955);
		ivkey[3] = (r = -1597696833);

		tables = new Object[] {sbox, e0, e1, e2, e3, key, ivkey};
	}

	/**
	 * Returns obj, which must be a String or a ClassCastException is thrown before the try, with
	 * each character XORed by the key stream; since XOR undoes itself, running the result through
	 * again from the same calling method gives back the input, and an empty string comes back
	 * empty.
	 */
	static final String decrypt(Object obj)
	{
		if (tables == null)
			initTables();
		// the key stream depends on the calling class and method
		StackTraceElement[] st = Thread.currentThread().getStackTrace();
		// Index 0 is getStackTrace and 1 is this method, so 2 is the caller as the JVM usually
		// lays out the stack; through decode that frame is decode itself, so every string passed
		// that way shares one key stream.
		StackTraceElement caller = st[2];				
		// The line number is not part of the hash, so all calls from one method share the stream.
		int condensed = (caller.getClassName() + caller.getMethodName()).hashCode();
		int[] ivkey = (int[]) tables[6];
		int a0 = condensed ^ ivkey[0];
		int a1 = condensed ^ ivkey[1];
		int a2 = condensed ^ ivkey[2];
		int a3 = condensed ^ ivkey[3];

		int[] rk = (int[]) tables[5];
		int t0 = 0, t1 = 0, t2 = 0, t3 = 0;
		int r, b;

		int[] expTable1 = (int[]) tables[1];
		int[] expTable2 = (int[]) tables[2];
		int[] expTable3 = (int[]) tables[3];
		int[] expTable4 = (int[]) tables[4];
		byte[] sBox = (byte[]) tables[0];
		char[] data = ((String) obj).toCharArray();
		try
		{
			for (int i = 0, size = data.length; i < size; i++) {

				// every 8 chars the state is encrypted once more to produce new key stream
				if(i % 8 == 0){
					t0 = 0;
					t1 = 0;
					t2 = 0;
					t3 = 0;

					// Starts an AES-128 encryption of a0..a3 in place with the XOR of key words 0
					// to 3; the output replaces the state, so each eight-character block uses the
					// encryption of the previous block.
					a0 = a0 ^ rk[0 + 0];
					a1 = a1 ^ rk[0 + 1];
					a2 = a2 ^ rk[0 + 2];
					a3 = a3 ^ rk[0 + 3];
					// The loop does two rounds per pass, entering with r = 1, 3, 5, 7 and leaving
					// r = 9; round r uses key words r * 4 to r * 4 + 3.
					r = 1;

					while(r < 9){
						b = a0 & 0xff;
						// Each output word takes byte 0 of its own column, byte 1 of the next,
						// byte 2 of the one after and byte 3 of the last, joining ShiftRows to the
						// table lookup for SubBytes and MixColumns.
						t0 = expTable1[b];
						b = a1 >> 8 & 0xff;
						t0 ^= expTable2[b];
						b = a2 >> 16 & 0xff;
						t0 ^= expTable3[b];
						b = a3 >>> 24;
						t0 ^= expTable4[b];
						t0 ^= rk[r * 4 + 0];
						b = a1 & 0xff;
						t1 = expTable1[b];
						b = a2 >> 8 & 0xff;
						t1 ^= expTable2[b];
						b = a3 >> 16 & 0xff;
						t1 ^= expTable3[b];
						b = a0 >>> 24;
						t1 ^= expTable4[b];
						t1 ^= rk[r * 4 + 1];
						b = a2 & 0xff;
						t2 = expTable1[b];
						b = a3 >> 8 & 0xff;
						t2 ^= expTable2[b];
						b = a0 >> 16 & 0xff;
						t2 ^= expTable3[b];
						b = a1 >>> 24;
						t2 ^= expTable4[b];
						t2 ^= rk[r * 4 + 2];
						b = a3 & 0xff;
						t3 = expTable1[b];
						b = a0 >> 8 & 0xff;
						t3 ^= expTable2[b];
						b = a1 >> 16 & 0xff;
						t3 ^= expTable3[b];
						b = a2 >>> 24;
						t3 ^= expTable4[b];
						// The r++ here moves to the next round key before the second half of the
						// pass writes back into a0..a3.
						t3 ^= rk[r++ * 4 + 3];
						b = t0 & 0xff;
						a0 = expTable1[b];
						b = t1 >> 8 & 0xff;
						a0 ^= expTable2[b];
						b = t2 >> 16 & 0xff;
						a0 ^= expTable3[b];
						b = t3 >>> 24;
						a0 ^= expTable4[b];
						a0 ^= rk[r * 4 + 0];
						b = t1 & 0xff;
						a1 = expTable1[b];
						b = t2 >> 8 & 0xff;
						a1 ^= expTable2[b];
						b = t3 >> 16 & 0xff;
						a1 ^= expTable3[b];
						b = t0 >>> 24;
						a1 ^= expTable4[b];
						a1 ^= rk[r * 4 + 1];
						b = t2 & 0xff;
						a2 = expTable1[b];
						b = t3 >> 8 & 0xff;
						a2 ^= expTable2[b];
						b = t0 >> 16 & 0xff;
						a2 ^= expTable3[b];
						b = t1 >>> 24;
						a2 ^= expTable4[b];
						a2 ^= rk[r * 4 + 2];
						b = t3 & 0xff;
						a3 = expTable1[b];
						b = t0 >> 8 & 0xff;
						a3 ^= expTable2[b];
						b = t1 >> 16 & 0xff;
						a3 ^= expTable3[b];
						b = t2 >>> 24;
						a3 ^= expTable4[b];
						a3 ^= rk[r++ * 4 + 3];
					}
					// Round 9, with key words 36 to 39, into t0..t3.
					b = a0 & 0xff;
					t0 = expTable1[b];
					b = a1 >> 8 & 0xff;
					t0 ^= expTable2[b];
					b = a2 >> 16 & 0xff;
					t0 ^= expTable3[b];
					b = a3 >>> 24;
					t0 ^= expTable4[b];
					t0 ^= rk[r * 4 + 0];
					b = a1 & 0xff;
					t1 = expTable1[b];
					b = a2 >> 8 & 0xff;
					t1 ^= expTable2[b];
					b = a3 >> 16 & 0xff;
					t1 ^= expTable3[b];
					b = a0 >>> 24;
					t1 ^= expTable4[b];
					t1 ^= rk[r * 4 + 1];
					b = a2 & 0xff;
					t2 = expTable1[b];
					b = a3 >> 8 & 0xff;
					t2 ^= expTable2[b];
					b = a0 >> 16 & 0xff;
					t2 ^= expTable3[b];
					b = a1 >>> 24;
					t2 ^= expTable4[b];
					t2 ^= rk[r * 4 + 2];
					b = a3 & 0xff;
					t3 = expTable1[b];
					b = a0 >> 8 & 0xff;
					t3 ^= expTable2[b];
					b = a1 >> 16 & 0xff;
					t3 ^= expTable3[b];
					b = a2 >>> 24;
					t3 ^= expTable4[b];
					t3 ^= rk[r++ * 4 + 3];
					// The last round has no MixColumns, so it takes plain S-box bytes instead of
					// the tables and XORs key words 40 to 43.
					b = t0 & 0xff;
					a0 = sBox[b] & 0xff;
					b = t1 >> 8 & 0xff;
					a0 ^= (sBox[b] & 0xff) << 8;
					b = t2 >> 16 & 0xff;
					a0 ^= (sBox[b] & 0xff) << 16;
					b = t3 >>> 24;
					a0 ^= sBox[b] << 24;
					a0 ^= rk[r * 4 + 0];
					b = t1 & 0xff;
					a1 = sBox[b] & 0xff;
					b = t2 >> 8 & 0xff;
					a1 ^= (sBox[b] & 0xff) << 8;
					b = t3 >> 16 & 0xff;
					a1 ^= (sBox[b] & 0xff) << 16;
					b = t0 >>> 24;
					a1 ^= sBox[b] << 24;
					a1 ^= rk[r * 4 + 1];
					b = t2 & 0xff;
					a2 = sBox[b] & 0xff;
					b = t3 >> 8 & 0xff;
					a2 ^= (sBox[b] & 0xff) << 8;
					b = t0 >> 16 & 0xff;
					a2 ^= (sBox[b] & 0xff) << 16;
					b = t1 >>> 24;
					a2 ^= sBox[b] << 24;
					a2 ^= rk[r * 4 + 2];
					b = t3 & 0xff;
					a3 = sBox[b] & 0xff;
					b = t0 >> 8 & 0xff;
					a3 ^= (sBox[b] & 0xff) << 8;
					b = t1 >> 16 & 0xff;
					a3 ^= (sBox[b] & 0xff) << 16;
					b = t2 >>> 24;
					a3 ^= sBox[b] << 24;
					a3 ^= rk[r++ * 4 + 3];
				}

				// Each state word yields two characters: its high 16 bits for the even position
				// and its low 16 bits for the odd one, and the compound ^= keeps only the low 16
				// bits; for a0 = 0x12345678, characters 0 and 1 are XORed with 0x1234 and 0x5678.
				switch(i % 8){
				case 0:
					data[i] ^= a0 >> 16;
					break;
				case 1:
					data[i] ^= a0;
					break;
				case 2:
					data[i] ^= a1 >> 16;
					break;
				case 3:
					data[i] ^= a1;
					break;
				case 4:
					data[i] ^= a2 >> 16;
					break;
				case 5:
					data[i] ^= a2;
					break;
				case 6:
					data[i] ^= a3 >> 16;
					break;
				case 7:
					data[i] ^= a3;
					break;
				}

			}
		}
		catch(Exception ex){}

		// Same length as the input; each character is changed on its own.
		return new String(data);
	}

	// another name for decrypt
	static String decode(String text) {
		return decrypt(text);
	}
}
