/*
 * Turns a string into another of the same length by XORing each char with a key stream from an
 * AES-style table-driven block cipher, whose output is fed back in as the next input. initTables
 * builds the lookup tables, a 16-byte key and its round key words, and stores them in the static
 * tables array. decrypt builds them on its first call and then reads them by index. The stream
 * starts from a hash of the caller's class and method name, so the same input gives different
 * output at different call sites. Because XOR undoes itself, passing a result through the same
 * call site again restores the input.
 */
package TorsaTix;

public class IEventListener$ReaderParam {
   /**
    * Holds the S-box at index 0, four lookup tables at 1 to 4, round key words at 5 and mix words
    * at 6; it is null until initTables finishes.
    */
   private static Object[] tables;

   /**
    * Returns v rotated right by distance bits, since a shift by -distance is masked to 32 -
    * distance; with 8, the low byte of a little-endian word moves to the top.
    */
   private static final int rotateRight(final int v, final int distance) {
      int result = distance;
      int offset = distance + v >> 24;
      if(0 == 0) {
         result = v >>> distance | v << -distance;
      } else {
         int step = 0;
         if(step == 0) {
            ++step;
            result = v + offset;
         }
      }

      return result;
   }

   /**
    * Swaps each of the four bytes of x for its S-box entry in place; the top byte needs no mask
    * because its sign bits shift out.
    */
   private static final int subWord(final byte[] sBox, final int x) {
      int fallback = sBox[10] << 16;

      try {
         return sBox[255 & x] & 255 | (sBox[255 & x >> 8] & 255) << 8 | (sBox[255 & x >> 16] & 255) << 16 | sBox[255 & x >> 24] << 24;
      } catch (Throwable ex) {
         try {
            return sBox[127 & x] >> 8;
         } catch (Throwable ex2) {
            return fallback;
         }
      }
   }

   private static final byte[] toBytes(long input) {
      return new byte[]{};
   }

   /**
    * Since copy equals h, the division is by zero, so the loop goes round again with failed set
    * and returns the sum of the two constants whatever h is.
    */
   private static final long mixLong(long h) {
      long copy = h;
      long result = -8781410490990909511L;
      boolean failed = false;

      while(true) {
         if(failed) {
            int step = 0;
            if(step == 0) {
               step += 3;
               result += -3147755751421431402L;
            }

            return result;
         }

         try {
            failed = true;
            long quotient = h / (h - copy);
         } catch (Exception ex) {
            continue;
         }

         return result;
      }
   }

   private static final long seedConstant() {
      return -9199894699622677590L;
   }

