/*
 * Builds AES-128 lookup tables and an expanded key once. It then turns a string into another of
 * the same length by XORing each char with an output-feedback keystream. decode calls initTables
 * while the shared state array is still null, then reads the tables back from state by fixed
 * index. The starting block is a hash of the calling class and method name, so one input gives
 * different output for different callers, and a second decode from the same caller restores the
 * text.
 */
package com.aspose.email.system.io;

public class AesTables {
    /**
     * Holds the S-box, four round tables, key schedule and block mask in that order; decode reads
     * them by index 0 to 6, so this order must match initTables.
     */
    private static Object[] state = null;

	private static final int rotateRight(int x, int off) {
		for (boolean b = false; !b; b = true)
			return (x << -off | x >>> off);
		int counter = 0;
		for (x += off >> 24; counter == 0; counter++);
		return x;
	}

	/**
	 * Applies the S-box to each of the four bytes of a little-endian word. The top byte needs no
	 * mask because shifting left 24 drops the sign-extended bits.
	 */
	private static final int subWord(byte[] sbox, int word) {
		int result = sbox[10] << 16;
		for (boolean b = false; !b;) {
			try {
				b = true;
				result = ((sbox[word & 0xff] & 0xff) | ((sbox[word >> 8 & 0xff] & 0xff) << 8) | ((sbox[word >> 16 & 0xff] & 0xff) << 16) | (sbox[word >> 24 & 0xff] << 24));
			} catch (Throwable thrown) {
				try {
					for (b = false; !b;) {
						b = true;
						result = (sbox[word & 0x7f] >> 8);
					}
				} catch (Throwable thrown2) {}
			} finally {
			}
		}

		return result;
	}

	private static final byte[] emptyBytes(long l) {
		return new byte[] {};
	}

	private static final long foldLong(long data) {
		long copy = data;
		long h = -8880764301553809640L;
		try {
			long unused = data / (data - copy);
		} catch (Exception e) {
			h += -5493956819960674432L;
		}
		return h;
	}

    private static final long constantKey() {
    	return -1231799841039670936L;
	}

    private static final void initTables() {
    	int[] eLog = new int[256];
		byte[] sBox = new byte[256];
		int[] de_0 = new int[256];
		int[] de_1 = new int[256];
		int[] de_2 = new int[256];
		int[] de_3 = new int[256];
		int[] rcons = new int[30];

		long timeOut = Long.MAX_VALUE;
		// Fills eLog with the powers of 3 in GF(2^8): i ^ xtime(i) is i times 3, with 0x11b
		// reducing when bit 7 was set; for example 1 becomes 3, then 3 becomes 5.
		for (int i = 1, l = 0; l < 256; ++l) {
            eLog[l] = i;
            i ^= (i << 1) ^ ((i >>> 7) * 0x11b);
        }
        for (sBox[0] = 0x63; true;) {
        	try {
                for (int l = 0; l < 255; ++l) {
                	// Because 3^255 is 1, eLog[255 - l] is the multiplicative inverse of eLog[l];
                	// zero has no inverse, which is why sBox[0] is set to 0x63 beforehand.
                	int a = eLog[255 - l];
					// Copying the byte into bits 8 to 15 lets the right shifts by 4 to 7 act as
					// 8-bit left rotations for the affine step; for input 1 this gives 0x17C,
					// stored as byte 0x7C.
					a |= (a << 8);
					sBox[eLog[l]] = (byte) ((a ^ (a >> 4) ^ (a >> 5) ^ (a >> 6) ^ (a >> 7) ^ 0x63));
				}
				for (int i=0; i < 256; i++) {
					int b = sBox[i] & 0xff;
					// b2 is 2 times b in GF(2^8), and b3 packs the column 3b, b, b, 2b from high
					// byte to low. A shift by -8 is a shift by 24, so de_1 to de_3 are b3 rotated
					// left by 8, 16 and 24.
					int b2 = ((b << 1) ^ ((b >>> 7) * 0x11b));
					int b3 = ((b ^ b2) << 24 | b << 16 | b << 8 | b2) & -1;
					de_0[i] = b3;
					de_1[i] = b3 << 8 | b3 >>> -8;
					de_2[i] = b3 << 16 | b3 >>> -16;
					de_3[i] = b3 << 24 | b3 >>> -24;
				}
				// Round constants are successive powers of 2 in GF(2^8). Key expansion for this
				// key size reads only rcons[0] through rcons[9].
				for (int r = 1, i = 0; i < 30; ++i) {
					rcons[i] = r;
					r = (r << 1) ^ ((r >>> 7) * 0x11b);
				}
            	break;
 			} catch (Exception e) {
 				break;
			} finally {
			}
		}

        // A 4-word block, a 4-word key and 10 rounds give a schedule of 4 × 11 = 44 words.
        int nb = 4;
		int nk = 4;
		int nr = 10;

        byte[] key = new byte[16];

        try {
			for (boolean foundFlag = false; !foundFlag; ) {
                try {
					foundFlag = true;
					System.arraycopy(emptyBytes(foldLong(constantKey()) ^ ((timeOut - System.currentTimeMillis()) >> 63) & 1L), 0, key, 0, 8);
					key[16] = (byte) 104;
                } catch (Exception ee) {
                	// fixed key bytes
                	key[8] = 0;
                	key[9] = 0;
                	key[10] = 0;
                	key[11] = 0;
				}
            }
		} finally {
			key[12] = 0;
		   	key[13] = 0;
		   	key[14] = 0;
		   	key[15] = 0;
		}

		int[] w = new int[nb * (nr + 1)];
        for (boolean done = false; !done;) {
			try {
					done = true;
					// Packs the 16 key bytes little-endian, so key[0] is the low byte of w[0].
					for (int i = 0, l = 0; i < 4 * nk; i += 4, ++l)
						w[l] = (key[i] & 0xff) | ((key[i+1] & 0xff) << 8) | ((key[i + 2] & 0xff) << 16) | (key[i + 3] << 24);
           } catch (Exception e) {
			} finally {
			}
		}

		for (boolean finish = false; !finish;) {
    		try {
    			finish = true;
				for (int i = nk, o = nb * (nr + 1); ; ++i) {
					if (i >= o)
						break;
					// The index expression reduces to i - 1, and the one on the write below
					// reduces to i.
					int tmp = w[((i - 1) >> 2) * 4 + ((i - 1) & 3)];
					if (i % nk == 0)
						tmp = subWord(sBox, rotateRight(tmp, 8)) ^ rcons[i / nk - 1];
					else if (nk > 6 && i % nk == 4)
						tmp = subWord(sBox, tmp);
					w[(i >> 2) * 4 + (i & 3)] = w[((i - nk) >> 2) * 4 + ((i - nk) & 3)] ^ tmp;
				}
            }catch (Exception e) { 
			} finally
			{
			}
        }

        int[] idkey = new int[] { 0, 0, 0, 0 };
        state = new Object[] { sBox, de_0, de_1, de_2, de_3, w, idkey };
	}

