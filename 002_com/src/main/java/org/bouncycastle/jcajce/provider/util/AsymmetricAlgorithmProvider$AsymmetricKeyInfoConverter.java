/*
 * Decodes a string by XORing its chars with a keystream from a table-driven block cipher over a
 * four-int state. decode calls initTables on first use. initTables fills an S-box, four rotated
 * lookup tables, a 44-word round-key schedule and a starting state, and stores them in tables.
 * Each decode call seeds the state from its caller's class and method name. Because the keystream
 * is applied by XOR, the same routine both encodes and decodes for a given caller.
 */
package org.bouncycastle.jcajce.provider.util;

public class AsymmetricAlgorithmProvider$AsymmetricKeyInfoConverter
{
   /**
    * Holds the S-box, the four lookup tables, the round keys and the starting state at indexes 0
    * to 6, and decode casts each slot by that position; it is null until initTables runs.
    */
   private static Object[] tables;

   private static final int rotateRight(int value, int distance) {
      // Java masks shift distances to five bits, so << -distance acts as << (32 - distance); for
      // distance 8, 0x00000100 becomes 0x00000001.
      return value << -distance | value >>> distance;
   }

   private static final int subWord(byte[] sbox, int word) {
      int result = sbox[10] << 16;
      try {
         // Passes each of the four bytes of word through sbox and packs them back in the same
         // places; the top byte needs no mask because the shift by 24 drops its sign bits.
         result = sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16 | sbox[word >> 24 & 0xff] << 24;
         return result;
      } catch (Throwable e) {
         try {
            return sbox[word & 0x7f] >> 8;
         } catch (Throwable fallbackError) {
            return result;
         }
      }
   }

   private static final byte[] longToBytes(long value) {
      return new byte[]{};
   }

   private static final long computeLong(long seed) {
      long result = -3772577910570799953L;
      try {
         // the divisor is always zero, so the adjustment below is always applied
         long quotient = seed / (seed - seed);
      } catch (Exception e) {
         result += -2187509894540928060L;
      }
      return result;
   }

   private static final long constantLong() {
      return 3583395209888273425L;
   }

