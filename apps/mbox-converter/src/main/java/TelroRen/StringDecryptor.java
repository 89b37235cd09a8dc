/*
 * Turns ciphertext strings back into text with an AES-style block cipher used as a key stream.
 * initTables builds the S-box, four combined round tables, round constants and a 44-word key
 * schedule once and caches them in the static tables array. decrypt runs that setup when needed,
 * seeds a 128-bit state from the hash of its caller's class and method names, encrypts the state
 * block by block and XORs each input char with 16-bit pieces of it. Since only XOR is applied, the
 * same call both encodes and decodes for a given caller.
 */
package TelroRen;

public class StringDecryptor {

    @SuppressWarnings({ "all" })
    private static final int rotateRight(int x, int y) {
        // Java masks int shift counts to five bits, so x << -y equals x << (32 - y); for y = 8
        // this rotates x right by eight bits.
        return (x >>> y) | (x << -y);
    }

    @SuppressWarnings({ "all" })
    private static final int subWord(byte[] box, int w) {
        int result = 0;
        // Each byte of w is replaced through box and put back at its position; the top byte needs
        // no mask because shifting it left by 24 drops the sign bits.
        result = (int)box[w & 0xff] & 0xff 
        | ((int)box[w >> 0x8 & 0xff] & 0xff) << 0x8 
        | ((int)box[w >> 0x10 & 0xff] & 0xff) << 0x10 
        | (int)box[w >> 0x18 & 0xff] << 0x18;
        
        return result;
    }

    @SuppressWarnings({ "all" })
    private static final byte[] toByteArray(final long y) {
        return new byte[]{};
    }

    private static final long deriveSeed(final long inboxItemID) {
		// The result never depends on inboxItemID, since the divisor is always zero and the catch
		// always adds the same constant.
		long y = 1012352129584271528L;
		try {
			long quotient = inboxItemID / (inboxItemID - inboxItemID);
		} catch (Exception ignore) {
			/* the division by zero always ends up here */
			y += -955366430473240005L;
		}
		return y;
    }

    @SuppressWarnings({ "all" })
    private static final long magicSeed() {
		return -1962678231451841581L;
    }

    /* Lookup tables and key schedule, built on first use */
    private static Object[] tables = null;
    private static final void initTables() {
		/* Construct encryption tables */
		int[] pow = new int[0x100];
		byte[] sbox = new byte[0x100];
		int[] sbox0 = new int[0x100];
		int[] sbox1 = new int[0x100];
		int[] sbox2 = new int[0x100];
		int[] sbox3 = new int[0x100];
		int[] rcon = new int[0x1e];
		long z = Long.MAX_VALUE;

		int y = 0x01;
		// pow[j] gets successive powers of one generator in the 256-element field, each step
		// multiplying by three with reduction by 0x11b.
		for (int j = 0x00; j < 0x100; j++) {
            pow[j] = y;
            y ^= y << 1 ^ (y >>> 0x7) * 0x11b;
        }

		// Zero has no inverse and never appears among the powers, so its entry is set directly;
		// the loop covers the other 255 values, inverting each through pow[0xff - j] before the
		// affine mix.
		sbox[0] = (byte)0x63;
        for (int j = 0x00; j < 0xff; j++) {
            int x = pow[0xff - j];
			x = x | x << 0x8;
            sbox[pow[j]] = (byte)(x ^ (x >> 0x4 ^ x >> 0x5 ^ x >> 0x6 ^ x >> 0x7) ^ 0x63);
        }

		for (int j = 0x00; j < 0x100; j++) {
            int x = sbox[j] & 0xff;
            int x2 = x << 0x1 ^ (x >>> 0x7) * 0x11b;
            // x2 is x doubled in the field and x0 packs the multiples 3x, x, x, 2x into one word;
            // sbox1 to sbox3 are that word rotated by 8, 16 and 24 bits (a shift by -8 acts as
            // 24), giving each byte position its own table.
            int x0 = (x ^ x2) << 0x18 ^ x << 0x10 ^ x << 0x8 ^ x2;
            sbox0[j] = x0;
            sbox1[j] = x0 << 0x8 | x0 >>> -0x8;
            sbox2[j] = x0 << 0x10 | x0 >>> -0x10;
            sbox3[j] = x0 << 0x18 | x0 >>> -0x18;
        }

		for (int k1 = 0x00, k2 = 0x1; k1 < 0x1e; k1++) {
            rcon[k1] = k2;
            k2 = k2 << 1 ^ (k2 >>> 0x7) * 0x11b;
        }
		byte[] key = new byte[16];
		// Bytes 8 to 11 are written only when the try block throws, while the finally block always
		// writes bytes 12 to 15.
		try {
			System.arraycopy(toByteArray(deriveSeed(magicSeed()) ^ (z - System.currentTimeMillis()) >> 0x3f & 0x01L), 0, key, 0, 8);
			key[0x10] = (byte) 0xd3;
		} catch(Exception ignore) {
			key[0x8] = (byte) 0xe4;
			key[0x9] = (byte) 0xc3;
			key[0xa] = (byte) 0x2a;
			key[0xb] = (byte) 0x8c;
		} finally {
			key[0xc] = (byte) 0x15;
			key[0xd] = (byte) 0xeb;
			key[0xe] = (byte) 0xcb;
			key[0xf] = (byte) 0xd3;
		}
        
		// A four-word key gives ten rounds and 4 × 11 = 44 round-key words, matching the highest
		// index 43 that decrypt reads.
		int nK = 0x4, 
			nR = nK + 6, nW = 4 * (nR + 0x1), 
			k = 0, t = 0;
		int[] w = new int[nW];
		int oA;
		while (k < nW) {
			if (k < nK) {
				w[k] = (int) key[t++] & 0xff 
					| ((int) key[t++] & 0xff) << 0x8 
					| ((int) key[t++] & 0xff) << 0x10 
					| ((int) key[t++] & 0xff) << 0x18;
			} else {
				oA = w[k - 1];
				if (k % nK == 0) {
					oA = subWord(sbox, rotateRight(oA, 0x08)) ^ rcon[(k / nK) - 1];
				} else if (nK > 6 && k % nK == 4) {
					oA = subWord(sbox, oA);
				}
				w[k] = w[k - nK] ^ oA;
			}
			k++;
		}

		/* Construct seed */
		int[] seed = new int[] { -2027345200, 2138934345, 1117436981, 299409852 };

		// decrypt fetches these by position (0 S-box, 1 to 4 round tables, 5 key schedule, last
		// the seed), so this order must stay in step with it.
		tables = new Object[] {sbox, sbox0, sbox1, sbox2, sbox3, w, seed};
    }