   /**
    * Every table is written to the local result first and assigned to tables in one step at the
    * end, so decrypt never sees a partly built set.
    */
   private static final void initTables() {
      int[] powers = new int[256];
      byte[] sBox = new byte[256];
      int[] te0 = new int[256];
      int[] te1 = new int[256];
      int[] te2 = new int[256];
      int[] te3 = new int[256];
      int[] rcon = new int[30];
      long m = Long.MAX_VALUE;
      int value = 1;

      for(int v = 0; v < 256; ++v) {
         powers[v] = value;
         // Multiplies value by 3 in the 256-element field (x ^ 2x, folding the carry out of bit 7
         // back in), so powers[v] is the generator to the power v; e.g. powers[1] = 3.
         value ^= value << 1 ^ (value >>> 7) * 283;
      }

      sBox[0] = 99;

      try {
         for(int v = 0; v < 255; ++v) {
            // powers[255 - v] is the inverse of powers[v], since their exponents add to 255; zero
            // has no inverse, which is why sBox[0] is set on its own.
            int inverse = powers[255 - v];
            // Copying the byte into bits 8 to 15 makes the right shifts act as 8-bit rotations,
            // and the (byte) cast keeps the low eight bits of the affine result.
            int spread = inverse | inverse << 8;
            sBox[powers[v]] = (byte)(spread ^ (spread >> 4 ^ spread >> 5 ^ spread >> 6 ^ spread >> 7) ^ 99);
         }

         for(int v = 0; v < 256; ++v) {
            int s = sBox[v] & 255;
            int doubled = s << 1 ^ (s >>> 7) * 283;
            // Packs one mixed column: 3s in the top byte, s in the middle two bytes, 2s in the low
            // byte.
            int column = ((s ^ doubled) << 24 ^ s << 16 ^ s << 8 ^ doubled) & ~0;
            te0[v] = column;
            // te1 to te3 are the column rotated left by 8, 16 and 24 bits, so each round needs one
            // lookup per byte.
            te1[v] = column << 8 | column >>> -8;
            te2[v] = column << 16 | column >>> -16;
            te3[v] = column << 24 | column >>> -24;
         }

         int r = 1;
         for(int v = 0; v < 30; ++v) {
            // Only rcon[0] to rcon[9] are read, at index i / 4 - 1 for i = 4 to 40.
            rcon[v] = r;
            r = r << 1 ^ (r >>> 7) * 283;
         }
      } catch (Exception ex) {
      }

      byte[] key = new byte[16];

      // the copy always fails, so the first eight key bytes stay zero
      try {
         try {
            System.arraycopy(toBytes(mixLong(seedConstant()) ^ m - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
            key[16] = -86;
         } catch (Exception ex) {
            key[8] = -128;
            key[9] = 83;
            key[10] = 104;
            key[11] = -125;
         }
      } finally {
         key[12] = -119;
         key[13] = -3;
         key[14] = -61;
         key[15] = -86;
      }

      int nk = 4;
      // Ten rounds need (10 + 1) * 4 = 44 round key words.
      int rounds = nk + 6;
      int[] roundKeys = new int[(rounds + 1) * 4];

      try {
         try {
            int word = 0;
            for(int pos = 0; pos < 16; pos += 4) {
               // Here + binds tighter than &, so the index is ((word >> 2) * 4 + word) & 3, which
               // is word for 0 to 3; e.g. pos 8 gives index 2, with key[8] as the low byte.
               roundKeys[(word >> 2) * 4 + word & 3] = key[pos] & 255 | (key[pos + 1] & 255) << 8 | (key[pos + 2] & 255) << 16 | key[pos + 3] << 24;
               ++word;
            }
         } catch (Exception ex) {
         }

         // key expansion
         int total = rounds + 1 << 2;
         for(int i = nk; i < total; ++i) {
            // The expression (i >> 2) * 4 + (i & 3) equals i, so temp is the word just before;
            // e.g. i = 4 reads word 3.
            int temp = roundKeys[(i - 1 >> 2) * 4 + (i - 1 & 3)];
            if(i % nk == 0) {
               temp = subWord(sBox, rotateRight(temp, 8)) ^ rcon[i / nk - 1];
            } else if(nk > 6 && i % nk == 4) {
               temp = subWord(sBox, temp);
            }

            // Each new word XORs the word four places back with temp, so words 0 to 3 must be
            // loaded first.
            roundKeys[(i >> 2) * 4 + (i & 3)] = roundKeys[(i - nk >> 2) * 4 + (i - nk & 3)] ^ temp;
         }
      } catch (Exception ex) {
      }

      int[] mixKeys = new int[4];
      mixKeys[0] = 800146372;
      mixKeys[1] = -885467464;
      mixKeys[2] = -1859485349;
      mixKeys[3] = -1814687606;
      Object[] result = new Object[7];
      result[0] = sBox;
      result[1] = te0;
      result[2] = te1;
      result[3] = te2;
      result[4] = te3;
      result[5] = roundKeys;
      result[6] = mixKeys;
      tables = result;
   }

   /**
    * A non-String input fails the cast, and null fails toCharArray; both happen outside the try
    * blocks, so the exception reaches the caller.
    */
   static final String decrypt(final Object input) {
      if(tables == null) {
         initTables();
      }

      // the key stream is seeded from the calling class and method
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      // Index 2 skips the frames of getStackTrace and decrypt on JVMs that list them, so calling
      // through a helper method changes the seed and the output.
      int seed = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
      int[] mixKeys = (int[])tables[6];
      int stream0 = seed ^ mixKeys[0];
      int stream1 = seed ^ mixKeys[1];
      int stream2 = seed ^ mixKeys[2];
      int stream3 = seed ^ mixKeys[3];
      int[] roundKeys = (int[])tables[5];
      int[] te0 = (int[])tables[1];
      int[] te1 = (int[])tables[2];
      int[] te2 = (int[])tables[3];
      int[] te3 = (int[])tables[4];
      byte[] sBox = (byte[])tables[0];
      char[] charData = ((String)input).toCharArray();

      try {
         int length = charData.length;

         for(int cpos = 0; cpos < length; ++cpos) {
            if(cpos % 8 == 0) {
               // encrypt the previous block to get the next eight key stream chars
               int s0 = stream0 ^ roundKeys[0];
               int s1 = stream1 ^ roundKeys[1];
               int s2 = stream2 ^ roundKeys[2];
               int s3 = stream3 ^ roundKeys[3];
               int offset;
               int next;

               // Each pass runs two rounds, at offset and offset + 4, using round keys 4 to 35
               // across eight rounds, and exits with offset 36 for the ninth round.
               for(offset = 4; offset < 36; offset = next + 4) {
                  int t0 = te0[s0 & 255] ^ te1[s1 >> 8 & 255] ^ te2[s2 >> 16 & 255] ^ te3[s3 >>> 24] ^ roundKeys[offset];
                  int t1 = te0[s1 & 255] ^ te1[s2 >> 8 & 255] ^ te2[s3 >> 16 & 255] ^ te3[s0 >>> 24] ^ roundKeys[offset + 1];
                  int t2 = te0[s2 & 255] ^ te1[s3 >> 8 & 255] ^ te2[s0 >> 16 & 255] ^ te3[s1 >>> 24] ^ roundKeys[offset + 2];
                  int t3 = te0[s3 & 255] ^ te1[s0 >> 8 & 255] ^ te2[s1 >> 16 & 255] ^ te3[s2 >>> 24] ^ roundKeys[offset + 3];
                  next = offset + 4;
                  s0 = te0[t0 & 255] ^ te1[t1 >> 8 & 255] ^ te2[t2 >> 16 & 255] ^ te3[t3 >>> 24] ^ roundKeys[next];
                  s1 = te0[t1 & 255] ^ te1[t2 >> 8 & 255] ^ te2[t3 >> 16 & 255] ^ te3[t0 >>> 24] ^ roundKeys[next + 1];
                  s2 = te0[t2 & 255] ^ te1[t3 >> 8 & 255] ^ te2[t0 >> 16 & 255] ^ te3[t1 >>> 24] ^ roundKeys[next + 2];
                  s3 = te0[t3 & 255] ^ te1[t0 >> 8 & 255] ^ te2[t1 >> 16 & 255] ^ te3[t2 >>> 24] ^ roundKeys[next + 3];
               }

               int t0 = te0[s0 & 255] ^ te1[s1 >> 8 & 255] ^ te2[s2 >> 16 & 255] ^ te3[s3 >>> 24] ^ roundKeys[offset];
               int t1 = te0[s1 & 255] ^ te1[s2 >> 8 & 255] ^ te2[s3 >> 16 & 255] ^ te3[s0 >>> 24] ^ roundKeys[offset + 1];
               int t2 = te0[s2 & 255] ^ te1[s3 >> 8 & 255] ^ te2[s0 >> 16 & 255] ^ te3[s1 >>> 24] ^ roundKeys[offset + 2];
               int t3 = te0[s3 & 255] ^ te1[s0 >> 8 & 255] ^ te2[s1 >> 16 & 255] ^ te3[s2 >>> 24] ^ roundKeys[offset + 3];
               int last = offset + 4;
               // The final round uses plain S-box bytes and keys 40 to 43, and its output replaces
               // the state, so the next block encrypts this one.
               stream0 = sBox[t0 & 255] & 255 ^ (sBox[t1 >> 8 & 255] & 255) << 8 ^ (sBox[t2 >> 16 & 255] & 255) << 16 ^ sBox[t3 >>> 24] << 24 ^ roundKeys[last + 0];
               stream1 = sBox[t1 & 255] & 255 ^ (sBox[t2 >> 8 & 255] & 255) << 8 ^ (sBox[t3 >> 16 & 255] & 255) << 16 ^ sBox[t0 >>> 24] << 24 ^ roundKeys[last + 1];
               stream2 = sBox[t2 & 255] & 255 ^ (sBox[t3 >> 8 & 255] & 255) << 8 ^ (sBox[t0 >> 16 & 255] & 255) << 16 ^ sBox[t1 >>> 24] << 24 ^ roundKeys[last + 2];
               stream3 = sBox[t3 & 255] & 255 ^ (sBox[t0 >> 8 & 255] & 255) << 8 ^ (sBox[t1 >> 16 & 255] & 255) << 16 ^ sBox[t2 >>> 24] << 24 ^ roundKeys[last + 3];
            }

            try {
               // Even positions take a word's high 16 bits and odd ones its low 16 bits; e.g. cpos
               // 5 uses the low half of stream2, and cpos 8 first makes a fresh block.
               switch(cpos % 8) {
               case 0:
                  charData[cpos] = (char)(stream0 >> 16 ^ charData[cpos]);
                  break;
               case 1:
                  charData[cpos] = (char)(stream0 ^ charData[cpos]);
                  break;
               case 2:
                  charData[cpos] = (char)(stream1 >> 16 ^ charData[cpos]);
                  break;
               case 3:
                  charData[cpos] = (char)(stream1 ^ charData[cpos]);
                  break;
               case 4:
                  charData[cpos] = (char)(stream2 >> 16 ^ charData[cpos]);
                  break;
               case 5:
                  charData[cpos] = (char)(stream2 ^ charData[cpos]);
                  break;
               case 6:
                  charData[cpos] = (char)(stream3 >> 16 ^ charData[cpos]);
                  break;
               case 7:
                  charData[cpos] = (char)(stream3 ^ charData[cpos]);
                  break;
               }
            } catch (Exception ex) {
            }
         }
      } catch (Exception ex) {
      }

      return new String(charData);
   }
}
