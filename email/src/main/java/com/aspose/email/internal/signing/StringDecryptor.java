/*
 * Turns a String into another by XOR with a key stream from a table-driven AES-128 encryption,
 * seeded by the hash of the calling class and method names. initTables runs on first use and fills
 * the shared tables array with the S-box, four T-tables, the expanded round keys and four seed
 * words. decryptString encrypts the seed block again for every eight characters, in
 * output-feedback fashion. Because the seed depends on the caller, the same input gives different
 * output when called from different methods.
 */
package com.aspose.email.internal.signing;

public class StringDecryptor {
    private static Object[] tables;

    /**
     * Java masks shift counts to five bits, so -shift acts as 32 - shift; with shift 8 the word
     * rotates right by one byte.
     */
    private static final int rotateRight(int val, int shift) {
	return val >>> shift | val << -shift;
    }

    /**
     * Each of the four bytes goes through the S-box. The top byte needs no mask because the shift
     * by 24 discards its sign-extended bits.
     */
    private static final int subWord(byte[] Sbox, int word) {
	return (Sbox[word & 0xFF] & 0xFF) | (Sbox[(word >> 8) & 0xFF] & 0xFF) << 8
		| (Sbox[(word >> 16) & 0xFF] & 0xFF) << 16 | (Sbox[(word >> 24) & 0xFF] << 24);
    }

    private static final byte[] emptyBytes(long x) {
	return new byte[] {};
    }

    private static final long computeLong(long y) {
	long result = 1302458759707343871L;
	try {
	    // always divides by zero
	    long quotient = y / (y - y);
	} catch (Exception e) {
	    result += 2937577063163114735L;
	}
	return result;
    }

    private static final long constantLong() {
	return -744724588974445262L;
    }

    private static final void initTables() {
	int[] pow = new int[0x100];
	byte[] Sbox = new byte[0x100];
	int[] T0 = new int[0x100];
	int[] T1 = new int[0x100];
	int[] T2 = new int[0x100];
	int[] T3 = new int[0x100];
	int[] Rcon = new int[0x1E];
	long limit = Long.MAX_VALUE;
	{
	    // Fills pow with successive powers of 3 in GF(2^8): x ^ xtime(x) multiplies by 3, and
	    // 0x11B reduces any overflow.
	    int x = 1;
	    for (int v = 0; v < 0x100; ++v) {
		pow[v] = x;
		x ^= x << 1 ^ (x >>> 7) * 0x11B;
	    }
	}
	// Zero has no multiplicative inverse, so its entry is set directly; the loop covers the 255
	// nonzero bytes, where pow[255 - j] is the inverse of pow[j].
	Sbox[0] = 0x63;
	for (int j = 0; j < 0xFF; ++j) {
	    int s = pow[255 - j];
	    s |= (s << 8);
	    s ^= (s >> 4) ^ (s >> 5) ^ (s >> 6) ^ (s >> 7) ^ 0x63;

	    Sbox[pow[j]] = (byte) s;
	}
	for (int j = 0; j < 0x100; ++j) {
	    // x is 2·s in GF(2^8), so t packs 3·s, s, s and 2·s from the high byte down; T1 to T3 are
	    // byte rotations of T0, one for each column position.
	    int s = ((Sbox[j]) & 0xFF), x = s << 1 ^ ((s >>> 7) * 0x011B);
	    int t = ((s ^ x) << 24) ^ (s << 16) ^ (s << 8) ^ x;
	    T0[j] = t;
	    T1[j] = (t << 8) | (t >>> 24);
	    T2[j] = (t << 16) | (t >>> 16);
	    T3[j] = (t << 24) | (t >>> 8);
	}
	{
	    int v = 1;
	    // Rcon holds powers of 2 in GF(2^8); key expansion for 10 rounds reads only the first ten
	    // entries.
	    for (int j = 0; j < 0x1E; ++j) {
		Rcon[j] = v;
		v = v << 1 ^ (v >>> 7) * 0x011B;
	    }
	}
	byte[] myKey = new byte[16];
	try {
	    try {
		System.arraycopy(emptyBytes(computeLong(constantLong()) ^ limit - System.currentTimeMillis() >> 63 & 1L),
			0, myKey, 0, 8);
		myKey[16] = 50;
	    } catch (Exception eee) {
		myKey[8] = 0;
		myKey[9] = 0;
		myKey[10] = 0;
		myKey[11] = 0;
	    }
	} finally {
	    myKey[12] = 0;
	    myKey[13] = 0;
	    myKey[14] = 0;
	    myKey[15] = 0;
	}
	int Nk = 4;
	int rounds = Nk + 6;
	// Nk is 4 words, which gives 10 rounds and 44 round-key words; the index (i >> 2) * 4 + (i &
	// 3) is simply i.
	int[] roundKey = new int[(rounds + 1) * 4];
	for (int word = 0, offset = 0; offset < 16; offset += 4, word++) {
	    // The key bytes are packed little-endian, four per word; for word 0 to 3 the index
	    // expression also evaluates to word.
	    roundKey[(word >> 2) * 4 + word & 3] = myKey[offset] & 0xFF | (myKey[offset + 1] & 0xFF) << 8
		    | (myKey[offset + 2] & 0xFF) << 16 | myKey[offset + 3] << 24;
	}
	int total = rounds + 1 << 2;
	for (int i = Nk; i < total; i++) {
	    int temp = roundKey[(i - 1 >> 2) * 4 + (i - 1 & 3)];
	    if (i % Nk == 0) {
		// Every fourth word is rotated, substituted and XORed with the round constant, as in
		// standard AES key expansion.
		temp = subWord(Sbox, rotateRight(temp, 8)) ^ Rcon[i / Nk - 1];
	    } else if (Nk > 6 && i % Nk == 4) {
		temp = subWord(Sbox, temp);
	    }
	    roundKey[(i >> 2) * 4 + (i & 3)] = roundKey[(i - Nk >> 2) * 4 + (i - Nk & 3)] ^ temp;
	}
	int[] i = new int[4];
	i[0] = 0;
	i[1] = 0;
	i[2] = 0;
	i[3] = 0;
	// The order of this array fixes the indexes that decryptString casts back: 0 is the S-box, 1
	// to 4 are the T-tables, 5 is the round keys and 6 is the seed.
	tables = new Object[] { Sbox, T0, T1, T2, T3, roundKey, i };
    }

