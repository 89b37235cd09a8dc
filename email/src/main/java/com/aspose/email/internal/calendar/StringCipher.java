package com.aspose.email.internal.calendar;

/**
 * Turns a string into another of the same length by XORing each char with a 16-bit slice of a
 * keystream. On first use initTables builds substitution and round tables the way the AES block
 * cipher does, plus a key schedule; decrypt then seeds a 128-bit block from the hash of the
 * calling class and method name, encrypts it again for every 8 chars and XORs the block's halves
 * into those chars. Because it is an XOR, applying it twice from the same call site gives back the
 * input; decode forwards to decrypt.
 */
public class StringCipher {
    private static Object tables[];
    
    private static final int rotateRight(int value, int places) {
        return places == 0 ? value :
                (value << (32 - places)) | (value >>> places);
    }
    
    private static final int subWord(byte[] sbox, int word) {
        int fallback = sbox[10] << 16;
        try {
            // Applies the substitution box to each byte of the word; the top byte is not masked,
            // but its sign bits are shifted out past bit 31, so the result is the same.
            return ((sbox[(word)&0xff]&0xff)) | ((sbox[(word >> 8)&0xff]&0xff) << 8) | ((sbox[(word >> 16)&0xff]&0xff) << 16) | ((sbox[(word >> 24)&0xff]) << 24);
        } catch(Throwable t) {}
        try {
            return sbox[word & 0x7f] >> 8;
        } catch(Throwable t) {}
        return fallback;
    }
    
    private static final byte[] longToBytes(long l) {
        return new byte[] {};
    }
    
    private static final long mixKey(long seed) {
        final long copy = seed;
        long result = -4835495698836063539L;
        try {
            long quotient = seed / (seed - copy);
        } catch(Exception ex) {
            // the divisor above is always zero
            result += 1862376018304187623L;
        }
        return result;
    }
    
    private static final long seed() {
        return -8790824953253609295L;
    }
    
    private static final void initTables() {
        final int[] powers = new int[256];
        final byte[] sbox = new byte[256];
        final int[] owtw = new int[256], owtx = new int[256], owty = new int[256], owtz = new int[256];
        final int[] rcon = new int[30];
        int c = 1;
        // successive powers of 3 in GF(2^8)
        for (int i = 0; i < 256; i++) {
            powers[i] = c;
            c ^= c << 1 ^ (c >>> 7) * 0x11B;
        }
        sbox[0] = (byte)0x63;
        try {
            for (int i = 0; i < 255; i++) {
                // 3 has order 255 in this field, so powers[255 - i] is the inverse of powers[i]; 0
                // has no inverse and gets the 0x63 set above.
                final int inv = powers[255 - i];
                // Doubling inv into 16 bits lets the right shifts below act as 8-bit rotations,
                // giving the affine step of the substitution.
                final int d = inv | inv << 8;
                sbox[powers[i]] = (byte)(d ^ (d >> 4 ^ d >> 5 ^ d >> 6 ^ d >> 7) ^ 0x63);
            }
            for (int i = 0; i < 256; i++) {
                final int v = sbox[i] & 0xFF;
                final int vs = v << 1 ^ (v >>> 7) * 0x11B;
                // vs is v times 2 reduced by 0x11B; the word packs 3v, v, v and 2v from high byte
                // to low.
                final int vs3 = ((v ^ vs) << 24 ^ v << 16 ^ v << 8 ^ vs) & 0xFFFFFFFF;
                owtw[i] = vs3;
                // A shift by -8 uses only the low five bits, so it is a shift by 24 and this is a
                // rotate left by 8; the next two rotate by 16 and 24.
                owtx[i] = ((vs3 << 8) | (vs3 >>> -8));
                owty[i] = ((vs3 << 16) | (vs3 >>> -16));
                owtz[i] = (vs3 << 24) | (vs3 >>> -24);
            }
            int r = 1;
            for (int i = 0; i < 30; i++) {
                // Round constants are successive powers of 2 in the same field.
                rcon[i] = r;
                r = r << 1 ^ (r >>> 7) * 0x11B;
            }
        } catch(Exception ex) {
        }
        
        final byte[] key = new byte[16];
        try {
            try {
                System.arraycopy(longToBytes(mixKey(seed()) ^ (Long.MAX_VALUE-System.currentTimeMillis()) >> 63 & 1L), 0, key, 0, 8);
                key[16] = (byte)0x00;
            } catch(Exception ex) {
                key[8] = (byte)0x00;
                key[9] = (byte)0x00;
                key[10] = (byte)0x00;
                key[11] = (byte)0x00;
            }
        }
        finally {
            // Set in finally, so bytes 12 to 15 are written whichever path the try above takes.
            key[12] = (byte)0x00;
            key[13] = (byte)0x00;
            key[14] = (byte)0x00;
            key[15] = (byte)0x00;
        }
        
        final int keyWords = 4;
        // Four key words give 10 rounds, so kt holds 11 round keys of 4 words, 44 in all.
        final int rounds = keyWords + 6;
        final int[] kt = new int[(rounds + 1) * 4];
        try {
            int w = 0;
            int j = 0;
            try {
                while(j < 16) {
                    // + binds tighter than &, so the index is ((w >> 2) * 4 + w) & 3, which is w
                    // for the four words 0..3; each word takes its key bytes low to high.
                    kt[(w >> 2) * 4 + w & 3] =
                            (key[j]&255) | (((key[j + 1]&255) << 8)) | (((key[j + 2]&255) << 16)) | ((key[j + 3]) << 24);
                    j += 4;
                    w++;
                }
            } catch(Exception ex) {}
            
            final int total = rounds + 1 << 2;
            for (int i = keyWords; i < total; i++) {
                // (i - 1 >> 2) * 4 + (i - 1 & 3) is just i - 1; every fourth word is rotated,
                // substituted and XORed with a round constant.
                int temp = kt[(i - 1 >> 2) * 4 + (i - 1 & 3)];
                if (i % keyWords == 0) temp = subWord(sbox, rotateRight(temp, 8)) ^ rcon[(i / keyWords) - 1];
                else if (keyWords > 6 && i % keyWords == 4) temp = subWord(sbox,temp);
                kt[(i >> 2) * 4 + (i & 3)] = kt[(i - keyWords >> 2) * 4 + (i - keyWords & 3)] ^ (temp);
            }
        } catch(Exception ex) {
        }
        // Layout read by decrypt: 0 substitution box, 1 to 4 round tables, 5 round keys, 6 the
        // four start words mixed with the nonce.
        tables = new Object[]{ sbox, owtw, owtx, owty, owtz, kt, new int[]{ -2072481353, 1626936222, -1879438692, -533533424 } };
    }
    
