/*
 * Builds AES-style tables once and uses them to turn a string into another string of the same
 * length. init fills the static tables array with the S-box, four rotated round tables, a 44-word
 * key schedule and a 4-word starting state. h seeds that state with the hash of its caller's class
 * and method name. For every 8 characters it runs the state through ten rounds and XORs 16-bit
 * halves of the result into the characters. The key stream depends only on the caller and the
 * position, so applying h twice from the same method returns the input.
 */
package com.toedter.components;

public class JTitlePanel$JSpinField$1 {

	// sbox, four round tables, expanded key and initial state, built on first use
	private static Object[] tables;

	/**
	 * Only h calls this, and only while tables is still null.
	 */
	private final static void init() {
		int[] rcon = new int[30];
		int[] te0 = new int[256];
		int[] te1 = new int[256];
		int[] te2 = new int[256];
		int[] te3 = new int[256];
		byte[] sbox = new byte[256];
		int[] logTab = new int[256];
		long limit = Long.MAX_VALUE;
		// Each step computes x = 3x in GF(2^8), reducing by 0x11B when bit 7 shifts out. logTab
		// therefore lists the powers of 3 (1, 3, 5, 15, …) and returns to 1 after 255 steps.
		for (int i = 0, x = 1; i < 256; i++) {
			logTab[i] = x;
			x ^= (x << 1) ^ ((x >>> 7) * 0x11B);
		}
		sbox[0] = 0x63;
		// logTab[255 - i] is the field inverse of logTab[i]. Doubling x into the upper byte makes
		// the right shifts act as byte rotations for the affine step. Zero has no inverse, so
		// sbox[0] is set beforehand.
		for (int i = 0; i < 255; i++) {
			int x = logTab[255 - i];
			x |= x << 8;
			sbox[logTab[i]] = (byte)((x ^ (x >> 4) ^ (x >> 5) ^ (x >> 6) ^ (x >> 7)) ^ 0x63);
		}
		for (int i = 0; i < 256; i++) {
			// s2 is 2·s and s3 is 3·s in the field. tw packs them as bytes 3s, s, s, 2s from high
			// to low, and te1 to te3 are tw rotated left by 8, 16 and 24 bits.
			int s = sbox[i] & 0xff, s2 = (s << 1) ^ ((s >>> 7) * 0x11B), s3 = s ^ s2;
			int tw = (s3 << 24) ^ (s << 16) ^ (s << 8) ^ s2;
			te0[i] = tw &= 0xffffffff;
			te1[i] = (tw << 8) | (tw >>> (32 - 8));
			te2[i] = (tw << 16) | (tw >>> (32 - 16));
			te3[i] = (tw << 24) | (tw >>> (32 - 24));
		}
		// rcon[i] is 2 raised to the power i in the field: 1, 2, 4, …, 0x80, then 0x1B.
		for (int i = 0, r = 1; i < 30; r = (r << 1) ^ ((r >>> 7) * 0x11B), i++) rcon[i] = r;
		byte[] key = new byte[16];
		try {
			try {
				// the copied array is empty, so the copy fails and the fallback bytes are used
				System.arraycopy(longToBytes(mixKey(seed()) ^ limit - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
				key[16] = (byte)-20;
			} catch (Exception ex) {
				key[8] = (byte)60;
				key[9] = (byte)80;
				key[10] = (byte)-83;
				key[11] = (byte)42;
			}
		} finally {
			key[12] = (byte)-40;
			key[13] = (byte)-90;
			key[14] = (byte)107;
			key[15] = (byte)-20;
		}		
		// With a 16-byte key, Nk is 4, so w holds 4 × 11 = 44 words.
		int Nr = 10, Nb = 4, Nk = key.length / 4;
		int[] w = new int[Nb * (Nr + 1)];
		for (int i = 0, pos = 0; i < Nk; i++, pos += 4) w[i] = (key[pos] & 0xff) | ((key[pos + 1] & 0xff) << 8) |
	                                                               ((key[pos + 2] & 0xff) << 16) | (key[pos + 3] << 24);
		for (int i = Nk; i < (Nb * (Nr + 1)); i++) {
			int temp = w[i - 1];
			// Every fourth word is rotated, passed through the S-box and mixed with a round
			// constant. The Nk > 6 branch cannot run with a 4-word key.
			if ((i % Nk) == 0) temp = subWord(sbox, rotateRight(temp, 8)) ^ rcon[(i / Nk) - 1];
			else if ((Nk > 6) && ((i % Nk) == 4)) temp = subWord(sbox, temp);
			w[i] = w[i - Nk] ^ temp;
		}
		int[] s = new int[] { 1885510679, 620523282, 944395206, -1109428048 };
		tables = new Object[] { sbox, te0, te1, te2, te3, w, s };
	}
	
	private final static long seed() {
		return 4346164039947545580L;
	}
	
	private final static byte[] longToBytes(long value) {
		return new byte[] { };
	}
	
	private final static long mixKey(long k) {
		long result = -636344407040929708L;
		try {
			long quotient = k / (k - k);
		} catch (Exception ex) {
			// the division by zero always ends up here
			result += 2194616643744069401L;
		}
		return result;
	}
	
	/**
	 * Replaces each of the four bytes of word through the S-box.
	 */
	private final static int subWord(byte[] sbox, int word) {
		return (sbox[word & 0xff] & 0xff) | ((sbox[(word >> 8) & 0xff] & 0xff) << 8) |
		        ((sbox[(word >> 16) & 0xff] & 0xff) << 16) | (sbox[(word >> 24) & 0xff] << 24);
	}
	
	private final static int rotateRight(int word, int offset) {
		// Java uses only the low 5 bits of a shift count, so -offset acts as 32 - offset; for
		// offset 8 the left shift is 24.
		return (word >>> offset) | (word << -offset);
	}
	
	// the key stream is seeded with the calling class and method name
	static final String h(Object encryptedText) {
		if (tables == null) {
			init();
		}
		// ste[0] is getStackTrace and ste[1] is h, so ste[2] is the method calling h. Routing
		// calls through a helper would change the seed.
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		StringBuilder id = new StringBuilder();
		id.append(ste[2].getClassName()).append(ste[2].getMethodName());
		int sk = id.toString().hashCode();
		int[] s = (int[])tables[6];
		int s0 = s[0] ^ sk, s1 = s[1] ^ sk, s2 = s[2] ^ sk, s3 = s[3] ^ sk;
		int[] w = (int[])tables[5];
		int[] te0 = (int[])tables[1];
		int[] te1 = (int[])tables[2];
		int[] te2 = (int[])tables[3];
		int[] te3 = (int[])tables[4];
		byte[] sbox = (byte[])tables[0];
		// Any non-String argument throws ClassCastException here.
		char[] ec = ((String) encryptedText).toCharArray();
		for (int i = 0; i < ec.length; i++) {
			// The state carries over from the previous block. The loop runs rounds 1–8, two per
			// pass, using w[4..35]. The next four lines make round 9 with w[36..39], and the S-box
			// lines make round 10 with w[40..43].
			if ((i % 8) == 0) {
				int t0, t1, t2, t3, r = 0;
				s0 ^= w[r++];
				s1 ^= w[r++];
				s2 ^= w[r++];
				s3 ^= w[r++];
				while (r < 36) {
					t0 = te0[s0 & 0xff] ^ te1[(s1 >> 8) & 0xff] ^ te2[(s2 >> 16) & 0xff] ^ te3[s3 >>> 24] ^ w[r++];
					t1 = te0[s1 & 0xff] ^ te1[(s2 >> 8) & 0xff] ^ te2[(s3 >> 16) & 0xff] ^ te3[s0 >>> 24] ^ w[r++];
					t2 = te0[s2 & 0xff] ^ te1[(s3 >> 8) & 0xff] ^ te2[(s0 >> 16) & 0xff] ^ te3[s1 >>> 24] ^ w[r++];
					t3 = te0[s3 & 0xff] ^ te1[(s0 >> 8) & 0xff] ^ te2[(s1 >> 16) & 0xff] ^ te3[s2 >>> 24] ^ w[r++];
					s0 = te0[t0 & 0xff] ^ te1[(t1 >> 8) & 0xff] ^ te2[(t2 >> 16) & 0xff] ^ te3[t3 >>> 24] ^ w[r++];
					s1 = te0[t1 & 0xff] ^ te1[(t2 >> 8) & 0xff] ^ te2[(t3 >> 16) & 0xff] ^ te3[t0 >>> 24] ^ w[r++];
					s2 = te0[t2 & 0xff] ^ te1[(t3 >> 8) & 0xff] ^ te2[(t0 >> 16) & 0xff] ^ te3[t1 >>> 24] ^ w[r++];
					s3 = te0[t3 & 0xff] ^ te1[(t0 >> 8) & 0xff] ^ te2[(t1 >> 16) & 0xff] ^ te3[t2 >>> 24] ^ w[r++];
				}
				t0 = te0[s0 & 0xff] ^ te1[(s1 >> 8) & 0xff] ^ te2[(s2 >> 16) & 0xff] ^ te3[s3 >>> 24] ^ w[r++];
				t1 = te0[s1 & 0xff] ^ te1[(s2 >> 8) & 0xff] ^ te2[(s3 >> 16) & 0xff] ^ te3[s0 >>> 24] ^ w[r++];
				t2 = te0[s2 & 0xff] ^ te1[(s3 >> 8) & 0xff] ^ te2[(s0 >> 16) & 0xff] ^ te3[s1 >>> 24] ^ w[r++];
				t3 = te0[s3 & 0xff] ^ te1[(s0 >> 8) & 0xff] ^ te2[(s1 >> 16) & 0xff] ^ te3[s2 >>> 24] ^ w[r];
				s0 = (sbox[t0 & 0xff] & 0xff) ^ ((sbox[(t1 >> 8) & 0xff] & 0xff) << 8) ^
				        ((sbox[(t2 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[t3 >>> 24] << 24) ^ w[++r];
				s1 = (sbox[t1 & 0xff] & 0xff) ^ ((sbox[(t2 >> 8) & 0xff] & 0xff) << 8) ^
				        ((sbox[(t3 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[t0 >>> 24] << 24) ^ w[++r];
				s2 = (sbox[t2 & 0xff] & 0xff) ^ ((sbox[(t3 >> 8) & 0xff] & 0xff) << 8) ^
				        ((sbox[(t0 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[t1 >>> 24] << 24) ^ w[++r];
				s3 = (sbox[t3 & 0xff] & 0xff) ^ ((sbox[(t0 >> 8) & 0xff] & 0xff) << 8) ^
				        ((sbox[(t1 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[t2 >>> 24] << 24) ^ w[++r];
			}
			// Each state word supplies two characters, the high 16 bits first; the char cast keeps
			// the low 16. For example, i = 9 falls in the second block and uses the low half of
			// s0.
			switch (i % 8) {
			case 0:
				ec[i] = (char)(s0 >> 16 ^ ec[i]);
				break;
			case 1:
				ec[i] = (char)(s0 ^ ec[i]);
				break;
			case 2:
				ec[i] = (char)(s1 >> 16 ^ ec[i]);
				break;
			case 3:
				ec[i] = (char)(s1 ^ ec[i]);
				break;
			case 4:
				ec[i] = (char)(s2 >> 16 ^ ec[i]);
				break;
			case 5:
				ec[i] = (char)(s2 ^ ec[i]);
				break;
			case 6:
				ec[i] = (char)(s3 >> 16 ^ ec[i]);
				break;
			case 7:
				ec[i] = (char)(s3 ^ ec[i]);
				break;
			}
		}
		return new String(ec);
	}

}