   private static final void initTables() {
      int[] powers = new int[256];
      byte[] sbox = new byte[256];
      int[] table0 = new int[256];
      int[] table1 = new int[256];
      int[] table2 = new int[256];
      int[] table3 = new int[256];
      int[] roundConstants = new int[30];
      long maxValue = Long.MAX_VALUE;
      int power = 1;
      // Each entry is the previous one XORed with its doubled value, reduced when bit 7 carries,
      // so from 1 the list runs 1, 3, 5, 15, 17 and so on.
      for (int n = 0; n < 256; n++) {
         powers[n] = power;
         power ^= power << 1 ^ (power >>> 7) * 283;
      }

      // Zero never appears in powers, so its S-box value is set directly, and the loop covers the
      // other 255 values.
      sbox[0] = 99;
      try {
         for (int n = 0; n < 255; n++) {
            int inverse = powers[255 - n];
            int doubled = inverse | inverse << 8;
            sbox[powers[n]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
         }
         for (int n = 0; n < 256; n++) {
            int value = sbox[n] & 0xff;
            int doubled = value << 1 ^ (value >>> 7) * 283;
            // Each table0 word packs the S-box value and its doubled form; table1 to table3 hold
            // that word rotated left by 8, 16 and 24 bits, so a round needs one lookup per byte.
            int mixed = ((value ^ doubled) << 24 ^ value << 16 ^ value << 8 ^ doubled) & ~0;
            table0[n] = mixed;
            table1[n] = mixed << 8 | mixed >>> -8;
            table2[n] = mixed << 16 | mixed >>> -16;
            table3[n] = mixed << 24 | mixed >>> -24;
         }
         int roundConstant = 1;
         // Thirty constants are made, but the key schedule reads only indexes 0 to 9.
         for (int n = 0; n < 30; n++) {
            roundConstants[n] = roundConstant;
            roundConstant = roundConstant << 1 ^ (roundConstant >>> 7) * 283;
         }
      } catch (Exception e) {
         // table generation stops where it failed
      }

      // The catch block sets bytes 8 to 11 when the try block throws, and the finally block sets
      // bytes 12 to 15 on every path.
      byte[] key = new byte[16];
      try {
         System.arraycopy(longToBytes(computeLong(constantLong()) ^ maxValue - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
         key[16] = 17;
      } catch (Exception e) {
         key[8] = 49;
         key[9] = -70;
         key[10] = -58;
         key[11] = -11;
      } finally {
         key[12] = 47;
         key[13] = 58;
         key[14] = 20;
         key[15] = 17;
      }

      // Four key words give ten rounds and (10 + 1) * 4 = 44 round-key words, the last one being
      // the roundKeys[43] read in decode.
      int keyWords = 4;
      int rounds = keyWords + 6;
      int[] roundKeys = new int[(rounds + 1) * 4];
      try {
         int word = 0;
         for (int offset = 0; offset < 16; offset += 4) {
            // Bytes are packed little-endian; for word 0 to 3 the index expression reduces to word
            // itself.
            roundKeys[(word >> 2) * 4 + word & 3] = key[offset] & 0xff | (key[offset + 1] & 0xff) << 8
                  | (key[offset + 2] & 0xff) << 16 | key[offset + 3] << 24;
            word++;
         }
         int totalWords = rounds + 1 << 2;
         for (int n = keyWords; n < totalWords; n++) {
            int previous = roundKeys[(n - 1 >> 2) * 4 + (n - 1 & 3)];
            // Every fourth word is rotated and substituted and XORed with roundConstants[n / 4 -
            // 1], which is index 9 for n = 40; the keyWords > 6 branch cannot run while keyWords
            // is 4.
            if (n % keyWords == 0) {
               previous = subWord(sbox, rotateRight(previous, 8)) ^ roundConstants[n / keyWords - 1];
            } else if (keyWords > 6 && n % keyWords == 4) {
               previous = subWord(sbox, previous);
            }
            // Index (n >> 2) * 4 + (n & 3) equals n, so word n is word n - 4 XORed with the
            // transformed previous word.
            roundKeys[(n >> 2) * 4 + (n & 3)] = roundKeys[(n - keyWords >> 2) * 4 + (n - keyWords & 3)] ^ previous;
         }
      } catch (Exception e) {
         // key expansion stops where it failed
      }

      int[] initialState = new int[4];
      initialState[0] = -575351101;
      initialState[1] = 437255832;
      initialState[2] = -252331106;
      initialState[3] = 940181801;
      Object[] result = new Object[7];
      result[0] = sbox;
      result[1] = table0;
      result[2] = table1;
      result[3] = table2;
      result[4] = table3;
      result[5] = roundKeys;
      result[6] = initialState;
      tables = result;
   }

   // Decrypts a string with a keystream seeded from the calling class and method name.
   static final String decode(Object encoded) {
      if (tables == null) {
         initTables();
      }

      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      // On the usual JVM, index 0 is getStackTrace and index 1 is decode, so index 2 is decode's
      // caller, and the hash of its names goes into all four state words.
      int hashCode = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
      int[] initialState = (int[]) tables[6];
      int state0 = hashCode ^ initialState[0];
      int state1 = hashCode ^ initialState[1];
      int state2 = hashCode ^ initialState[2];
      int state3 = hashCode ^ initialState[3];
      int[] roundKeys = (int[]) tables[5];
      int[] table0 = (int[]) tables[1];
      int[] table1 = (int[]) tables[2];
      int[] table2 = (int[]) tables[3];
      int[] table3 = (int[]) tables[4];
      byte[] sbox = (byte[]) tables[0];
      char[] chars = ((String) encoded).toCharArray();
      try {
         int length = chars.length;
         for (int index = 0; index < length; index++) {
            // A new block is made at index 0, 8, 16 and so on; the state is replaced by its own
            // encryption, so each block feeds the next.
            if (index % 8 == 0) {
               // encrypt the state block to produce the next eight keystream chars
               int col0 = state0 ^ roundKeys[0];
               int col1 = state1 ^ roundKeys[1];
               int col2 = state2 ^ roundKeys[2];
               int col3 = state3 ^ roundKeys[3];
               int round;
               int nextRound;
               // round steps by 8, running at 4, 12, 20 and 28, and each pass applies two rounds
               // using keys round to round + 7; the loop leaves round at 36.
               for (round = 4; round < 36; round = nextRound + 4) {
                  int tmp0 = table0[col0 & 0xff] ^ table1[col1 >> 8 & 0xff] ^ table2[col2 >> 16 & 0xff]
                        ^ table3[col3 >>> 24] ^ roundKeys[round];
                  int tmp1 = table0[col1 & 0xff] ^ table1[col2 >> 8 & 0xff] ^ table2[col3 >> 16 & 0xff]
                        ^ table3[col0 >>> 24] ^ roundKeys[round + 1];
                  int tmp2 = table0[col2 & 0xff] ^ table1[col3 >> 8 & 0xff] ^ table2[col0 >> 16 & 0xff]
                        ^ table3[col1 >>> 24] ^ roundKeys[round + 2];
                  int tmp3 = table0[col3 & 0xff] ^ table1[col0 >> 8 & 0xff] ^ table2[col1 >> 16 & 0xff]
                        ^ table3[col2 >>> 24] ^ roundKeys[round + 3];
                  nextRound = round + 4;
                  col0 = table0[tmp0 & 0xff] ^ table1[tmp1 >> 8 & 0xff] ^ table2[tmp2 >> 16 & 0xff] ^ table3[tmp3 >>> 24]
                        ^ roundKeys[nextRound];
                  col1 = table0[tmp1 & 0xff] ^ table1[tmp2 >> 8 & 0xff] ^ table2[tmp3 >> 16 & 0xff] ^ table3[tmp0 >>> 24]
                        ^ roundKeys[nextRound + 1];
                  col2 = table0[tmp2 & 0xff] ^ table1[tmp3 >> 8 & 0xff] ^ table2[tmp0 >> 16 & 0xff] ^ table3[tmp1 >>> 24]
                        ^ roundKeys[nextRound + 2];
                  col3 = table0[tmp3 & 0xff] ^ table1[tmp0 >> 8 & 0xff] ^ table2[tmp1 >> 16 & 0xff] ^ table3[tmp2 >>> 24]
                        ^ roundKeys[nextRound + 3];
               }
               // This round uses roundKeys[36..39]; the last round below replaces the table
               // lookups with sbox alone and XORs in roundKeys[40..43].
               int tmp0 = table0[col0 & 0xff] ^ table1[col1 >> 8 & 0xff] ^ table2[col2 >> 16 & 0xff] ^ table3[col3 >>> 24]
                     ^ roundKeys[round];
               int tmp1 = table0[col1 & 0xff] ^ table1[col2 >> 8 & 0xff] ^ table2[col3 >> 16 & 0xff] ^ table3[col0 >>> 24]
                     ^ roundKeys[round + 1];
               int tmp2 = table0[col2 & 0xff] ^ table1[col3 >> 8 & 0xff] ^ table2[col0 >> 16 & 0xff] ^ table3[col1 >>> 24]
                     ^ roundKeys[round + 2];
               int tmp3 = table0[col3 & 0xff] ^ table1[col0 >> 8 & 0xff] ^ table2[col1 >> 16 & 0xff] ^ table3[col2 >>> 24]
                     ^ roundKeys[round + 3];
               int lastRound = round + 4;
               state0 = sbox[tmp0 & 0xff] & 0xff ^ (sbox[tmp1 >> 8 & 0xff] & 0xff) << 8
                     ^ (sbox[tmp2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[tmp3 >>> 24] << 24 ^ roundKeys[lastRound + 0];
               state1 = sbox[tmp1 & 0xff] & 0xff ^ (sbox[tmp2 >> 8 & 0xff] & 0xff) << 8
                     ^ (sbox[tmp3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[tmp0 >>> 24] << 24 ^ roundKeys[lastRound + 1];
               state2 = sbox[tmp2 & 0xff] & 0xff ^ (sbox[tmp3 >> 8 & 0xff] & 0xff) << 8
                     ^ (sbox[tmp0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[tmp1 >>> 24] << 24 ^ roundKeys[lastRound + 2];
               state3 = sbox[tmp3 & 0xff] & 0xff ^ (sbox[tmp0 >> 8 & 0xff] & 0xff) << 8
                     ^ (sbox[tmp1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[tmp2 >>> 24] << 24 ^ roundKeys[lastRound + 3];
            }
            // Each state word gives two chars, its high 16 bits and then its low 16 bits, and the
            // (char) cast drops everything above bit 15.
            switch (index % 8) {
               case 0:
                  chars[index] = (char) (state0 >> 16 ^ chars[index]);
                  break;
               case 1:
                  chars[index] = (char) (state0 ^ chars[index]);
                  break;
               case 2:
                  chars[index] = (char) (state1 >> 16 ^ chars[index]);
                  break;
               case 3:
                  chars[index] = (char) (state1 ^ chars[index]);
                  break;
               case 4:
                  chars[index] = (char) (state2 >> 16 ^ chars[index]);
                  break;
               case 5:
                  chars[index] = (char) (state2 ^ chars[index]);
                  break;
               case 6:
                  chars[index] = (char) (state3 >> 16 ^ chars[index]);
                  break;
               case 7:
                  chars[index] = (char) (state3 ^ chars[index]);
                  break;
               default:
                  break;
            }
         }
      } catch (Exception e) {
         // return whatever has been decoded so far
      }
      // If the loop throws, the chars after that point stay as they were, and the partly converted
      // array is still returned.
      return new String(chars);
   }
}
