/*
 * Turns a string into another of the same length by XORing each character with a keystream from an
 * AES-style block cipher. initTables computes the cipher's tables once, and unscramble reads them
 * back from the static keyTables array by fixed index. The starting block mixes in the hash of the
 * calling class and method name, so the same input gives different output from different callers.
 * Because XOR is its own inverse, running the routine twice from the same caller restores the
 * input.
 */
package com.aspose.email.system.io;

/*
 * Decodes scrambled string literals with a table-driven block cipher whose
 * starting block depends on the calling class and method.
 */
public class CipherHelper
{
	 private final static int rotateRight (int n, int d)
	 {
		   return (n >>> d) | (n << -d);
	 }

	 private final static int subWord (byte[] sbox, int word)
	 {
	   int fallback = sbox[10] << 16;
	   try {
		 // Sends each of the four bytes of word through the S-box; every index is masked into
		 // 0..255, so this expression returns for any input.
		 return (sbox[word & 0xff] & 0xff) | ((sbox[(word >> 8) & 0xff] & 0xff) << 8)
			 | ((sbox[(word >> 16) & 0xff] & 0xff) << 16) | (sbox[(word >> 24) & 0xff] << 24);
	   }
	   catch (Throwable t) {}
	   try {
		 return sbox[word & 0x7f] >> 8;
	   }
	   catch (Throwable t) {}
	   return fallback;
	 }


	 private final static byte[] longToBytes (long v)
	 {
	   return (new byte[] {});
	 }


	 private final static long mixSeed (long s)
	 {
		  long result = 3484167957657200524L;
		  try
	 	  {
			long unused = s / (s - s);
	 	  }
	    catch (Exception t)
	    {
	      result += 2322507655462597555L;
	    }
	    return result;
	 }

	 private final static long seedConstant ()
	 {
 		return -4129082666354702633L;
	 }


 	 /* global data tables */
 	 private static Object[] keyTables = null;

