/*
 * Decodes a string by XORing each char with a key stream from an AES-128 block encryption, seeded
 * by the calling class and method. On first use, initTables builds the S-box, four round lookup
 * tables, round constants and an expanded key, and stores them in the static tables array that
 * decrypt reads by index. Each block gives four 32-bit words covering eight chars, and each later
 * block encrypts the previous block's output. The same input therefore decodes differently
 * depending on which method calls decrypt.
 */
package View;

public class AesStringDecoder
{
  /**
   * Shared by every call: index 0 is the S-box, 1 to 4 the round tables, 5 the 44-word expanded
   * key and 6 the words mixed into the counter; it stays null until the first decrypt.
   */
  private static Object[] tables;
  
  /**
   * Java uses only the low five bits of a shift count, so -times acts as 32 - times; with times 8
   * this is x >>> 8 | x << 24.
   */
  private static final int rotateRight(int x, int times)
  {
    return x >>> times | x << -times;
  }
  
  /**
   * Sends each of the four bytes of w through the S-box in place; the top byte needs no mask
   * because shifting left by 24 pushes its sign-extension bits out of the int.
   */
  private static final int subWord(byte[] sbox, int w)
  {
    return sbox[w & 0xFF] & 0xFF | (sbox[w >> 8 & 0xFF] & 0xFF) << 8 | (sbox[w >> 16 & 0xFF] & 0xFF) << 16 | sbox[w >> 24 & 0xFF] << 24;
  }
  
  private static final byte[] toByteArray(long x)
  {
    return new byte[] {};
  }
  
  private static final long mixKey(long key)
  {
    long t = key;
    long mixed = -3965307376254219316L;
    try
    {
      // key - t is zero, so this always throws
      long quotient = key / (key - t);
    }
    catch (Exception e)
    {
      mixed += 4293449434679032290L;
    }
    return mixed;
  }
  
  private static final long seed()
  {
    return -5698367334133454695L;
  }
  