    static final String decrypt(Object encrypted)
    {
        // Tables are built on the first call and reused afterwards.
        if (tables == null) initTables();
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // Element 2 is normally the method that called decrypt, so the block depends on the
        // caller's class and method name; calls through decode see decode itself there.
        int nonce = ((stack[2].getClassName() + stack[2].getMethodName()).hashCode());
        final int[] yt = (int[]) tables[6];
        int a = nonce ^ yt[0];
        int b = nonce ^ yt[1];
        int c = nonce ^ yt[2];
        int n = nonce ^ yt[3];
        final int[] kt = (int[]) tables[5];
        final int[] owtw = (int[]) tables[1];
        final int[] owtx = (int[]) tables[2];
        final int[] owty = (int[]) tables[3];
        final int[] owtz = (int[]) tables[4];
        final byte[] sbox = (byte[]) tables[0];
        int _a,_b,_c,_n;
        // toCharArray gives a new array, so the argument String is left unchanged; a non-String
        // argument throws ClassCastException here, outside the try.
        final char[] chars = ((String)encrypted).toCharArray();
        final int cr = chars.length;
        try {
            for (int i = 0; i < cr; i++)
            {
                // every 8 chars the block (a, b, c, n) is encrypted in place
                if (i % 8 == 0) {
                    _a = (a ^ kt[0]);
                    _b = (b ^ kt[1]);
                    _c = (c ^ kt[2]);
                    _n = (n ^ kt[3]);
                    int offset = 4;
                    // Each pass does two rounds (offset moves by 4 twice), so the loop covers
                    // rounds 1 to 8 with keys 4 to 35; the lines after it do round 9 with the
                    // tables and round 10 with the substitution box only, using keys 36 to 43.
                    for (; offset < 36; offset += 4) {
                        int b_ = owtw[_a&0xFF]^owtx[(_b>>8)&0xff]^owty[(_c>>16)&0xff]^owtz[_n>>>24]^kt[offset+0];
                        int c_ = owtw[_b&0xFF]^owtx[(_c>>8)&0xff]^owty[(_n>>16)&0xff]^owtz[_a>>>24]^kt[offset+1];
                        int n_ = owtw[_c&0xFF]^owtx[(_n>>8)&0xff]^owty[(_a>>16)&0xff]^owtz[_b>>>24]^kt[offset+2];
                        int a_ = owtw[_n&0xFF]^owtx[(_a>>8)&0xff]^owty[(_b>>16)&0xff]^owtz[_c>>>24]^kt[offset+3];
                        offset += 4;
                        _a = (owtw[b_&0xFF]^owtx[(c_>>8)&0xff]^owty[(n_>>16)&0xff]^owtz[a_>>>24]^kt[offset+0]);
                        _b = (owtw[c_&0xFF]^owtx[(n_>>8)&0xff]^owty[(a_>>16)&0xff]^owtz[b_>>>24]^kt[offset+1]);
                        _c = (owtw[n_&0xFF]^owtx[(a_>>8)&0xff]^owty[(b_>>16)&0xff]^owtz[c_>>>24]^kt[offset+2]);
                        _n = (owtw[a_&0xFF]^owtx[(b_>>8)&0xff]^owty[(c_>>16)&0xff]^owtz[n_>>>24]^kt[offset+3]);
                    }
                    int b_ = owtw[_a&0xFF]^owtx[(_b>>8)&0xff]^owty[(_c>>16)&0xff]^owtz[_n>>>24]^kt[offset+0];
                    int c_ = owtw[_b&0xFF]^owtx[(_c>>8)&0xff]^owty[(_n>>16)&0xff]^owtz[_a>>>24]^kt[offset+1];
                    int n_ = owtw[_c&0xFF]^owtx[(_n>>8)&0xff]^owty[(_a>>16)&0xff]^owtz[_b>>>24]^kt[offset+2];
                    int a_ = owtw[_n&0xFF]^owtx[(_a>>8)&0xff]^owty[(_b>>16)&0xff]^owtz[_c>>>24]^kt[offset+3];
                    offset += 4;
                    // The final round skips the mixing tables; the new a, b, c, n replace the
                    // block, so the next 8 chars use the encryption of this output.
                    a = ((sbox[b_&0xFF]&0xFF)^((sbox[(c_>>8)&0xff]&0xFF)<<8)^((sbox[(n_>>16)&0xff]&0xFF)<<16)^(sbox[a_>>>24]<<24) ^ kt[offset + 0]);
                    b = ((sbox[c_&0xFF]&0xFF)^((sbox[(n_>>8)&0xff]&0xFF)<<8)^((sbox[(a_>>16)&0xff]&0xFF)<<16)^(sbox[b_>>>24]<<24) ^ kt[offset + 1]);
                    c = ((sbox[n_&0xFF]&0xFF)^((sbox[(a_>>8)&0xff]&0xFF)<<8)^((sbox[(b_>>16)&0xff]&0xFF)<<16)^(sbox[c_>>>24]<<24) ^ kt[offset + 2]);
                    n = ((sbox[a_&0xFF]&0xFF)^((sbox[(b_>>8)&0xff]&0xFF)<<8)^((sbox[(c_>>16)&0xff]&0xFF)<<16)^(sbox[n_>>>24]<<24) ^ kt[offset + 3]);
                }
                try {
                    final int modulo = i % 8;
                    // Chars 0 to 7 of each group take the high then low 16 bits of a, b, c and n
                    // in turn; the cast to char keeps only the low 16 bits.
                    switch(modulo) {
                    case 0: { chars[i] = (char)(chars[i] ^ (a >> 16));break; }
                    case 1: { chars[i] = (char)(chars[i] ^ (a)); break; }
                    case 2: { chars[i] = (char)(chars[i] ^ (b >> 16)); break; }
                    case 3: { chars[i] = (char)(chars[i] ^ (b)); break; }
                    case 4: { chars[i] = (char)(chars[i] ^ (c >> 16)); break; }
                    case 5: { chars[i] = (char)(chars[i] ^ (c)); break; }
                    case 6: { chars[i] = (char)(chars[i] ^ (n >> 16)); break; }
                    case 7: { chars[i] = (char)(chars[i] ^ (n)); break; }
                    default:
                        break;
                    }
                } catch(Exception ex) {}
            }
        } catch(Exception ex) {}
        return new String(chars).toString();
    }

    // another name for decrypt
    static String decode(String text) {
        return decrypt(text);
    }
}
