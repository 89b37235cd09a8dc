/*
 * Converts a string into another by XORing each char with a keystream made by running an AES-style
 * table cipher over a four-word state. The S-box, round tables, key schedule and IV are built once
 * into the shared static tables array, and decrypt builds them on first use. Decrypt salts the IV
 * with a hash of its caller's class and method name, so the same input yields different output
 * from different callers. Each group of eight chars uses one fresh encryption of the running
 * state, which carries over from block to block.
 */
package com.aspose.email.internal.encoding;

public class StringCipher
{
  /**
   * Holds sbox, te0 to te3, ks and iv at indices 0 to 6, which decrypt reads by position.
   */
  private static Object[] tables;

  /**
   * Java masks shift distances to five bits, so x << -d acts as x << (32 - d); with d = 0 both
   * shifts leave x and the result is x.
   */
  private static final int rotateRight(int x, int d) {
    return x << -d | x >>> d;
  }

  /**
   * Runs each of the four bytes of word through the S-box; the top byte needs no mask because
   * shifting by 24 drops any sign bits.
   */
  private static final int subWord(byte[] sbox, int word) {
    return (sbox[word & 0xff] & 0xff) | ((sbox[word >> 8 & 0xff] & 0xff) << 8) | ((sbox[word >> 16 & 0xff] & 0xff) << 16) | (sbox[word >> 24 & 0xff] << 24);
  }


  private static final byte[] emptyBytes(long x) {
    return new byte[]{};
  }

  /**
   * Because value - value is zero, the division always throws, so the added constant is always
   * included.
   */
  private static final long probe(long value)
  {
    long result = 8235764788025103654L;
    try
    {
      // always divides by zero
      long quotient = value / (value - value);
    } catch(Exception ex)
    {
      result += 6415958416798033187L;
    }
    return result;
  }

  private static final long seed()
  {
    return -469754465615075206L;
  }


  /**
   * Build the AES S-box, round tables and key schedule
   */
  private static final void initTables() {
    int i, w;
    int[] pow = new int[256];
    byte[] sbox = new byte[256];
    int[] te0 = new int[256];
    int[] te1 = new int[256];
    int[] te2 = new int[256];
    int[] te3 = new int[256];
    int[] rcon = new int[30];

    long start = Long.MAX_VALUE;

    // Each step multiplies w by 3 in GF(2^8), folding overflow back with 0x11b, so pow lists the
    // powers of 3: 1, 3, 5, 15, ...
    for (i = 0, w = 1; i < 256; i++) { pow[i] = w; w ^= (w << 1) ^ ((w >>> 7) * 0x11b); }

    // Zero has no multiplicative inverse, so its entry is just the affine constant.
    sbox[0] = 0x63;

      // The inverse of pow[i] is pow[255 - i]; doubling w into the next byte lets the right shifts
      // act as 8-bit rotations. For i = 0, w = 0x101, giving low byte 0x1f and 0x1f ^ 0x63 = 0x7c.
      for (i = 0; i < 255; i++) {
        w = pow[255 - i];

        w |= (w << 8);

        sbox[pow[i]] = (byte) (0x63 ^ (w ^ (w >> 4) ^ (w >> 5) ^ (w >> 6) ^ (w >> 7)) );
      }

    // Compute word-based tables
    for (i = 0; i < 256; i++) {
      // x2 is x times 2 in the field, reduced by 0x11b when the top bit was set.
      int x = sbox[i]&0xff, x2 = (x << 1) ^ ((x >>> 7) * 0x11b);
      // Packs, from the low byte up, 2x, x, x and 3x into one column word.
      int x4 = rotateRight(( (x ^ x2) << 24) | (x << 16) | (x << 8) | x2, 0);
      te0[i] = x4;
      // The other three tables are byte rotations of te0, so each state byte in a round goes
      // through a different table.
      te1[i] = rotateRight(x4, 24);
      te2[i] = rotateRight(x4, 16);
      te3[i] = rotateRight(x4, 8);
    }

    // Round constants
    for (i = 0, w = 1; i < 30; i++) { rcon[i] = w; w = (w << 1) ^ ((w >>> 7) * 0x11b); }

    // init static Key; the copy always fails, so the first eight bytes stay zero
    byte[] key = new byte[16];
    try
    {
        System.arraycopy(emptyBytes(probe(seed())^(start-System.currentTimeMillis()) >> 63 & 1L), 0, key, 0, 8);
        key[16] = (byte) 122;
    } catch(Exception ex) {}
    finally
    {
        key[8] = (byte) 0;
        key[9] = (byte) 0;
        key[10] = (byte) 0;
        key[11] = (byte) 0;
        key[12] = (byte) 0;
        key[13] = (byte) 0;
        key[14] = (byte) 0;
        key[15] = (byte) 0;
    }

    // Expand the key
    // Last key word is used to generate next key word
    final int keyBits = 32 * 4;
    // With four key words, the schedule holds (4 + 6 + 1) * 4 = 44 words for ten rounds.
    int i0 = 0, r, t, flavor = keyBits / 32;

    int[] ks = new int[(flavor + 6 + 1) * 4];

    // Packs the 16 key bytes little-endian into the first four schedule words.
    for (i = 0; i0 < 16; ) {
      ks[(i >> 2) * 4 + (i++ & 3)] = key[i0++] & 0xff | (key[i0++] & 0xff) << 8
              | (key[i0++] & 0xff) << 16 | (key[i0++]) << 24;
    }

    // Each new word is the word four back XOR t; on every fourth word t is rotated, substituted
    // and XORed with a round constant. The flavor > 6 branch only applies to longer keys, so it
    // never runs with flavor 4.
    for (r = flavor + 6 + 1 << 2; i < r; i++) {
      t = ks[(i - 1 >> 2) * 4 + (i - 1 & 3)];
      if (i % flavor == 0) {
        t = subWord(sbox, rotateRight(t, 8)) ^ rcon[i / flavor - 1];
      } else if (flavor > 6 && (i % flavor == 4)) {
        t = subWord(sbox, t);
      }
      ks[(i >> 2) * 4 + (i & 3)] = ks[(i - flavor >> 2) * 4 + (i - flavor & 3)] ^ t;
    }


    // int32x4
    int[] iv = new int[]{1459589927, 92307216, -2131829159, -2103330596};

    tables = new Object[] {
      sbox,
      te0,
      te1,
      te2,
      te3,
      ks,
      iv
    };
  }

