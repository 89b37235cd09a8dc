/*
 * Turns a scrambled string into readable text by XORing each char with a key stream from an
 * AES-style 128-bit block cipher. On the first call, initTables builds the S-box, four lookup
 * tables, the expanded round keys and a salt, and caches them in tables. decrypt then seeds a
 * four-word block from the caller's class and method name, encrypts it over and over, and uses
 * each 128-bit output for eight chars. XOR is its own inverse, so the same routine both scrambles
 * and unscrambles, but only when it is called from the same method of the same class.
 */
package View;

public class ConfigStringDecoder {

	/**
	 * Filled on the first decrypt call. decrypt reads it by position (0 S-box, 1 to 4 lookup
	 * tables, 5 round keys, 6 salt), so the order built in initTables must not change.
	 */
	private static Object[] tables;
    /**
     * Shifting left by -i uses only its low five bits, that is 32 - i, so this rotates right by i;
     * with i = 8, 0x11223344 becomes 0x44112233.
     */
    private static final int rotateRight(int v, int i) {
        return (v >>> i) | (v << -i);
    }
    /**
     * Passes each of the four bytes of value through table and puts them back in the same
     * positions; the top byte needs no mask because shifting it by 24 drops its sign bits.
     */
    private static final int subWord(byte[] table, int value) {
        return (table[value & 0xff] & 0xff) | ((table[value >> 8 & 0xff] & 0xff) << 8)
                | ((table[value >> 16 & 0xff] & 0xff) << 16)
                | (table[value >> 24 & 0xff] << 24);
    }
    private static final byte[] toBytes(long value) {
        return new byte[]{ 
                
            };
    }
    /**
     * Returns the first constant plus the offset added in the catch.
     */
    private static final long mixKey(long t) {
        long result = 503053035178425954L;
        try {
            // always divides by zero, so the offset is always applied
            long quotient = t / (t - t);
        } catch (Exception e) {
            result += -7171332203581502320L;
        }
        return result;
    }
    private static final long seedValue() {
        return 688705110987658428L;
    }
    private static final void initTables() {
        final int ROUNDS = 10;
        final int[] exp = new int[256];
        final byte[] sbox = new byte[256];
        final int[] t0 = new int[256];
        final int[] t1 = new int[256];
        final int[] t2 = new int[256];
        final int[] t3 = new int[256];
        final int[] rcon = new int[30];
        // exp[i] is 3 to the power i in GF(2^8): a left shift reduced by 0x11b when bit 8 is set
        // doubles x, and XORing x back in makes it times 3.
        for (int x = 1, i = 0; i < 256; i++) {
            exp[i] = x;
            x ^= (x << 1) ^ ((x >>> 7) * 0x11b);
        }
        sbox[0] = (byte) 0x63;
        // exp[255 - i] is the field inverse of exp[i]. OR-ing x into its upper byte lets the right
        // shifts act as byte rotations for the affine step. Zero has no inverse, which is why
        // sbox[0] is set on its own.
        for (int i = 0; i < 255; i++) {
            int x = exp[255 - i];
            x |= (x << 8);
            sbox[exp[i]] = (byte) ((x ^ (x >> 4) ^ (x >> 5) ^ (x >> 6)
                    ^ (x >> 7) ^ 0x63) & 0xff);
        }
        for (int i = 0; i < 256; i++) {
            int s = sbox[i] & 0xff;
            // x is 2·s in the field, so w packs the column 3s, s, s, 2s. t1 to t3 are the same
            // word rotated by 8, 16 and 24 bits, so each round needs no rotations.
            int x = (s << 1) ^ ((s >>> 7) * 0x11b);
            int w = ((s ^ x) << 24) | (s << 16) | (s << 8) | x;
            t0[i] = w;
            t1[i] = (w << 8) | (w >>> 24);
            t2[i] = (w << 16) | (w >>> 16);
            t3[i] = (w << 24) | (w >>> 8);
        }
        // rcon holds successive powers of 2 in the field, one for each key-schedule step.
        for (int i = 0, x = 1; i < 30; i++, x = (x << 1) ^ ((x >>> 7) * 0x11b)) {
            rcon[i] = x;
        }
        final byte[] key = new byte[16];
        try {
        	System.arraycopy(toBytes(mixKey(seedValue()) ^ (Long.MAX_VALUE - System.currentTimeMillis())
                    >> 63 & 1L), 0, key, 0, 8);
            key[16] = -68;
        } catch (Exception e) {
            key[8] = 0;
            key[9] = 0;
            key[10] = 0;
            key[11] = 0;
        } finally {
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }
        // A 16-byte key gives nk = 4 and 11 round keys of four words each, 44 ints in all.
        final int nk = key.length >> 2;
        final int ROUND_KEY_COUNT = ROUNDS + 1;
        final int[] roundKeys = new int[ROUND_KEY_COUNT << 2];
        int rKlen = key.length;
        // Packs the key four bytes at a time, least significant byte first; (x >> 2)*4 + x % 4 is
        // just x for non-negative x.
        for (int x = 0, index = 0; index < rKlen; x++, index += 4) {
            roundKeys[(x >> 2)*4 + x % 4] = (key[index] & 0xff)
                    | ((key[index + 1] & 0xff) << 8)
                    | ((key[index + 2] & 0xff) << 16)
                    | (key[index + 3] << 24);
        }

        for (int i = nk, len = ROUND_KEY_COUNT << 2; i < len; i++) {
            int prev = roundKeys[(i - 1 >> 2)*4 + (i - 1) % 4];
            // Every nk-th word is rotated, substituted and XORed with rcon. The nk > 6 branch
            // applies only to longer keys and never fires for nk = 4.
            if (i % nk == 0) {
                prev = subWord(sbox, rotateRight(prev, 8)) ^ rcon[(i / nk) - 1];
            } else if ((nk > 6) && (i % nk == 4)) {
                prev = subWord(sbox, prev);
            }
            roundKeys[(i >> 2)*4 + i % 4] = roundKeys[(i - nk >> 2)*4 + (i - nk) % 4] ^ prev;
        }

        final int salt[] = new int[]{0, 0, 0, 0};
        
        tables = new Object[]{sbox, t0, t1, t2, t3, roundKeys, salt};
    }

