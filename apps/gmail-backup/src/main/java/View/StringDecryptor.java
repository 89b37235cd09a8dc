/*
 * Turns a string into another of the same length by XORing each char with a 16-bit slice of a
 * keystream. initTables builds, once, the AES block cipher's substitution and lookup tables, a
 * 128-bit key schedule and four seed words, and stores them in the shared tables array. decrypt
 * mixes a hash of its caller's class and method name into the seed words, then repeatedly
 * enciphers that 128-bit state to produce the keystream, so the result depends on which method
 * calls it.
 */
package View;

public class StringDecryptor
{ 
  /**
   * Filled lazily by initTables in the order sbox, four round lookup tables, round keys, seed
   * words; decrypt reads them back by these positions.
   */
  private static Object[] tables;
 
  /**
   * Returns value rotated right by distance bits; with distance 8, 0x11223344 becomes 0x44112233.
   */
  private static final int rotateRight(int value, int distance)
  {
    int original = value;
    int result = distance;
    int mixed = result + original >> 24;
    if (0 == 0)
    {
      result = value >>> distance | value << -distance;
    }
    else
    {
      int counter = 0;
      if (counter == 0)
      {
        counter++;
        result = original + mixed;
      }
    }
    return result;
  }
 
  /**
   * Replaces each of the four bytes of word with its sbox entry, keeping byte positions; the first
   * pass through the loop computes and returns this.
   */
  private static final int substituteWord(byte[] sbox, int word)
  {
    int result = sbox[10] << 16;
    int attempt = 0;
    while (true)
    {
      if (attempt != 0)
      {
        int retry = 0;
        while (retry == 0)
        {
          try
          {
            retry = 2;
            return sbox[word & 0x7f] >> 8;
          }
          catch (Throwable ignored)
          {
            // falls back to the initial value below
          }
        }
        return result;
      }
      try
      {
        attempt = 3;
        result = sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16
            | sbox[word >> 24 & 0xff] << 24;
        return result;
      }
      catch (Throwable ignored)
      {
        // retried through the fallback branch
      }
    }
  }
 
  private static final byte[] emptyBytes(long seed)
  {
    return new byte[] {};
  }
 
  private static final long computeSeed(long seed)
  {
    long original = seed;
    long result = 1242594754303495366L;
    int attempt = 0;
    while (true)
    {
      if (attempt != 0)
      {
        int step = 0;
        if (step == 0)
        {
          step += 3;
          result += -7012109261543770319L;
        }
        return result;
      }
      // The division by zero throws ArithmeticException, so control loops back and the result is
      // returned through the adjusting branch.
      try
      {
        attempt++;
        // divides by zero on purpose to reach the adjusting branch
        long quotient = seed / (seed - original);
      }
      catch (Exception e)
      {
        continue;
      }
      return result;
    }
  }
 
  private static final long seedConstant()
  {
    return -8320327457420092148L;
  }
 
