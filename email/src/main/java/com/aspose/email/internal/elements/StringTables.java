/*
 * Maps a string to another of the same length by XORing each char with a keystream from an
 * AES-style block cipher. initTables builds the S-box, four round tables, round constants and an
 * expanded key schedule, then stores them in the static tables array. decrypt builds that array on
 * its first call and afterwards reads it by slot. The cipher state is seeded from the calling
 * class and method name, so the output depends on which method calls decrypt as well as on the
 * input.
 */
package com.aspose.email.internal.elements;

public class StringTables {
  private static Object[] tables = null;

  /**
   * Java masks int shift counts to five bits, so value << -steps equals value << (32 - steps), and
   * the two halves form a right rotation.
   */
  private static final int rotateRight(int value, int steps) {
    return value >>> steps | value << -steps;
  }

  /**
   * Each of the four bytes is replaced through the S-box, lowest byte first; the top byte needs no
   * mask because << 24 discards its sign bits.
   */
  private static final int subWord(byte[] sbox, int word) {
    return (sbox[word & 0xFF] & 0xFF) | ((sbox[(word >> 8) & 0xFF] & 0xFF) << 8)
        | ((sbox[(word >> 16) & 0xFF] & 0xFF) << 16) | (sbox[(word >> 24) & 0xFF] << 24);
  }

  private static final byte[] emptyBytes(long input) {
    return new byte[] {};
  }

  private static final long mix(long input) {
    long result = -3066915867957894958L;
    try {
      // always divides by zero
      input = input / 0;
    } catch (Exception ex) {
      return result + 6970978054171349664L;
    }
    return result;
  }

  private static final long seed() {
    return 1059124693873066719L;
  }