    static final String decrypt(Object val) {
    	
        // The tables are built once and reused by every later call.
        if (tables == null) {
            initTables();
        }
        // Frame 0 is getStackTrace and frame 1 is decrypt, so st[2] is the caller. Moving a call
        // to another method or class changes the key stream and garbles the result.
        StackTraceElement[] st = Thread.currentThread().getStackTrace();
        int hash = (st[2].getClassName() + st[2].getMethodName()).hashCode();
        int[] salt = (int[]) tables[6];
        int k0 = hash ^ salt[0], k1 = hash ^ salt[1], k2 = hash ^ salt[2], k3 = hash ^ salt[3];

        int c0 = 0, c1 = 0, c2 = 0, c3 = 0,
                d0 = 0, d1 = 0, d2 = 0, d3 = 0,
                sK = 0;

        final int[] roundKeys = (int[]) tables[5];
        final int[] t0 = (int[]) tables[1];
        final int[] t1 = (int[]) tables[2];
        final int[] t2 = (int[]) tables[3];
        final int[] t3 = (int[]) tables[4];
        final byte[] sbox = (byte[]) tables[0];

        char[] vChar = ((String) val).toCharArray();

        // Every eighth char starts a new block. Each output block becomes the next input, so chars
        // must be processed in order.
        for (int i = 0, length = vChar.length; i < length; i++) {
            if (i % 8 == 0) {
                // encrypt the running key block to get the next 8 chars of key stream
                c0 = k0 ^ roundKeys[0];
                c1 = k1 ^ roundKeys[1];
                c2 = k2 ^ roundKeys[2];
                c3 = k3 ^ roundKeys[3];
                sK = 4;
                // Each pass does two rounds. Starting at sK = 4, the loop runs at 4, 12, 20 and 28
                // and leaves sK at 36 after eight rounds.
                while (sK < 36) {
                    d0 = t0[c0 & 0xff] ^ t1[(c1 >> 8) & 0xff] ^ t2[(c2 >> 16) & 0xff] ^ t3[(c3 >>> 24)] ^ roundKeys[sK];
                    d1 = t0[c1 & 0xff] ^ t1[(c2 >> 8) & 0xff] ^ t2[(c3 >> 16) & 0xff] ^ t3[(c0 >>> 24)] ^ roundKeys[sK + 1];
                    d2 = t0[c2 & 0xff] ^ t1[(c3 >> 8) & 0xff] ^ t2[(c0 >> 16) & 0xff] ^ t3[(c1 >>> 24)] ^ roundKeys[sK + 2];
                    d3 = t0[c3 & 0xff] ^ t1[(c0 >> 8) & 0xff] ^ t2[(c1 >> 16) & 0xff] ^ t3[(c2 >>> 24)] ^ roundKeys[sK + 3];
                    sK += 4;
                    c0 = t0[d0 & 0xff] ^ t1[(d1 >> 8) & 0xff] ^ t2[(d2 >> 16) & 0xff] ^ t3[(d3 >>> 24)] ^ roundKeys[sK];
                    c1 = t0[d1 & 0xff] ^ t1[(d2 >> 8) & 0xff] ^ t2[(d3 >> 16) & 0xff] ^ t3[(d0 >>> 24)] ^ roundKeys[sK + 1];
                    c2 = t0[d2 & 0xff] ^ t1[(d3 >> 8) & 0xff] ^ t2[(d0 >> 16) & 0xff] ^ t3[(d1 >>> 24)] ^ roundKeys[sK + 2];
                    c3 = t0[d3 & 0xff] ^ t1[(d0 >> 8) & 0xff] ^ t2[(d1 >> 16) & 0xff] ^ t3[(d2 >>> 24)] ^ roundKeys[sK + 3];
                    sK += 4;
                }

                // Ninth full round, using round keys 36 to 39 and leaving sK at 40.
                d0 = t0[c0 & 0xff] ^ t1[(c1 >> 8) & 0xff] ^ t2[(c2 >> 16) & 0xff] ^ t3[(c3 >>> 24)] ^ roundKeys[sK];
                d1 = t0[c1 & 0xff] ^ t1[(c2 >> 8) & 0xff] ^ t2[(c3 >> 16) & 0xff] ^ t3[(c0 >>> 24)] ^ roundKeys[sK + 1];
                d2 = t0[c2 & 0xff] ^ t1[(c3 >> 8) & 0xff] ^ t2[(c0 >> 16) & 0xff] ^ t3[(c1 >>> 24)] ^ roundKeys[sK + 2];
                d3 = t0[c3 & 0xff] ^ t1[(c0 >> 8) & 0xff] ^ t2[(c1 >> 16) & 0xff] ^ t3[(c2 >>> 24)] ^ roundKeys[sK + 3];
                sK += 4;

                // The last round uses the S-box alone with no column mixing, taking round keys 40
                // to 43, the end of the 44-word schedule.
                k0 = (sbox[d0 & 0xff] & 0xff) ^ ((sbox[(d1 >> 8) & 0xff] & 0xff) << 8)
                        ^ ((sbox[(d2 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(d3 >>> 24)] << 24) ^ roundKeys[sK];
                k1 = (sbox[d1 & 0xff] & 0xff) ^ ((sbox[(d2 >> 8) & 0xff] & 0xff) << 8)
                        ^ ((sbox[(d3 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(d0 >>> 24)] << 24) ^ roundKeys[sK + 1];
                k2 = (sbox[d2 & 0xff] & 0xff) ^ ((sbox[(d3 >> 8) & 0xff] & 0xff) << 8)
                        ^ ((sbox[(d0 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(d1 >>> 24)] << 24) ^ roundKeys[sK + 2];
                k3 = (sbox[d3 & 0xff] & 0xff) ^ ((sbox[(d0 >> 8) & 0xff] & 0xff) << 8)
                        ^ ((sbox[(d1 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(d2 >>> 24)] << 24) ^ roundKeys[sK + 3];
            }

            // Each key word feeds two chars, its high 16 bits first and then its low 16 bits; the
            // char cast keeps only 16 bits of the XOR.
            switch (i % 8) {
                case 0:
                    vChar[i] = (char) (vChar[i] ^ (k0 >> 16));
                    break;
                case 1:
                    vChar[i] = (char) (vChar[i] ^ (k0));
                    break;
                case 2:
                    vChar[i] = (char) (vChar[i] ^ (k1 >> 16));
                    break;
                case 3:
                    vChar[i] = (char) (vChar[i] ^ (k1));
                    break;
                case 4:
                    vChar[i] = (char) (vChar[i] ^ (k2 >> 16));
                    break;
                case 5:
                    vChar[i] = (char) (vChar[i] ^ (k2));
                    break;
                case 6:
                    vChar[i] = (char) (vChar[i] ^ (k3 >> 16));
                    break;
                case 7:
                    vChar[i] = (char) (vChar[i] ^ (k3));
                    break;
            }
        }
        return new String(vChar);
    }
}