  /**
   * Builds every table and the key schedule in one pass; it must complete before decrypt reads
   * tables.
   */
  private static final void initTables()
  {
    int[] powers = new int[256];
    byte[] sbox = new byte[256];
    int[] table0 = new int[256];
    int[] table1 = new int[256];
    int[] table2 = new int[256];
    int[] table3 = new int[256];
    int[] roundConstants = new int[30];
    long maxValue = Long.MAX_VALUE;
    int generator = 1;
    // Fills powers with successive powers of 3 in GF(2^8) reduced by 283 (0x11B): each step XORs
    // the value with its doubled form, giving 1, 3, 5, 15 and so on.
    for (int index = 0; index < 256; index++)
    {
      powers[index] = generator;
      generator ^= generator << 1 ^ (generator >>> 7) * 283;
    }
    sbox[0] = 99;
    int tableAttempt = 0;
    while (true)
    {
      if (tableAttempt != 0)
        break;
      try
      {
        tableAttempt = 1;
        // The field inverse of powers[index] is powers[255 - index], so each entry is the affine
        // transform (XORed rotations plus 0x63) of an inverse, which gives the AES S-box; sbox[0]
        // is set to 99 separately because zero has no inverse.
        for (int index = 0; index < 255; index++)
        {
          int value = powers[255 - index];
          int doubled = value | value << 8;
          sbox[powers[index]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
        }
        // Each table0 entry packs the S-box output times 2, 1, 1 and 3 from low byte to high, and
        // table1 to table3 hold the same word rotated left by 8, 16 and 24 bits, so one column of
        // a round takes four lookups.
        for (int index = 0; index < 256; index++)
        {
          int value = sbox[index] & 0xff;
          int doubled = value << 1 ^ (value >>> 7) * 283;
          int word = ((value ^ doubled) << 24 ^ value << 16 ^ value << 8 ^ doubled) & ~0;
          table0[index] = word;
          table1[index] = word << 8 | word >>> -8;
          table2[index] = word << 16 | word >>> -16;
          table3[index] = word << 24 | word >>> -24;
        }
        // Round constants are successive doublings in the same field: 1, 2, 4, up to 128, then 27,
        // 54; the schedule below reads the first ten.
        int roundConstant = 1;
        for (int index = 0; index < 30; index++)
        {
          roundConstants[index] = roundConstant;
          roundConstant = roundConstant << 1 ^ (roundConstant >>> 7) * 283;
        }
      }
      catch (Exception e)
      {
        continue;
      }
      break;
    }
    byte[] key = new byte[16];
    int keyAttempt = 0;
    try
    {
      while (true)
      {
        if (keyAttempt != 0)
        {
          key[8] = -116;
          key[9] = -120;
          key[10] = 66;
          key[11] = 66;
          break;
        }
        try
        {
          keyAttempt = 1;
          // System.arraycopy throws because emptyBytes returns an array shorter than 8, so the
          // catch leads to the branch that writes bytes 8 to 11; the finally block writes bytes 12
          // to 15 either way.
          System.arraycopy(emptyBytes(computeSeed(seedConstant()) ^ maxValue - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
          key[16] = 12;
          break;
        }
        catch (Exception e)
        {
          // the failed copy leads to the fallback key bytes above
        }
      }
    }
    finally
    {
      key[12] = -83;
      key[13] = -117;
      key[14] = -35;
      key[15] = 12;
    }
    // AES-128 sizes: four key words and ten rounds give 44 round-key words, four for the initial
    // XOR and four per round.
    int keyWords = 4;
    int rounds = keyWords + 6;
    int[] roundKeys = new int[(rounds + 1) * 4];
    int scheduleAttempt = 0;
    schedule: while (true)
    {
      if (scheduleAttempt != 0)
        break;
      int wordIndex;
      int byteIndex;
      try
      {
        scheduleAttempt++;
        wordIndex = 0;
        byteIndex = 0;
      }
      catch (Exception e)
      {
        continue;
      }
      load: while (true)
      {
        int step = 0;
        try
        {
          while (true)
          {
            if (step == 0)
            {
              try
              {
                step = 2;
                if (byteIndex < 16)
                {
                  // Each pass packs four key bytes little-endian into one word and breaks back to
                  // the load loop, which resets step and loads the next; once byteIndex reaches 16
                  // the check fails and control falls through to the expansion.
                  roundKeys[(wordIndex >> 2) * 4 + wordIndex & 3] = key[byteIndex] & 0xff | (key[byteIndex + 1] & 0xff) << 8
                      | (key[byteIndex + 2] & 0xff) << 16 | key[byteIndex + 3] << 24;
                  byteIndex += 4;
                  wordIndex++;
                  break;
                }
              }
              catch (Exception e)
              {
                continue;
              }
            }
            int total = rounds + 1 << 2;
            // Key expansion: word i is word i-4 XORed with word i-1, where every fourth word is
            // first rotated, passed through sbox and XORed with the next round constant.
            for (int index = keyWords; index < total; index++)
            {
              int word = roundKeys[(index - 1 >> 2) * 4 + (index - 1 & 3)];
              if (index % keyWords == 0)
              {
                word = substituteWord(sbox, rotateRight(word, 8)) ^ roundConstants[index / keyWords - 1];
              }
              else if (keyWords > 6 && index % keyWords == 4)
              {
                word = substituteWord(sbox, word);
              }
              roundKeys[(index >> 2) * 4 + (index & 3)] = roundKeys[(index - keyWords >> 2) * 4 + (index - keyWords & 3)] ^ word;
            }
            break load;
          }
        }
        catch (Exception e)
        {
          continue schedule;
        }
      }
      break;
    }
    // Fixed seed words that, XORed with the caller hash, form the starting 128-bit state in
    // decrypt.
    int[] seedWords = new int[4];
    seedWords[0] = 246624519;
    seedWords[1] = 161929987;
    seedWords[2] = 328124251;
    seedWords[3] = -360673422;
    tables = new Object[] { sbox, table0, table1, table2, table3, roundKeys, seedWords };
  }
 
  // The keystream is seeded with the calling class and method name.
  static final String decrypt(Object encrypted)
  {
    // The tables are built on the first call and reused by every later one.
    if (tables == null)
      initTables();
    // Frame 0 is getStackTrace and frame 1 is decrypt, so frame 2 is the calling method; moving a
    // call to another class or method changes this hash and therefore the result.
    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    int callerHash = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
    int[] seedWords = (int[]) tables[6];
    int state0 = callerHash ^ seedWords[0];
    int state1 = callerHash ^ seedWords[1];
    int state2 = callerHash ^ seedWords[2];
    int state3 = callerHash ^ seedWords[3];
    int[] roundKeys = (int[]) tables[5];
    int[] table0 = (int[]) tables[1];
    int[] table1 = (int[]) tables[2];
    int[] table2 = (int[]) tables[3];
    int[] table3 = (int[]) tables[4];
    byte[] sbox = (byte[]) tables[0];
    // A null or non-String argument fails here, before the try, with NullPointerException or
    // ClassCastException.
    char[] chars = ((String) encrypted).toCharArray();
    int attempt = 0;
    while (true)
    {
      if (attempt == 0)
      {
        try
        {
          attempt++;
          int length = chars.length;
          int index = 0;
          while (index < length)
          {
            // Every eight chars the 128-bit state is enciphered in place, so each block's
            // keystream is the encryption of the previous one; the first block enciphers the
            // seeded state.
            if (index % 8 == 0)
            {
              int round0 = state0 ^ roundKeys[0];
              int round1 = state1 ^ roundKeys[1];
              int round2 = state2 ^ roundKeys[2];
              int round3 = state3 ^ roundKeys[3];
              int keyOffset;
              int nextOffset;
              // Each iteration runs two full rounds, using key offsets 4 to 35 over four
              // iterations; with the round below and the final round at offsets 40 to 43, that
              // makes ten rounds after the initial XOR with round keys 0 to 3.
              for (keyOffset = 4; keyOffset < 36; keyOffset = nextOffset + 4)
              {
                int temp0 = table0[round0 & 0xff] ^ table1[round1 >> 8 & 0xff] ^ table2[round2 >> 16 & 0xff]
                    ^ table3[round3 >>> 24] ^ roundKeys[keyOffset];
                int temp1 = table0[round1 & 0xff] ^ table1[round2 >> 8 & 0xff] ^ table2[round3 >> 16 & 0xff]
                    ^ table3[round0 >>> 24] ^ roundKeys[keyOffset + 1];
                int temp2 = table0[round2 & 0xff] ^ table1[round3 >> 8 & 0xff] ^ table2[round0 >> 16 & 0xff]
                    ^ table3[round1 >>> 24] ^ roundKeys[keyOffset + 2];
                int temp3 = table0[round3 & 0xff] ^ table1[round0 >> 8 & 0xff] ^ table2[round1 >> 16 & 0xff]
                    ^ table3[round2 >>> 24] ^ roundKeys[keyOffset + 3];
                nextOffset = keyOffset + 4;
                round0 = table0[temp0 & 0xff] ^ table1[temp1 >> 8 & 0xff] ^ table2[temp2 >> 16 & 0xff] ^ table3[temp3 >>> 24]
                    ^ roundKeys[nextOffset];
                round1 = table0[temp1 & 0xff] ^ table1[temp2 >> 8 & 0xff] ^ table2[temp3 >> 16 & 0xff] ^ table3[temp0 >>> 24]
                    ^ roundKeys[nextOffset + 1];
                round2 = table0[temp2 & 0xff] ^ table1[temp3 >> 8 & 0xff] ^ table2[temp0 >> 16 & 0xff] ^ table3[temp1 >>> 24]
                    ^ roundKeys[nextOffset + 2];
                round3 = table0[temp3 & 0xff] ^ table1[temp0 >> 8 & 0xff] ^ table2[temp1 >> 16 & 0xff] ^ table3[temp2 >>> 24]
                    ^ roundKeys[nextOffset + 3];
              }
              int temp0 = table0[round0 & 0xff] ^ table1[round1 >> 8 & 0xff] ^ table2[round2 >> 16 & 0xff] ^ table3[round3 >>> 24]
                  ^ roundKeys[keyOffset];
              int temp1 = table0[round1 & 0xff] ^ table1[round2 >> 8 & 0xff] ^ table2[round3 >> 16 & 0xff] ^ table3[round0 >>> 24]
                  ^ roundKeys[keyOffset + 1];
              int temp2 = table0[round2 & 0xff] ^ table1[round3 >> 8 & 0xff] ^ table2[round0 >> 16 & 0xff] ^ table3[round1 >>> 24]
                  ^ roundKeys[keyOffset + 2];
              int temp3 = table0[round3 & 0xff] ^ table1[round0 >> 8 & 0xff] ^ table2[round1 >> 16 & 0xff] ^ table3[round2 >>> 24]
                  ^ roundKeys[keyOffset + 3];
              int lastOffset = keyOffset + 4;
              // The last round uses plain sbox lookups without the column-mixing tables, as in the
              // final AES round, and its output becomes the new state.
              state0 = sbox[temp0 & 0xff] & 0xff ^ (sbox[temp1 >> 8 & 0xff] & 0xff) << 8
                  ^ (sbox[temp2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[temp3 >>> 24] << 24 ^ roundKeys[lastOffset + 0];
              state1 = sbox[temp1 & 0xff] & 0xff ^ (sbox[temp2 >> 8 & 0xff] & 0xff) << 8
                  ^ (sbox[temp3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[temp0 >>> 24] << 24 ^ roundKeys[lastOffset + 1];
              state2 = sbox[temp2 & 0xff] & 0xff ^ (sbox[temp3 >> 8 & 0xff] & 0xff) << 8
                  ^ (sbox[temp0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[temp1 >>> 24] << 24 ^ roundKeys[lastOffset + 2];
              state3 = sbox[temp3 & 0xff] & 0xff ^ (sbox[temp0 >> 8 & 0xff] & 0xff) << 8
                  ^ (sbox[temp1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[temp2 >>> 24] << 24 ^ roundKeys[lastOffset + 3];
            }
            int xorAttempt = 0;
            while (true)
            {
              if (xorAttempt == 0)
              {
                try
                {
                  xorAttempt = 1;
                  // The position in the block picks the slice: index 0 takes the high 16 bits of
                  // state0, index 1 its low 16 bits, and so on up to state3, so eight chars use
                  // the whole block; the char cast keeps only 16 bits, and XOR makes a second call
                  // from the same caller restore the input.
                  switch (index % 8)
                  {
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
                catch (Exception e)
                {
                  continue;
                }
              }
              index++;
              break;
            }
          }
        }
        catch (Exception e)
        {
          continue;
        }
      }
      // The chars array is changed in place, so the result always has the input's length.
      return new String(chars);
    }
  }
}