  /**
   * state must be a String; the cast and toCharArray sit outside the try blocks, so a null or
   * other type throws to the caller.
   */
  static final String decrypt(Object state) {
      if (tables == null) initTables();

      // ste[2] is the method that called decrypt, since entries 0 and 1 are getStackTrace and
      // decrypt itself.
      StackTraceElement[] ste = Thread.currentThread().getStackTrace();
      int userSalt = (ste[2].getClassName() + ste[2].getMethodName()).hashCode();
      // define IV, salted with the caller's class and method name
      int ivS0 = userSalt ^ ((int[])(tables[6]))[0],
              ivS1 = userSalt ^ ((int[])(tables[6]))[1],
              ivS2 = userSalt ^ ((int[])(tables[6]))[2],
              ivS3 = userSalt ^ ((int[])(tables[6]))[3];

      // ks -> round key
      int[] ks = (int[]) tables[5];

      int[] te0 = (int[]) tables[1],
              te1 = (int[]) tables[2],
              te2 = (int[]) tables[3],
              te3 = (int[]) tables[4];
      byte[] sbox = (byte[]) tables[0];

      int s0 = ivS0, s1 = ivS1, s2 = ivS2, s3 = ivS3;

      char[] a = ((String) state).toCharArray();

    try {
      for (int i = 0,blockSize = 8; i < a.length; i++) {
        if (i % blockSize == 0) {
          // Encrypt the current state to produce the next eight keystream chars
          int t0 = 0, t1 = 0, t2 = 0, t3 = 0;

          // Initialize
          s0 = s0 ^ ks[0];
          s1 = s1 ^ ks[1];
          s2 = s2 ^ ks[2];
          s3 = s3 ^ ks[3];
          int ksRow = 4;
          // ksRow takes 4, 12, 20 and 28, two rounds per pass for eight; one more full round and
          // the S-box-only final round follow, ten in all.
          for (int i0 = 36 - 4; ksRow < i0; ksRow = ksRow + 8) {
            t0 = te0[s0 & 0xff] ^ te1[s1 >> 8 & 0xff] ^ te2[s2 >> 16 & 0xff] ^ te3[s3 >>> 24] ^ ks[ksRow];
            t1 = te0[s1 & 0xff] ^ te1[s2 >> 8 & 0xff] ^ te2[s3 >> 16 & 0xff] ^ te3[s0 >>> 24] ^ ks[ksRow + 1];
            t2 = te0[s2 & 0xff] ^ te1[s3 >> 8 & 0xff] ^ te2[s0 >> 16 & 0xff] ^ te3[s1 >>> 24] ^ ks[ksRow + 2];
            t3 = te0[s3 & 0xff] ^ te1[s0 >> 8 & 0xff] ^ te2[s1 >> 16 & 0xff] ^ te3[s2 >>> 24] ^ ks[ksRow + 3];

            s0 = te0[t0 & 0xff] ^ te1[t1 >> 8 & 0xff] ^  te2[t2 >> 16 & 0xff] ^ te3[t3 >>> 24] ^ ks[ksRow + 4];
            s1 = te0[t1 & 0xff] ^ te1[t2 >> 8 & 0xff] ^  te2[t3 >> 16 & 0xff] ^ te3[t0 >>> 24] ^ ks[ksRow + 4 + 1];
            s2 = te0[t2 & 0xff] ^ te1[t3 >> 8 & 0xff] ^  te2[t0 >> 16 & 0xff] ^ te3[t1 >>> 24] ^ ks[ksRow + 4 + 2];
            s3 = te0[t3 & 0xff] ^ te1[t0 >> 8 & 0xff] ^  te2[t1 >> 16 & 0xff] ^ te3[t2 >>> 24] ^ ks[ksRow + 4 + 3];
          }

          t0 = te0[s0 & 0xff] ^ te1[s1 >> 8 & 0xff] ^ te2[s2 >> 16 & 0xff] ^ te3[s3 >>> 24] ^ ks[ksRow];
          t1 = te0[s1 & 0xff] ^ te1[s2 >> 8 & 0xff] ^ te2[s3 >> 16 & 0xff] ^ te3[s0 >>> 24] ^ ks[ksRow + 1];
          t2 = te0[s2 & 0xff] ^ te1[s3 >> 8 & 0xff] ^ te2[s0 >> 16 & 0xff] ^ te3[s1 >>> 24] ^ ks[ksRow + 2];
          t3 = te0[s3 & 0xff] ^ te1[s0 >> 8 & 0xff] ^ te2[s1 >> 16 & 0xff] ^ te3[s2 >>> 24] ^ ks[ksRow + 3];
          // Final round
          s0 = (sbox[t0 & 0xff]&0xff) ^ ((sbox[t1 >> 8 & 0xff]&0xff)  << 8) ^ ((sbox[t2 >> 16 & 0xff]&0xff) << 16) ^ (sbox[t3 >>> 24] << 24) ^ ks[ksRow + 4];
          s1 = (sbox[t1 & 0xff]&0xff) ^ ((sbox[t2 >> 8 & 0xff]&0xff)  << 8) ^ ((sbox[t3 >> 16 & 0xff]&0xff) << 16) ^ (sbox[t0 >>> 24] << 24) ^ ks[ksRow + 4 + 1];
          s2 = (sbox[t2 & 0xff]&0xff) ^ ((sbox[t3 >> 8 & 0xff]&0xff)  << 8) ^ ((sbox[t0 >> 16 & 0xff]&0xff) << 16) ^ (sbox[t1 >>> 24] << 24) ^ ks[ksRow + 4 + 2];
          s3 = (sbox[t3 & 0xff]&0xff) ^ ((sbox[t0 >> 8 & 0xff]&0xff)  << 8) ^ ((sbox[t1 >> 16 & 0xff]&0xff) << 16) ^ (sbox[t2 >>> 24] << 24) ^ ks[ksRow + 4 + 3];
        }
        // XOR the keystream into the char
        try {
        // Each 32-bit word yields two chars, its high 16 bits then its low 16 bits, because the
        // char cast keeps only the low 16 bits.
        switch (i % blockSize) {
          case 0:
            a[i] = (char) (s0 >> 8 * 2 ^ a[i]);
            break;
          case 1:
            a[i] = (char) (s0  ^ a[i]);
            break;
          case 2:
            a[i] = (char) (s1 >> 8 * 2   ^ a[i]);
            break;
          case 3:
            a[i] = (char) (s1  ^ a[i]);
            break;
          case 4:
            a[i] = (char) (s2 >> 8 * 2  ^ a[i]);
            break;
          case 5:
            a[i] = (char) (s2  ^ a[i]);
            break;
          case 6:
            a[i] = (char) (s3 >> 8 * 2 ^ a[i]);
            break;
          case 7:
            a[i] = (char) (s3  ^ a[i]);
            break;
        }
        } catch (Exception ex) {}
      }
    } catch (Exception ex) {}

      // The result has the same length as the input, so an empty string comes back empty.
      return new String(a);
  }
}