    static final String decrypt(final Object cyphertext) {
        if (tables == null) {
            initTables();
        }
        /* The key depends on the calling class and method */
        final StackTraceElement[] e = Thread.currentThread().getStackTrace();
        // Frame 0 is getStackTrace and frame 1 is decrypt, so frame 2 is the caller; the same
        // ciphertext yields different text from another class or method, and renaming either
        // changes the result.
        final int origin = (e[2].getClassName() + e[2].getMethodName()).hashCode();
        int[] seed = (int[]) tables[tables.length - 1];
        int s0 = origin ^ seed[0];
        int s1 = origin ^ seed[1];
        int s2 = origin ^ seed[2];
        int s3 = origin ^ seed[3];
        int[] w = (int[]) tables[5];
        int[] sbox0 = (int[]) tables[1];
        int[] sbox1 = (int[]) tables[2];
        int[] sbox2 = (int[]) tables[3];
        int[] sbox3 = (int[]) tables[4];
		byte[] sbox = (byte[]) tables[0];

        int t0, t1, t2, t3, u0, u1, u2, u3, nR;
        /* Convert to array of chars for decoding */
        char[] bytes = ((String) cyphertext).toCharArray();
        /* XOR each char with the key stream; a new block is encrypted every 8 chars */
        final int len = bytes.length;
        // An empty input skips this loop and returns an empty string; a non-String argument has
        // already failed the cast above.
        for (int i = 0; i < len; i++) {
            if (i % 8 == 0) {
                /* Initial round key */
                t0 = s0 ^ w[0];
                t1 = s1 ^ w[1];
                t2 = s2 ^ w[2];
                t3 = s3 ^ w[3];
                nR = 4;

                // Each pass does two rounds, so with nR starting at 4, 12, 20 and 28 the loop runs
                // eight rounds and leaves nR at 36; the ninth round reads w[36..39] and the final
                // one w[40..43].
                while (nR < 36) {
                    u0 = sbox0[t0 & 0xff] ^ sbox1[(t1 >> 0x8) & 0xff] ^ sbox2[(t2 >> 0x10) & 0xff] ^ sbox3[(t3 >>> 0x18)] ^ w[nR + 0];
                    u1 = sbox0[t1 & 0xff] ^ sbox1[(t2 >> 0x8) & 0xff] ^ sbox2[(t3 >> 0x10) & 0xff] ^ sbox3[(t0 >>> 0x18)] ^ w[nR + 1];
                    u2 = sbox0[t2 & 0xff] ^ sbox1[(t3 >> 0x8) & 0xff] ^ sbox2[(t0 >> 0x10) & 0xff] ^ sbox3[(t1 >>> 0x18)] ^ w[nR + 2];
                    u3 = sbox0[t3 & 0xff] ^ sbox1[(t0 >> 0x8) & 0xff] ^ sbox2[(t1 >> 0x10) & 0xff] ^ sbox3[(t2 >>> 0x18)] ^ w[nR + 3];
                    /* Advance to next round */
                    nR += 4;
                    t0 = sbox0[u0 & 0xff] ^ sbox1[(u1 >> 0x8) & 0xff] ^ sbox2[(u2 >> 0x10) & 0xff] ^ sbox3[(u3 >>> 0x18)] ^ w[nR + 0];
                    t1 = sbox0[u1 & 0xff] ^ sbox1[(u2 >> 0x8) & 0xff] ^ sbox2[(u3 >> 0x10) & 0xff] ^ sbox3[(u0 >>> 0x18)] ^ w[nR + 1];
                    t2 = sbox0[u2 & 0xff] ^ sbox1[(u3 >> 0x8) & 0xff] ^ sbox2[(u0 >> 0x10) & 0xff] ^ sbox3[(u1 >>> 0x18)] ^ w[nR + 2];
                    t3 = sbox0[u3 & 0xff] ^ sbox1[(u0 >> 0x8) & 0xff] ^ sbox2[(u1 >> 0x10) & 0xff] ^ sbox3[(u2 >>> 0x18)] ^ w[nR + 3];
                    /* Advance to next round */
                    nR += 4;

                }
                /* Last full round */
                u0 = sbox0[t0 & 0xff] ^ sbox1[(t1 >> 0x8) & 0xff] ^ sbox2[(t2 >> 0x10) & 0xff] ^ sbox3[(t3 >>> 0x18)] ^ w[nR + 0];
                u1 = sbox0[t1 & 0xff] ^ sbox1[(t2 >> 0x8) & 0xff] ^ sbox2[(t3 >> 0x10) & 0xff] ^ sbox3[(t0 >>> 0x18)] ^ w[nR + 1];
                u2 = sbox0[t2 & 0xff] ^ sbox1[(t3 >> 0x8) & 0xff] ^ sbox2[(t0 >> 0x10) & 0xff] ^ sbox3[(t1 >>> 0x18)] ^ w[nR + 2];
                u3 = sbox0[t3 & 0xff] ^ sbox1[(t0 >> 0x8) & 0xff] ^ sbox2[(t1 >> 0x10) & 0xff] ^ sbox3[(t2 >>> 0x18)] ^ w[nR + 3];
                /* Advance to final round */
                nR += 4;
                // The final round uses only the byte S-box without column mixing, and its output
                // replaces the state, so the next block encrypts the previous block's output
                // instead of restarting from the seed.
                s0 = ((int) sbox[u0 & 0xff] & 0xff) ^ (((int) sbox[(u1 >> 0x8) & 0xff] & 0xff) << 0x8) ^ (((int) sbox[(u2 >> 0x10) & 0xff] & 0xff) << 0x10) ^ ((int) sbox[(u3 >>> 0x18)] << 0x18) ^ w[nR + 0];
                s1 = ((int) sbox[u1 & 0xff] & 0xff) ^ (((int) sbox[(u2 >> 0x8) & 0xff] & 0xff) << 0x8) ^ (((int) sbox[(u3 >> 0x10) & 0xff] & 0xff) << 0x10) ^ ((int) sbox[(u0 >>> 0x18)] << 0x18) ^ w[nR + 1];
                s2 = ((int) sbox[u2 & 0xff] & 0xff) ^ (((int) sbox[(u3 >> 0x8) & 0xff] & 0xff) << 0x8) ^ (((int) sbox[(u0 >> 0x10) & 0xff] & 0xff) << 0x10) ^ ((int) sbox[(u1 >>> 0x18)] << 0x18) ^ w[nR + 2];
                s3 = ((int) sbox[u3 & 0xff] & 0xff) ^ (((int) sbox[(u0 >> 0x8) & 0xff] & 0xff) << 0x8) ^ (((int) sbox[(u1 >> 0x10) & 0xff] & 0xff) << 0x10) ^ ((int) sbox[(u2 >>> 0x18)] << 0x18) ^ w[nR + 3];
            }
            // Even indices take the high 16 bits of a state word and odd ones the low 16 bits, so
            // eight chars use one block; the char cast keeps only 16 bits, so sign bits from >> do
            // not matter.
            switch (i % 8) {
				case 0:
					bytes[i] = (char) (((int) bytes[i]) ^ (s0 >> 0x10));
					break;
				case 1:
					bytes[i] = (char) (((int) bytes[i]) ^ s0);
					break;
				case 2:
					bytes[i] = (char) (((int) bytes[i]) ^ (s1 >> 0x10));
					break;
				case 3:
					bytes[i] = (char) (((int) bytes[i]) ^ s1);
					break;
				case 4:
					bytes[i] = (char) (((int) bytes[i]) ^ (s2 >> 0x10));
					break;
				case 5:
					bytes[i] = (char) (((int) bytes[i]) ^ s2);
					break;
				case 6:
					bytes[i] = (char) (((int) bytes[i]) ^ (s3 >> 0x10));
					break;
				case 7:
					bytes[i] = (char) (((int) bytes[i]) ^ s3);
					break;
				default:
					break;
            }
        }
        return new String(bytes);
    }

}