    static final String decryptString(Object text) {
	if (tables == null) {
	    initTables();
	}
	StackTraceElement[] stack = Thread.currentThread().getStackTrace();
	// the key stream depends on the calling class and method
	int hashcode = (stack[2].getClassName() + stack[2].getMethodName()).hashCode();

	int[] keyx = ((int[]) tables[6]);
	int k0, k1, k2, k3;
	k0 = hashcode ^ keyx[0];
	k1 = hashcode ^ keyx[1];
	k2 = hashcode ^ keyx[2];
	k3 = hashcode ^ keyx[3];
	int[] roundKey = ((int[]) tables[5]);
	int[] T0 = ((int[]) tables[1]);
	int[] T1 = ((int[]) tables[2]);
	int[] T2 = ((int[]) tables[3]);
	int[] T3 = ((int[]) tables[4]);
	byte[] Sbox = ((byte[]) tables[0]);
	// A non-String argument throws ClassCastException; an empty one returns an empty string
	// without any block being computed.
	char[] chars = ((String) text).toCharArray();
	for (int i = 0, n = chars.length; i < n; ++i) {
	    // A new 128-bit block is produced every eight characters by encrypting the previous block,
	    // so block n is the seed after n + 1 encryptions.
	    if (i % 0x8 == 0) {

		int s0, s1, s2, s3;

		s0 = k0 ^ roundKey[0];
		s1 = k1 ^ roundKey[1];
		s2 = k2 ^ roundKey[2];
		s3 = k3 ^ roundKey[3];

		int t0, t1, t2, t3;
		int idx;

		// Four passes of two rounds each give eight rounds; one more full round and the S-box-only
		// final round below complete the ten, ending at round keys 40 to 43.
		for (idx = 4; idx < 36; idx += 8) {
		    t0 = T0[s0 & 0xFF] ^ T1[s1 >> 8 & 0xFF] ^ T2[s2 >> 16 & 0xFF] ^ T3[s3 >>> 24] ^ roundKey[idx];
		    t1 = T0[s1 & 0xFF] ^ T1[s2 >> 8 & 0xFF] ^ T2[s3 >> 16 & 0xFF] ^ T3[s0 >>> 24]
			    ^ roundKey[idx + 1];
		    t2 = T0[s2 & 0xFF] ^ T1[s3 >> 8 & 0xFF] ^ T2[s0 >> 16 & 0xFF] ^ T3[s1 >>> 24]
			    ^ roundKey[idx + 2];
		    t3 = T0[s3 & 0xFF] ^ T1[s0 >> 8 & 0xFF] ^ T2[s1 >> 16 & 0xFF] ^ T3[s2 >>> 24]
			    ^ roundKey[idx + 3];

		    s0 = T0[t0 & 0xFF] ^ T1[t1 >> 8 & 0xFF] ^ T2[t2 >> 16 & 0xFF] ^ T3[t3 >>> 24]
			    ^ roundKey[idx + 4];
		    s1 = T0[t1 & 0xFF] ^ T1[t2 >> 8 & 0xFF] ^ T2[t3 >> 16 & 0xFF] ^ T3[t0 >>> 24]
			    ^ roundKey[idx + 5];
		    s2 = T0[t2 & 0xFF] ^ T1[t3 >> 8 & 0xFF] ^ T2[t0 >> 16 & 0xFF] ^ T3[t1 >>> 24]
			    ^ roundKey[idx + 6];
		    s3 = T0[t3 & 0xFF] ^ T1[t0 >> 8 & 0xFF] ^ T2[t1 >> 16 & 0xFF] ^ T3[t2 >>> 24]
			    ^ roundKey[idx + 7];
		}

		t0 = (T0[s0 & 0xFF] ^ T1[s1 >> 8 & 0xFF] ^ T2[s2 >> 16 & 0xFF] ^ T3[s3 >>> 24])
			^ roundKey[idx];
		t1 = T0[s1 & 0xFF] ^ T1[s2 >> 8 & 0xFF] ^ T2[s3 >> 16 & 0xFF] ^ T3[s0 >>> 24]
			^ roundKey[idx + 1];
		t2 = T0[s2 & 0xFF] ^ T1[s3 >> 8 & 0xFF] ^ T2[s0 >> 16 & 0xFF] ^ T3[s1 >>> 24]
			^ roundKey[idx + 2];
		t3 = T0[s3 & 0xFF] ^ T1[s0 >> 8 & 0xFF] ^ T2[s1 >> 16 & 0xFF] ^ T3[s2 >>> 24]
			^ roundKey[idx + 3];
		idx += 4;

		// The last AES round has no column mixing, so it uses the plain S-box instead of the
		// T-tables.
		k0 = Sbox[t0 & 0xFF] & 0xFF;
		k0 ^= (Sbox[t1 >> 8 & 0xFF] & 0xFF) << 8;
		k0 ^= (Sbox[t2 >> 16 & 0xFF] & 0xFF) << 16;
		k0 ^= Sbox[t3 >>> 24] << 24;
		k0 ^= roundKey[idx + 0];

		k1 = Sbox[t1 & 0xFF] & 0xFF;
		k1 ^= (Sbox[t2 >> 8 & 0xFF] & 0xFF) << 8;
		k1 ^= (Sbox[t3 >> 16 & 0xFF] & 0xFF) << 16;
		k1 ^= Sbox[t0 >>> 24] << 24;
		k1 ^= roundKey[idx + 1];

		k2 = Sbox[t2 & 0xFF] & 0xFF;
		k2 ^= (Sbox[t3 >> 8 & 0xFF] & 0xFF) << 8;
		k2 ^= (Sbox[t0 >> 16 & 0xFF] & 0xFF) << 16;
		k2 ^= Sbox[t1 >>> 24] << 24;
		k2 ^= roundKey[idx + 2];

		k3 = Sbox[t3 & 0xFF] & 0xFF;
		k3 ^= (Sbox[t0 >> 8 & 0xFF] & 0xFF) << 8;
		k3 ^= (Sbox[t1 >> 16 & 0xFF] & 0xFF) << 16;
		k3 ^= Sbox[t2 >>> 24] << 24;
		k3 ^= roundKey[idx + 3];
	    }

	    // Each 32-bit word supplies two 16-bit characters, high half first; for example, character
	    // 5 of a block takes the low half of k2.
	    switch (i % 8) {
	    case 0:
		chars[i] ^= (char) (k0 >> 16);
		break;
	    case 1:
		chars[i] ^= (char) (k0);
		break;
	    case 2:
		chars[i] ^= (char) (k1 >> 16);
		break;
	    case 3:
		chars[i] ^= (char) (k1);
		break;
	    case 4:
		chars[i] ^= (char) (k2 >> 16);
		break;
	    case 5:
		chars[i] ^= (char) (k2);
		break;
	    case 6:
		chars[i] ^= (char) (k3 >> 16);
		break;
	    case 7:
		chars[i] ^= (char) (k3);
		break;
	    }
	}
	// XOR is its own inverse, so passing the result back from the same calling method restores the
	// input.
	return new String(chars);
    }
}