  private static final void initTables()
  {
    int[] powTbl = new int[256];
    byte[] sbox = new byte[256];
    int[] te0 = new int[256];
    int[] te1 = new int[256];
    int[] te2 = new int[256];
    int[] te3 = new int[256];
    int[] rcon = new int[30];
    long maxTime = Long.MAX_VALUE;
    
    // Fills powTbl with successive powers of 3 in GF(2^8): p ^ (p << 1) multiplies by 3, and the
    // XOR with 283 (0x11B, the AES field polynomial) when bit 7 was set brings the result back
    // below 256.
    int p = 1;
    for (int i = 0; i < 256; i++)
    {
      powTbl[i] = p;
      p ^= p << 1 ^ (p >>> 7) * 283;
    }
    // Zero has no inverse, so its entry is set directly to the affine transform of zero, 0x63.
    sbox[0] = 99;
    for (int i = 0; i < 255; i++)
    {
      // Since 3^255 is 1, the power at 255 - i is the inverse of the power at i; doubling the byte
      // into y lets the right shifts act as 8-bit rotations, and the byte cast keeps the low eight
      // bits.
      int inv = powTbl[255 - i];
      int y = inv | inv << 8;
      sbox[powTbl[i]] = (byte)(y ^ (y >> 4 ^ y >> 5 ^ y >> 6 ^ y >> 7) ^ 0x63);
    }
    for (int i = 0; i < 256; i++)
    {
      // Each te0 entry packs the S-box output times 3, 1, 1 and 2, from the top byte down; te1 to
      // te3 are the same word rotated left by 8, 16 and 24 bits, one table per state byte
      // position.
      int s = sbox[i] & 0xFF;
      int s2 = s << 1 ^ (s >>> 7) * 283;
      int t = ((s ^ s2) << 24 ^ s << 16 ^ s << 8 ^ s2) & ~0;
      te0[i] = t;
      te1[i] = t << 8 | t >>> -8;
      te2[i] = t << 16 | t >>> -16;
      te3[i] = t << 24 | t >>> -24;
    }
    int r = 1;
    // Successive doublings with the same reduction; the 128-bit schedule below reads only rcon[0]
    // to rcon[9].
    for (int i = 0; i < 30; i++)
    {
      rcon[i] = r;
      r = r << 1 ^ (r >>> 7) * 283;
    }
    
    // placeholder key material
    byte[] key = new byte[16];
    try
    {
      System.arraycopy(toByteArray(mixKey(seed()) ^ maxTime - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
      key[16] = 0;
    }
    catch (Exception e)
    {
      key[8] = 0;
      key[9] = 0;
      key[10] = 0;
      key[11] = 0;
    }
    finally
    {
      key[12] = 0;
      key[13] = 0;
      key[14] = 0;
      key[15] = 0;
    }
    
    // Four key words give ten rounds and (10 + 1) * 4 = 44 schedule words.
    int nk = 4;
    int rounds = nk + 6;
    int[] w = new int[(rounds + 1) * 4];
    int word = 0;
    for (int j = 0; j < 16; j += 4)
    {
      // Packs four key bytes little-endian, with key[j] lowest; because + binds tighter than &,
      // the index reduces to word for words 0 to 3.
      w[(word >> 2) * 4 + word & 3] = key[j] & 0xFF | (key[j + 1] & 0xFF) << 8 | (key[j + 2] & 0xFF) << 16 | key[j + 3] << 24;
      word++;
    }
    int total = rounds + 1 << 2;
    for (int i = nk; i < total; i++)
    {
      int temp = w[(i - 1 >> 2) * 4 + (i - 1 & 3)];
      // Every fourth word is rotated, substituted and XORed with a round constant; with
      // little-endian packing, rotating right by 8 is the AES RotWord. For i = 4, rcon[0] is used.
      if (i % nk == 0)
      {
        temp = subWord(sbox, rotateRight(temp, 8)) ^ rcon[i / nk - 1];
      }
      else if (nk > 6 && i % nk == 4)
      {
        temp = subWord(sbox, temp);
      }
      w[(i >> 2) * 4 + (i & 3)] = w[(i - nk >> 2) * 4 + (i - nk & 3)] ^ temp;
    }
    
    // placeholder key material
    int[] keyWords = new int[] { 0, 0, 0, 0 };
    
    // This order fixes the indexes that decrypt reads.
    tables = new Object[] { sbox, te0, te1, te2, te3, w, keyWords };
  }
  
  /**
   * XOR makes decoding its own inverse: applying it twice from the same calling method returns the
   * input. The argument must be a String, or the cast throws.
   */
  static final String decrypt(Object 解码内容)
  {
    if (tables == null) {
      initTables();
    }
    // Index 2 skips getStackTrace and decrypt itself on a JVM that reports every frame; the
    // counter is the hashCode of class name plus method name, so renaming or moving a caller
    // changes every output char.
    StackTraceElement[] stes = Thread.currentThread().getStackTrace();
    // the calling class and method select the key stream
    int ctr = (stes[2].getClassName() + stes[2].getMethodName()).hashCode();
    
    int[] seed = (int[])tables[6];
    
    // The first block input is that single counter in all four words, each XORed with one keyWords
    // entry.
    int k0 = ctr ^ seed[0];int k1 = ctr ^ seed[1];
    int k2 = ctr ^ seed[2];int k3 = ctr ^ seed[3];
    
    int[] w = (int[])tables[5];
    int[] te0 = (int[])tables[1];int[] te1 = (int[])tables[2];
    int[] te2 = (int[])tables[3];int[] te3 = (int[])tables[4];
    byte[] sbox = (byte[])tables[0];
    char[] cs = ((String)解码内容).toCharArray();
    
    int lc = cs.length;
    for (int i = 0; i < lc; i++)
    {
      // A new 128-bit block is made every eight chars, since one block yields eight 16-bit values.
      if (i % 8 == 0)
      {
        int s0 = k0 ^ w[0];int s1 = k1 ^ w[1];int s2 = k2 ^ w[2];int s3 = k3 ^ w[3];
        int r;
        // Runs for r = 4, 12, 20 and 28, two rounds per pass; the ninth round follows at r = 36,
        // then r becomes 40 and the last round uses the S-box alone with w[40..43].
        for (r = 4; r < 36; r += 8)
        {
          int t0 = te0[(s0 & 0xFF)] ^ te1[(s1 >> 8 & 0xFF)] ^ te2[(s2 >> 16 & 0xFF)] ^ te3[(s3 >>> 24)] ^ w[r];
          int t1 = te0[(s1 & 0xFF)] ^ te1[(s2 >> 8 & 0xFF)] ^ te2[(s3 >> 16 & 0xFF)] ^ te3[(s0 >>> 24)] ^ w[(r + 1)];
          int t2 = te0[(s2 & 0xFF)] ^ te1[(s3 >> 8 & 0xFF)] ^ te2[(s0 >> 16 & 0xFF)] ^ te3[(s1 >>> 24)] ^ w[(r + 2)];
          int t3 = te0[(s3 & 0xFF)] ^ te1[(s0 >> 8 & 0xFF)] ^ te2[(s1 >> 16 & 0xFF)] ^ te3[(s2 >>> 24)] ^ w[(r + 3)];
          
          s0 = te0[(t0 & 0xFF)] ^ te1[(t1 >> 8 & 0xFF)] ^ te2[(t2 >> 16 & 0xFF)] ^ te3[(t3 >>> 24)] ^ w[(r + 4)];
          s1 = te0[(t1 & 0xFF)] ^ te1[(t2 >> 8 & 0xFF)] ^ te2[(t3 >> 16 & 0xFF)] ^ te3[(t0 >>> 24)] ^ w[(r + 5)];
          s2 = te0[(t2 & 0xFF)] ^ te1[(t3 >> 8 & 0xFF)] ^ te2[(t0 >> 16 & 0xFF)] ^ te3[(t1 >>> 24)] ^ w[(r + 6)];
          s3 = te0[(t3 & 0xFF)] ^ te1[(t0 >> 8 & 0xFF)] ^ te2[(t1 >> 16 & 0xFF)] ^ te3[(t2 >>> 24)] ^ w[(r + 7)];
        }
        int t0 = te0[(s0 & 0xFF)] ^ te1[(s1 >> 8 & 0xFF)] ^ te2[(s2 >> 16 & 0xFF)] ^ te3[(s3 >>> 24)] ^ w[r];
        int t1 = te0[(s1 & 0xFF)] ^ te1[(s2 >> 8 & 0xFF)] ^ te2[(s3 >> 16 & 0xFF)] ^ te3[(s0 >>> 24)] ^ w[(r + 1)];
        int t2 = te0[(s2 & 0xFF)] ^ te1[(s3 >> 8 & 0xFF)] ^ te2[(s0 >> 16 & 0xFF)] ^ te3[(s1 >>> 24)] ^ w[(r + 2)];
        int t3 = te0[(s3 & 0xFF)] ^ te1[(s0 >> 8 & 0xFF)] ^ te2[(s1 >> 16 & 0xFF)] ^ te3[(s2 >>> 24)] ^ w[(r + 3)];
        r += 4;
        
        // The block output replaces k0 to k3, so the next block encrypts this output rather than a
        // new counter.
        k0 = sbox[(t0 & 0xFF)] & 0xFF ^ (sbox[(t1 >> 8 & 0xFF)] & 0xFF) << 8 ^ (sbox[(t2 >> 16 & 0xFF)] & 0xFF) << 16 ^ sbox[(t3 >>> 24)] << 24 ^ w[(r + 0)];
        k1 = sbox[(t1 & 0xFF)] & 0xFF ^ (sbox[(t2 >> 8 & 0xFF)] & 0xFF) << 8 ^ (sbox[(t3 >> 16 & 0xFF)] & 0xFF) << 16 ^ sbox[(t0 >>> 24)] << 24 ^ w[(r + 1)];
        k2 = sbox[(t2 & 0xFF)] & 0xFF ^ (sbox[(t3 >> 8 & 0xFF)] & 0xFF) << 8 ^ (sbox[(t0 >> 16 & 0xFF)] & 0xFF) << 16 ^ sbox[(t1 >>> 24)] << 24 ^ w[(r + 2)];
        k3 = sbox[(t3 & 0xFF)] & 0xFF ^ (sbox[(t0 >> 8 & 0xFF)] & 0xFF) << 8 ^ (sbox[(t1 >> 16 & 0xFF)] & 0xFF) << 16 ^ sbox[(t2 >>> 24)] << 24 ^ w[(r + 3)];
      }
      // Even positions take the high 16 bits and odd positions the low 16 bits of k0 to k3 in
      // turn. For i = 9, i % 8 is 1, so the char takes the low half of k0 from the second block.
      switch (i % 8)
      {
      case 0: 
        cs[i] = ((char)(k0 >> 16 ^ cs[i]));
        break;
      case 1: 
        cs[i] = ((char)(k0 ^ cs[i]));
        break;
      case 2: 
        cs[i] = ((char)(k1 >> 16 ^ cs[i]));
        break;
      case 3: 
        cs[i] = ((char)(k1 ^ cs[i]));
        break;
      case 4: 
        cs[i] = ((char)(k2 >> 16 ^ cs[i]));
        break;
      case 5: 
        cs[i] = ((char)(k2 ^ cs[i]));
        break;
      case 6: 
        cs[i] = ((char)(k3 >> 16 ^ cs[i]));
        break;
      case 7: 
        cs[i] = ((char)(k3 ^ cs[i]));
        break;
      default:
        break;
      }
    }
    // cs was changed in place, so the result has the input's length.
    return new String(cs);
  }
}