 	 private static final void initTables ()
 	 {
	   byte[] sbox = new byte[256];
 		 int[] t0 = new int[256],
 			   t1 = new int[256],
 			   t2 = new int[256],
 			   t3 = new int[256],
 			   S = new int[256];

 		 int key_size = 4;
 		 long seed = Long.MAX_VALUE;

 		 /* powers of 3 in GF(2^8) */
 		 int rcon[] = new int[30], poly = 1, a, b, i, j, sum;
 		 // Builds successive powers of 3 in the field; each step multiplies by 3 as poly ^ (poly *
 		 // 2), with 0x11B reducing any ninth bit.
 		 for (i = 0; i < 256; i++)
 		 {
 			  S[i] = poly;
 			  poly ^= poly << 1 ^ (poly >>> 7)*0x11B;
 		 }

 		 sbox[0] = 0x63;
 		 try
 		 {
 				 for (i = 0; i < 255; i++)
 				 {
 					  // S[255 - i] is the inverse of S[i] because the powers of 3 repeat with
 					  // period 255; copying the byte into bits 8..15 lets the right shifts act as
 					  // byte rotations for the affine step.
 					  sum = S[255 - i];
 					  sum |= sum << 8;
 					  sbox[S[i]] = (byte) (sum ^ (sum >> 4) ^ (sum >> 5)
 						   ^ (sum >> 6) ^ (sum >> 7) ^ 0x63);
 				 }

         /* round tables */
         for (i = 0; i < 256; i++)
 				 {
 					  a = sbox[i]&0xFF;
 					  b = a << 1 ^ (a >>> 7)*0x11B;
 					  // Packs the column (2a, a, a, 3a) from low byte to high; t1, t2 and t3 are
 					  // the same word rotated left by 8, 16 and 24 bits, so a round needs only
 					  // lookups and XORs.
 					  sum = (a^b) << 24 ^ a << 16 ^ a << 8 ^ b;
 					  t0[i] = sum;
 					  t1[i] = sum << 8 | sum >>> -8;
 					  t2[i] = sum << 16 | sum >>> -16;
 					  t3[i] = sum << 24 | sum >>> -24;
 				 }

         for (poly = 1, j = 0; j < 30; j++)
 				 {
 					  rcon[j] = poly;
 					  poly = poly << 1 ^ (poly >>> 7)*0x11B;
 				 }
 		 }
 		 catch (Exception e) {}

 		 /* the copied block is empty, so the copy fails and the catch fills the key */
 		 byte[] key = new byte[16];
 		 try
 		 {
 			 System.arraycopy(longToBytes(mixSeed(seedConstant()) ^ seed - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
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

 		 /* expand the key into the round key words */
 		 int nRounds = key_size + 6;

         int[] W = new int[4 * (nRounds + 1)]; /* key-table words */

         try
         {
 		         for (i = 0, j = 0; i < 16; i += 4, j++)
 					   {
 					      	W[(j >> 2)*4 + j & 3] = (key[i]&0xFF) | ((key[i + 1]&0xFF) << 8) |
 		                ((key[i + 2]&0xFF) << 16) | (key[i + 3] << 24);
 					    }

 		      // Shift binds looser than +, so total is (10 + 1) << 2 = 44, the length of W.
 		      int total = nRounds + 1 << 2;
 		      for (i = key_size; i < total; i++)
 		      {
 		          a = W[((i - 1) >> 2)*4 + ((i - 1) & 3)];
 	 			      // Every fourth word comes from the rotated, substituted previous word XOR a
 	 			      // round constant; for i = 8 that uses rcon[1].
 	 			      if (i % key_size == 0)
 	 			         a = subWord(sbox, rotateRight(a, 8)) ^ rcon[i / key_size - 1];
 	 			      else if (key_size > 6 && i % key_size == 4)
 	 				       a = subWord(sbox, a);
 	 			      W[(i >> 2)*4 + (i&3)] = W[((i - key_size) >> 2)*4 + ((i - key_size) & 3)]^a;
 		      }
         }
         catch (Exception e) {}

 		int[] seedStore = new int[4];
 		seedStore[0] = 0;
 		seedStore[1] = 0;
 		seedStore[2] = 0;
 		seedStore[3] = 0;

 		// unscramble reads these slots by fixed index, so this order must stay as is.
 		Object[] keyTabs = new Object[7];
 		keyTabs[0] = sbox;
 		keyTabs[1] = t0;
 		keyTabs[2] = t1;
 		keyTabs[3] = t2;
 		keyTabs[4] = t3;
 		keyTabs[5] = W;
 		keyTabs[6] = seedStore;
 		keyTables = keyTabs;

 	 }

 	 static final String unscramble(Object str)
 	 {
 		  /* init tables (it will be ran only one time) */
 		  if (keyTables == null) { initTables(); }

 		  StackTraceElement[] currentStackTrace = Thread.currentThread().getStackTrace();
 		  // Index 0 is getStackTrace and 1 is unscramble itself, so index 2 is the direct caller;
 		  // moving a call into another method or class changes the keystream it gets.
 		  int hashcodeValue = (currentStackTrace[2].getClassName() + currentStackTrace[2].getMethodName()).hashCode();

 		  int[] wSeed = (int[])keyTables[6];
 		  int[] rks = (int[])keyTables[5],
 			    Te0 = (int[])keyTables[1],
 			    Te1 = (int[])keyTables[2],
 			    Te2 = (int[])keyTables[3],
 			    Te3 = (int[])keyTables[4];
         	byte[] sbox = (byte[])keyTables[0];

 		 int s0 = hashcodeValue^wSeed[0],
 		     s1 = hashcodeValue^wSeed[1],
 		     s2 = hashcodeValue^wSeed[2],
 		     s3 = hashcodeValue^wSeed[3];

 		  int t0, t1, t2, t3;

 		  char[] caller = ((String)str).toCharArray();
 		  int limit = caller.length;

 		  try
 		  {
 		  for (int i = 0; i < limit; i++)
 		  {
 			 // Each block yields eight 16-bit values, so a new block is made at i = 0, 8, 16 and
 			 // so on; the cipher output replaces s0..s3 and feeds the next block.
 			 if (i % 8 == 0) // encrypt the block again for the next 8 characters
 			 {
 			  int r, i0, i1, i2, i3;

 			  i0 = rks[0]^s0;
 			  i1 = rks[1]^s1;
 			  i2 = rks[2]^s2;
 			  i3 = rks[3]^s3;

 							// Runs with r = 4, 12, 20, 28, two rounds per pass, which leaves r at
 							// 36 for the ninth round and words 40..43 for the final one.
 							for (r = 4; r < 36; r += 8)
 							{
 							  t0 = Te0[i0&0xFF] ^ Te1[(i1>>8)&0xFF] ^ Te2[(i2>>16)&0xFF] ^ Te3[i3>>>24] ^ rks[r];
 							  t1 = Te0[i1&0xFF] ^ Te1[(i2>>8)&0xFF] ^ Te2[(i3>>16)&0xFF] ^ Te3[i0>>>24] ^ rks[r + 1];
 							  t2 = Te0[i2&0xFF] ^ Te1[(i3>>8)&0xFF] ^ Te2[(i0>>16)&0xFF] ^ Te3[i1>>>24] ^ rks[r + 2];
 							  t3 = Te0[i3&0xFF] ^ Te1[(i0>>8)&0xFF] ^ Te2[(i1>>16)&0xFF] ^ Te3[i2>>>24] ^ rks[r + 3];

 							  i0 = Te0[t0&0xff] ^ Te1[(t1>>8)&0xff] ^ Te2[(t2>>16)&0xff] ^ Te3[t3>>>24] ^ rks[r + 4];
 							  i1 = Te0[t1&0xff] ^ Te1[(t2>>8)&0xff] ^ Te2[(t3>>16)&0xff] ^ Te3[t0>>>24] ^ rks[r + 5];
 							  i2 = Te0[t2&0xff] ^ Te1[(t3>>8)&0xff] ^ Te2[(t0>>16)&0xff] ^ Te3[t1>>>24] ^ rks[r + 6];
 							  i3 = Te0[t3&0xff] ^ Te1[(t0>>8)&0xff] ^ Te2[(t1>>16)&0xff] ^ Te3[t2>>>24] ^ rks[r + 7];
 							}

 							/* last rounds, the final one through the S-box */
 			  t0 = Te0[i0&0xFF] ^ Te1[(i1>>8)&0xFF] ^ Te2[(i2>>16)&0xFF] ^ Te3[i3>>>24] ^ rks[r];
 			  t1 = Te0[i1&0xFF] ^ Te1[(i2>>8)&0xFF] ^ Te2[(i3>>16)&0xFF] ^ Te3[i0>>>24] ^ rks[r + 1];
 			  t2 = Te0[i2&0xFF] ^ Te1[(i3>>8)&0xFF] ^ Te2[(i0>>16)&0xFF] ^ Te3[i1>>>24] ^ rks[r + 2];
 			  t3 = Te0[i3&0xFF] ^ Te1[(i0>>8)&0xFF] ^ Te2[(i1>>16)&0xFF] ^ Te3[i2>>>24] ^ rks[r + 3];

 			  s0 = (sbox[t0&0xFF]&0xFF) ^ ((sbox[(t1>>8)&0xFF]&0xFF)<<8) ^ ((sbox[(t2>>16)&0xFF]&0xFF)<<16) ^ (sbox[t3>>>24]<<24) ^ rks[r + 4];
 			  s1 = (sbox[t1&0xFF]&0xFF) ^ ((sbox[(t2>>8)&0xFF]&0xFF)<<8) ^ ((sbox[(t3>>16)&0xFF]&0xFF)<<16) ^ (sbox[t0>>>24]<<24) ^ rks[r + 5];
 			  s2 = (sbox[t2&0xFF]&0xFF) ^ ((sbox[(t3>>8)&0xFF]&0xFF)<<8) ^ ((sbox[(t0>>16)&0xFF]&0xFF)<<16) ^ (sbox[t1>>>24]<<24) ^ rks[r + 6];
 			  s3 = (sbox[t3&0xFF]&0xFF) ^ ((sbox[(t0>>8)&0xFF]&0xFF)<<8) ^ ((sbox[(t1>>16)&0xFF]&0xFF)<<16) ^ (sbox[t2>>>24]<<24) ^ rks[r + 7];
 		   }

 	     // Even positions take the high half of a word and odd positions the low half; for i = 9
 	     // the case is 1, the low half of s0 from the block made at i = 8.
 	     switch (i % 8) // XOR each character with one half of a block word
 		   {
 		     case 0:
                 caller[i] = (char) ((s0) >> 16 ^ caller[i]);
                 break;
             case 1:
                 caller[i] = (char) ((s0) & 0xffff ^ caller[i]);
                 break;
             case 2:
                 caller[i] = (char) ((s1) >> 16 ^ caller[i]);
                 break;
             case 3:
                 caller[i] = (char) ((s1) & 0xffff ^ caller[i]);
                 break;
             case 4:
                 caller[i] = (char) ((s2) >> 16 ^ caller[i]);
                 break;
             case 5:
                 caller[i] = (char) ((s2) & 0xffff ^ caller[i]);
                 break;
             case 6:
                 caller[i] = (char) ((s3) >> 16 ^ caller[i]);
                 break;
             case 7:
                 caller[i] = (char) ((s3) & 0xffff ^ caller[i]);
                 break;
 		   }
 		  }
 		  }
 		  catch (Exception t) {}
 		  return new String(caller);
 	 }
}