  private static final void initTables() {
    int[] powerBase = new int[256];
    byte[] sbox = new byte[0x100];
    int[] T0 = new int[256];
    int[] T1 = new int[256];
    int[] T2 = new int[256];
    int[] T3 = new int[256];
    int[] rc = new int[30];

    // generate power table
    int multiplier = 1;
    // Each step multiplies by 3 in GF(2^8): x ^ 2x, reduced by 0x11b when bit 7 carries out. So
    // powerBase[i] = 3^i, for example 1, 3, 5, 15.
    for (int i = 0; i < 0x100; i++) {
      powerBase[i] = multiplier;
      multiplier ^= (multiplier << 1) ^ (multiplier >>> 7 ) * 0x11b;
    }

    // generate substitution table
    sbox[0] = 0x63;
    // powerBase[255 - i] is the inverse of powerBase[i] because 3^255 = 1; the inverse then goes
    // through the affine map with constant 0x63, and zero, which has no inverse, is set above.
    for (int i = 0; i < 0xff; i++) {
      int inverse = powerBase[0xff - i];
      int a = inverse | (inverse << 8);
      sbox[powerBase[i]] = (byte)(((a ^ (a >> 4) ^ (a >> 5) ^ (a >> 6) ^ (a >> 7)) ^ 0x63));
    }

    // generate encryption lookup table
    for (int c = 0; c < 256; c++) {
      // s2 is 2*s and s3 is 3*s in GF(2^8), so T0[c] packs the bytes (2s, s, s, 3s) from low to
      // high; T1, T2 and T3 are T0 rotated left by 8, 16 and 24 bits.
      int s = sbox[c] & 0xFF;
      int s2 = (s << 1) ^ ((s >>> 7) * 0x11b);
      int s3 = s2 ^ s;
      int T0c = (0xFFFFFFFF & ((s3 << 24) ^ (s << 16) ^ (s << 8) ^ s2));
      T0[c] = T0c;
      T1[c] = (T0c << 8) | (T0c >>> -8);
      T2[c] = (T0c << 16) | (T0c >>> -16);
      T3[c] = (T0c << 24) | (T0c >>> -24);
    }

    // generate round constants
    int rcon = 1;
    // rc holds successive doublings in GF(2^8): 1, 2, 4 … 0x80, 0x1b, 0x36; with a 4-word key only
    // rc[0] to rc[9] are read.
    for (int i = 0; i < 30; i++) {
      rc[i] = rcon;
      rcon = (rcon << 1) ^ ((rcon >>> 7) * 0x11b);
    }

    byte[] keyBytes = new byte[16];
    try {
      System.arraycopy(emptyBytes(mix(seed()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, keyBytes, 0, 8);
      keyBytes[16] = (byte)0xDF;
    } catch (Exception e) {
      keyBytes[8] = 0;
      keyBytes[9] = 0;
      keyBytes[10] = 0;
      keyBytes[11] = 0;
    } finally {
      keyBytes[12] = 0;
      keyBytes[13] = 0;
      keyBytes[14] = 0;
      keyBytes[15] = 0;
    }
    // A 16-byte key gives nk = 4 words and nr = 10 rounds, so w holds (10 + 1) * 4 = 44 words.
    int nk = keyBytes.length >>> 2;
    int nr = nk + 6;

    int[] w = new int[(nr + 1) << 2];
    try {
      // Key bytes are packed little-endian, so keyBytes[0] becomes the low byte of w[0].
      for (int i = 0, j = 0; j < 16;) {
        w[i++] = (keyBytes[j++] & 0xFF)
            | ((keyBytes[j++] & 0xFF) << 8)
            | ((keyBytes[j++] & 0xFF) << 16)
            | ((keyBytes[j++]) << 24);
      }

      // expand the key
      for (int i = nk, limit = (nr + 1) << 2; i < limit; ++i) {
        // Each new word is the word nk places back XORed with the previous word; at every nk-th
        // word the previous word is first rotated, substituted and XORed with the next round
        // constant. With nk = 4 the nk > 6 branch never runs.
        int previous = w[i - 1];
        if (i % nk == 0) {
          previous = subWord(sbox, rotateRight(previous, 8)) ^ rc[(i / nk) - 1];
        } else if ((nk > 6) && (i % nk == 4)) {
          previous = subWord(sbox, previous);
        }

        w[i] = w[i - nk] ^ previous;
      }
    } catch (Exception e) {
    }

    int[] encipherXorKeys = new int[] {0, 0, 0, 0};
    tables = new Object[] { sbox, T0, T1, T2, T3, w, encipherXorKeys};
  }

  /**
   * Slots of tables: 0 is the S-box, 1 to 4 are the round tables, 5 is the key schedule and 6
   * holds the words mixed into the start state.
   */
  static final String decrypt(Object input) {
    if (tables == null) {
      initTables();
    }

    int[] w;
    int[] t0, t1, t2, t3;
    byte[] sbox;

    int methodHashCode;
    int a0, a1, a2, a3;
    int b0, b1, b2, b3;

    // Index 2 is taken as the method that called decrypt, so moving a call into another method
    // changes the output for the same input.
    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    methodHashCode = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();

    int[] encipherXorKeys = (int[])tables[6];
    a0 = methodHashCode ^ encipherXorKeys[0];
    a1 = methodHashCode ^ encipherXorKeys[1];
    a2 = methodHashCode ^ encipherXorKeys[2];
    a3 = methodHashCode ^ encipherXorKeys[3];
    w = (int[])tables[5];
    t0 = (int[])tables[1];
    t1 = (int[])tables[2];
    t2 = (int[])tables[3];
    t3 = (int[])tables[4];
    sbox = (byte[])tables[0];

    // xor the text with a keystream made by enciphering the state again every eight chars
    char[] bytes = ((String)input).toCharArray();
    // Every eight chars the state a0..a3 is enciphered again, giving 128 new bits; the block for
    // offsets 8 to 15 is therefore computed from the block used for offsets 0 to 7.
    for (int offset = 0, len = bytes.length; offset < len; ++offset) {
      if (offset % 8 == 0) {
        b0 = b1 = b2 = b3 = 0;

        // initial round key
        a0 ^= w[0]; a1 ^= w[1]; a2 ^= w[2]; a3 ^= w[3];
        // Each pass runs two rounds, a into b and b back into a. i takes the values 4, 12, 20 and
        // 28, so the loop covers rounds 1 to 8 with key words 4 to 35.
        for (int i = 4, k = 36; i < k; i += 4) {
          b0 = t0[a0 & 0xFF] ^ t1[(a1 >> 8) & 0xFF] ^ t2[(a2 >> 16) & 0xFF] ^ t3[a3>>>24] ^ w[i + 0];
          b1 = t0[a1 & 0xFF] ^ t1[(a2 >> 8) & 0xFF] ^ t2[(a3 >> 16) & 0xFF] ^ t3[a0>>>24] ^ w[i + 1];
          b2 = t0[a2 & 0xFF] ^ t1[(a3 >> 8) & 0xFF] ^ t2[(a0 >> 16) & 0xFF] ^ t3[a1>>>24] ^ w[i + 2];
          b3 = t0[a3 & 0xFF] ^ t1[(a0 >> 8) & 0xFF] ^ t2[(a1 >> 16) & 0xFF] ^ t3[a2>>>24] ^ w[i + 3];
          i += 4;
          a0 = t0[b0 & 0xFF] ^ t1[(b1 >> 8) & 0xFF] ^ t2[(b2 >> 16) & 0xFF] ^ t3[b3>>>24] ^ w[i + 0];
          a1 = t0[b1 & 0xFF] ^ t1[(b2 >> 8) & 0xFF] ^ t2[(b3 >> 16) & 0xFF] ^ t3[b0>>>24] ^ w[i + 1];
          a2 = t0[b2 & 0xFF] ^ t1[(b3 >> 8) & 0xFF] ^ t2[(b0 >> 16) & 0xFF] ^ t3[b1>>>24] ^ w[i + 2];
          a3 = t0[b3 & 0xFF] ^ t1[(b0 >> 8) & 0xFF] ^ t2[(b1 >> 16) & 0xFF] ^ t3[b2>>>24] ^ w[i + 3];
        }

        // Round 9 uses key words 36 to 39; the last round below uses only the S-box and row shift,
        // then key words 40 to 43.
        b0 = t0[a0 & 0xFF] ^ t1[(a1 >> 8) & 0xFF] ^ t2[(a2 >> 16) & 0xFF] ^ t3[a3>>>24] ^ w[36];
        b1 = t0[a1 & 0xFF] ^ t1[(a2 >> 8) & 0xFF] ^ t2[(a3 >> 16) & 0xFF] ^ t3[a0>>>24] ^ w[37];
        b2 = t0[a2 & 0xFF] ^ t1[(a3 >> 8) & 0xFF] ^ t2[(a0 >> 16) & 0xFF] ^ t3[a1>>>24] ^ w[38];
        b3 = t0[a3 & 0xFF] ^ t1[(a0 >> 8) & 0xFF] ^ t2[(a1 >> 16) & 0xFF] ^ t3[a2>>>24] ^ w[39];
        a0 = ( sbox[( b0 ) & 0xFF] & 0xFF)
            | ((sbox[( b1 >>  8) & 0xFF] & 0xFF) <<  8)
            | ((sbox[( b2 >> 16) & 0xFF] & 0xFF) << 16)
            | ( sbox[b3 >>> 24] << 24);
        a1 = ( sbox[( b1 ) & 0xFF] & 0xFF)
            | ((sbox[( b2 >>  8) & 0xFF] & 0xFF) <<  8)
            | ((sbox[( b3 >> 16) & 0xFF] & 0xFF) << 16)
            | ( sbox[b0 >>> 24] << 24);
        a2 = ( sbox[( b2 ) & 0xFF] & 0xFF)
            | ((sbox[( b3 >>  8) & 0xFF] & 0xFF) <<  8)
            | ((sbox[( b0 >> 16) & 0xFF] & 0xFF) << 16)
            | ( sbox[b1 >>> 24] << 24);
        a3 = ( sbox[( b3 ) & 0xFF] & 0xFF)
            | ((sbox[( b0 >>  8) & 0xFF] & 0xFF) <<  8)
            | ((sbox[( b1 >> 16) & 0xFF] & 0xFF) << 16)
            | ( sbox[b2 >>> 24] << 24);

        a0 ^= w[40];
        a1 ^= w[41];
        a2 ^= w[42];
        a3 ^= w[43];
      }

      try {
        // Each char takes 16 bits of keystream. Even offsets take the high half of a word through
        // >> 16, and odd offsets take the low half after the (char) cast; for example, offset 3
        // uses the low half of a1.
        switch (offset % 8) {
          case 0: bytes[offset] = (char)(bytes[offset] ^ (a0 >> 16)); break;
          case 1: bytes[offset] = (char)(bytes[offset] ^ a0); break;
          case 2: bytes[offset] = (char)(bytes[offset] ^ (a1 >> 16)); break;
          case 3: bytes[offset] = (char)(bytes[offset] ^ a1); break;
          case 4: bytes[offset] = (char)(bytes[offset] ^ (a2 >> 16)); break;
          case 5: bytes[offset] = (char)(bytes[offset] ^ a2); break;
          case 6: bytes[offset] = (char)(bytes[offset] ^ (a3 >> 16)); break;
          case 7: bytes[offset] = (char)(bytes[offset] ^ a3); break;
        }
      } catch (Exception e) {
      }
    }

    return new String(bytes);
  }
}
