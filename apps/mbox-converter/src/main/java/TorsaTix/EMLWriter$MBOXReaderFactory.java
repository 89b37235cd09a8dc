/*
 * Builds block-cipher tables on first use and uses them to map a string to another of the same
 * length. initTables derives an S-box, four round tables and an 11-round key schedule, and stores
 * them with four seed words in keyTables for decrypt to read by index. decrypt seeds a block with
 * a hash of its caller's name and encrypts it repeatedly, feeding each output back as the next
 * input. It XORs every char with 16 bits of that stream, so a second call from the same method
 * restores the input.
 */
package TorsaTix;

public class EMLWriter$MBOXReaderFactory
{	// Cipher tables, built on first use
/**
 * Slots: 0 S-box, 1 to 4 round tables, 5 expanded key, 6 seed words; decrypt casts each slot by
 * these indices.
 */
private static Object[] keyTables;
private static final int rotateRight(int x, int n) {
    return (x >>> n) | (x << (32 - n));
}
private static final int subWord(byte[] sbox, int x) {
    return (sbox[x&255]&255)|((sbox[(x>>8)&255]&255)<<8)|((sbox[(x>>16)&255]&255)<<16)|(sbox[(x>>24)&255]<<24);
}
/**
 * Ignores n; copying eight bytes out of the zero-length result throws IndexOutOfBoundsException.
 */
private static final byte[] emptyBytes(long n) {return new byte[0];}
// The division by zero always throws, so the adjusted value is returned
private static final long guardedValue(long n) {
    long value = -1928765573055635192L;
    try {
        long quotient = n / (n - n);
    } catch (Exception e) {
        value += 7249923736118793188L;
    }
    return value;
}
private static final long constantKey() {
    return -2143622921416589348L;
}
private static final void initTables() {
    // ic[i] is 3^i in GF(2^8) modulo 0x11b, so ic begins 1, 3, 5, 15.
    final int[] ic = new int[256];
    int c = 1;
    for (int i = 0; i < 256; i++) {
      ic[i] = c;
      c ^= (c << 1) ^ ((c >>> 7) * 0x11b);
    }
    final byte[] sbox = new byte[256];
    sbox[0] = (byte)0x63;
    // ic[255-i] is the inverse of ic[i] because 3^255 is 1; zero has no inverse, which is why
    // sbox[0] is set above.
    for (int i = 0; i < 255; i++) {
      c = ic[255-i];
      c |= c <<8;
      c ^= (c>>4)^(c>>5)^(c>>6)^(c>>7);
      sbox[ic[i]] = (byte)(c ^ 0x63);
    }
    final int[] t0 = new int[256];
    final int[] t1 = new int[256];
    final int[] t2 = new int[256];
    final int[] t3 = new int[256];
    for (int i = 0; i < 256; i++) {
      // c is 2·s. t0 packs the bytes 2s, s, s, 3s from low to high, and t1 to t3 rotate it left by
      // 8, 16 and 24 bits, since Java masks a shift of -8 to 24.
      int s = sbox[i] & 0xff;
      c = (s<<1) ^ ((s >>> 7)*0x11b);
      t0[i] = ((s ^ c)<<24) ^ (s<<16) ^ (s<<8) ^ c;
      t1[i] = t0[i]<<8 | t0[i]>>>-8;
      t2[i] = t0[i]<<16 | t0[i]>>>-16;
      t3[i] = t0[i]<<24 | t0[i]>>>-24;
    }
    final int[] rcon = new int[30];
    c = 1;
    for (int i = 0; i < 30; i++) {
      rcon[i] = c;
      c = (c<<1) ^ ((c >>> 7)*0x11b);
    }
    final byte[] seedk = new byte[16];
    // The source array is empty, so the copy fails and the first eight key bytes stay zero
    try {
        System.arraycopy(emptyBytes(guardedValue(constantKey())^(((Long.MAX_VALUE -
         System.currentTimeMillis())>>63)&1L)),0,seedk,0,8);
        seedk[16] = (byte)0xdc;
    } catch (Exception e) {
        seedk[8] = (byte)0xe2;
        seedk[9] = 0x40;
        seedk[10] = 0x52;
        seedk[11] = 0x4f;
    } finally {
        seedk[12] = 0x74;
        seedk[13] = (byte)0x94;
        seedk[14] = 0x3f;
        seedk[15] = (byte)0xdc;
    }

    // KeyExpansion
    final int Nk = 4, Nr = 10;
    // Holds 11 round keys of 4 words each; key bytes 01 02 03 04 pack to 0x04030201.
    final int[] rek = new int[(Nr+1)*4];
    for (int i = 0, b = 0; b < Nk*4; i++, b += 4) {
      rek[(i>>2)*4+i&3] = (seedk[b]&0xff) | ((seedk[b+1]&0xff)<<8) |((seedk[b+2]&0xff)<<16) | (seedk[b+3]<<24);
    }

    // Every fourth word is rotated by a byte, substituted and XORed with rcon[i/4-1] before the
    // XOR with word i-4; with Nk = 4 the Nk > 6 branch never runs.
    for (int i=Nk, ie=(Nr+1)*4; i<ie; i++)
    {
      int t = rek[(i-1>>2)*4+(i-1&3)];
      if (i%Nk==0) {
        t = subWord(sbox, rotateRight(t,8)) ^ rcon[(i/Nk)-1];
      } else if (Nk > 6 && i%Nk == 4) {
        t = subWord(sbox,t);
      }
      rek[(i>>2)*4+(i&3)] = rek[(i-Nk>>2)*4+(i-Nk&3)] ^ t;
    }

    final int[] seedw = {-372832792,1393634655,1382958654,709194911};
keyTables = new Object[]{sbox,t0,t1,t2,t3,rek,seedw};
}
static final String decrypt(final Object seedObj) {
if (keyTables == null) initTables();
        // Element 2 is normally decrypt's caller, so moving a call into another method changes the
        // output.
        final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        final String m = ste[2].getClassName() + ste[2].getMethodName();
        final int mh = m.hashCode();
        final int[] seedw = (int[])keyTables[6];
        int w0 = mh ^ seedw[0];
        int w1 = mh ^ seedw[1];
        int w2 = mh ^ seedw[2];
        int w3 = mh ^ seedw[3];
        final int[] rek = (int[])keyTables[5];
        final int[] t0 = (int[])keyTables[1];
        final int[] t1 = (int[])keyTables[2];
        final int[] t2 = (int[])keyTables[3];
        final int[] t3 = (int[])keyTables[4];
        final byte[] sbox = (byte[])keyTables[0];
        final char[] input = ((String)seedObj).toCharArray();
        int s0,s1,s2,s3,t0i,t1i,t2i,t3i,len=input.length;
        for (int i =0; i < len; i++) {
            // Each 128-bit block covers 8 chars, so a new block is made at i = 0, 8, 16.
            if (i%8==0) {
                // Nine table rounds follow; the loop leaves r at 40 for the final S-box-only
                // round.
                s0 = w0 ^ rek[0];
                s1 = w1 ^ rek[1];
                s2 = w2 ^ rek[2];
                s3 = w3 ^ rek[3];
                int r = 4;
                for (; r < (10*4); r+=4) {
                    t0i = t0[s0&255] ^ t1[(s1>>8)&255] ^ t2[(s2>>16)&255] ^ t3[s3>>>24] ^ rek[r+0];
                    t1i = t0[s1&255] ^ t1[(s2>>8)&255] ^ t2[(s3>>16)&255] ^ t3[s0>>>24] ^ rek[r+1];
                    t2i = t0[s2&255] ^ t1[(s3>>8)&255] ^ t2[(s0>>16)&255] ^ t3[s1>>>24] ^ rek[r+2];
                    t3i = t0[s3&255] ^ t1[(s0>>8)&255] ^ t2[(s1>>16)&255] ^ t3[s2>>>24] ^ rek[r+3];
                    s0=t0i; s1=t1i; s2=t2i; s3=t3i;
                }
                w0 = ((sbox[(byte)s0&255]&255) ^
                     ((sbox[(byte)(s1>>8)&255]&255)<<8) ^ 
                     ((sbox[(byte)(s2>>16)&255]&255)<<16) ^
                     (sbox[(byte)(s3>>24)&255]<<24) ^ rek[r+0]);
                w1 = ((sbox[(byte)s1&255]&255) ^ 
                     ((sbox[(byte)(s2>>8)&255]&255)<<8) ^   
                     ((sbox[(byte)(s3>>16)&255]&255)<<16) ^
                     (sbox[(byte)(s0>>24)&255]<<24) ^ rek[r+1]);
                w2 = ((sbox[(byte)s2&255]&255) ^
                     ((sbox[(byte)(s3>>8)&255]&255)<<8) ^ 
                     ((sbox[(byte)(s0>>16)&255]&255)<<16) ^
                     (sbox[(byte)(s1>>24)&255]<<24) ^ rek[r+2]);
                w3 = ((sbox[(byte)s3&255]&255) ^
                     ((sbox[(byte)(s0>>8)&255]&255)<<8) ^ 
                     ((sbox[(byte)(s1>>16)&255]&255)<<16) ^ 
                     (sbox[(byte)(s2>>24)&255]<<24) ^ rek[r+3]);
            }
            // For i = 9: second block, 9 % 8 = 1, so the low 16 bits of w0.
            switch (i % 8) {
            case 0: input[i]^=(char)(w0>>16); break;
            case 1: input[i]^=(char)w0; break;
            case 2: input[i]^=(char)(w1>>16); break;
            case 3: input[i]^=(char)w1; break;
            case 4: input[i]^=(char)(w2>>16); break;
            case 5: input[i]^=(char)w2; break;
            case 6: input[i]^=(char)(w3>>16); break;
            case 7: input[i]^=(char)w3; break;
            }
        }
        return new String(input);
        }
	
};