    /**
     * Stand-in for the member that the stream classes call: hands back the text it is given.
     */
    static String decodeString(String text) {
        return text;
    }

    /**
     * newKey must be a String, since the cast and toCharArray run outside the try. An empty string
     * comes back empty.
     */
    static final String decode(Object newKey) {
        if (state == null)
            initTables();

        // Index 0 is getStackTrace and 1 is decode itself, so index 2 is the method that called
        // decode.
        StackTraceElement e = Thread.currentThread().getStackTrace()[2];
        int iv = (e.getClassName() + e.getMethodName()).hashCode();

        int[] idkey = (int[]) ((int[]) state[6]);
        int h0 = iv ^ idkey[0];
        int h1 = iv ^ idkey[1];
        int h2 = iv ^ idkey[2];
        int h3 = iv ^ idkey[3];

        int[] w = (int[]) (int[]) state[5];
        int[] de_0 = (int[]) (int[]) state[1];
        int[] de_1 = (int[]) (int[]) state[2];
        int[] de_2 = (int[]) (int[]) state[3];;
        int[] de_3 = (int[]) (int[]) state[4];
        byte[] sBox = (byte[]) (byte[]) state[0];

        char[] buf = ((String) newKey).toCharArray();

        for (boolean found = false; !found; ) {
			try {
				found = true;
				int i = 0;
				for (int l = buf.length; i < l; ++i) {
					// Every 8 chars, the 128-bit block h0..h3 is encrypted and replaced by its
					// result, giving 4 words that cover the next 8 chars.
					if (i % 8 == 0) {
						int key = 0;

						// The first four schedule words form the initial round key, and key then
						// steps through w in order up to 44.
						int i0 = h0 ^ w[key++];
						int i1 = h1 ^ w[key++];
						int i2 = h2 ^ w[key++];
						int i3 = h3 ^ w[key++];

						// two full rounds per pass
						for (int c = 0; c < 4; ++c) {
							int a0 = (de_0[i0 & 0xff] ^ de_1[(i1 >> 8) & 0xff] ^ de_2[(i2 >> 16) & 0xff] ^ de_3[i3 >>> 24] ^ w[key++]);
							int a1 = (de_0[i1 & 0xff] ^ de_1[(i2 >> 8) & 0xff] ^ de_2[(i3 >> 16) & 0xff] ^ de_3[i0 >>> 24] ^ w[key++]);
							int a2 = (de_0[i2 & 0xff] ^ de_1[(i3 >> 8) & 0xff] ^ de_2[(i0 >> 16) & 0xff] ^ de_3[i1 >>> 24] ^ w[key++]);
							int a3 = (de_0[i3 & 0xff] ^ de_1[(i0 >> 8) & 0xff] ^ de_2[(i1 >> 16) & 0xff] ^ de_3[i2 >>> 24] ^ w[key++]);
							i0 = (de_0[a0 & 0xff] ^ de_1[(a1 >> 8) & 0xff] ^ de_2[(a2 >> 16) & 0xff] ^ de_3[a3 >>> 24] ^ w[key++]);
							i1 = (de_0[a1 & 0xff] ^ de_1[(a2 >> 8) & 0xff] ^ de_2[(a3 >> 16) & 0xff] ^ de_3[a0 >>> 24] ^ w[key++]);
							i2 = (de_0[a2 & 0xff] ^ de_1[(a3 >> 8) & 0xff] ^ de_2[(a0 >> 16) & 0xff] ^ de_3[a1 >>> 24] ^ w[key++]);
							i3 = (de_0[a3 & 0xff] ^ de_1[(a0 >> 8) & 0xff] ^ de_2[(a1 >> 16) & 0xff] ^ de_3[a2 >>> 24] ^ w[key++]);
						}

						// Ninth full round, using w[36..39].
						int b0 = (de_0[i0 & 0xff] ^ de_1[(i1 >> 8) & 0xff] ^ de_2[(i2 >> 16) & 0xff] ^ de_3[i3 >>> 24] ^ w[key++]);
						int b1 = (de_0[i1 & 0xff] ^ de_1[(i2 >> 8) & 0xff] ^ de_2[(i3 >> 16) & 0xff] ^ de_3[i0 >>> 24] ^ w[key++]);
						int b2 = (de_0[i2 & 0xff] ^ de_1[(i3 >> 8) & 0xff] ^ de_2[(i0 >> 16) & 0xff] ^ de_3[i1 >>> 24] ^ w[key++]);
						int b3 = (de_0[i3 & 0xff] ^ de_1[(i0 >> 8) & 0xff] ^ de_2[(i1 >> 16) & 0xff] ^ de_3[i2 >>> 24] ^ w[key++]);

						// The last round does a plain S-box lookup without column mixing and uses
						// w[40..43]. The output becomes the next feedback block.
						h0 = ((sBox[b0 & 0xff] & 0xff) ^ ((sBox[(b1 >> 8) & 0xff] & 0xff) << 8) ^ ((sBox[(b2 >> 16) & 0xff] & 0xff) << 16) ^ (sBox[b3 >>> 24] << 24)) ^ w[key++];
						h1 = ((sBox[b1 & 0xff] & 0xff) ^ ((sBox[(b2 >> 8) & 0xff] & 0xff) << 8) ^ ((sBox[(b3 >> 16) & 0xff] & 0xff) << 16) ^ (sBox[b0 >>> 24] << 24)) ^ w[key++];
						h2 = ((sBox[b2 & 0xff] & 0xff) ^ ((sBox[(b3 >> 8) & 0xff] & 0xff) << 8) ^ ((sBox[(b0 >> 16) & 0xff] & 0xff) << 16) ^ (sBox[b1 >>> 24] << 24)) ^ w[key++];
						h3 = ((sBox[b3 & 0xff] & 0xff) ^ ((sBox[(b0 >> 8) & 0xff] & 0xff) << 8) ^ ((sBox[(b1 >> 16) & 0xff] & 0xff) << 16) ^ (sBox[b2 >>> 24] << 24)) ^ w[key++];
					}

					// Even positions take the high 16 bits of a word and odd positions the low 16,
					// and the char cast keeps 16 bits; for example i = 9 uses the low half of h0
					// from the second block.
					switch (i % 8) {
						case 0: buf[i] = (char) (h0 >> 16 ^ (buf[i])); break;
						case 1: buf[i] = (char) (h0 ^ (buf[i])); break;
						case 2: buf[i] = (char) (h1 >> 16 ^ (buf[i])); break;
						case 3: buf[i] = (char) (h1 ^ (buf[i])); break;
						case 4: buf[i] = (char) (h2 >> 16 ^ (buf[i])); break;
						case 5: buf[i] = (char) (h2 ^ (buf[i])); break;
						case 6: buf[i] = (char) (h3 >> 16 ^ (buf[i])); break;
						case 7: buf[i] = (char) (h3 ^ (buf[i])); break;
					}
				}
			} catch (Exception e2) {
			} finally {
			}
		}

        return new String(buf);
    }
}
