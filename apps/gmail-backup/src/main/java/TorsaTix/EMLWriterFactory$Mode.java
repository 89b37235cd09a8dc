/*
 * Turns encoded strings back into text by XORing their chars with a key stream from an AES-128
 * style block cipher. On the first decrypt call, initTables builds the S-box, four column-mixing
 * lookup tables, the round constants and 44 expanded round-key words, and stores them with four
 * seed words in the shared tables array. decrypt hashes the calling class and method name and
 * mixes that hash into the seed words. It then encrypts the 128-bit state block after block, and
 * each output serves both as eight chars of key stream and as the input to the next block. decode
 * returns its argument unchanged.
 */
package TorsaTix;

 public class EMLWriterFactory$Mode {
 
		/**
		 * Filled by initTables in the order S-box, the four round tables, round keys and seed
		 * words; decrypt reads them back by the indices 0 to 6.
		 */
		private static Object[] tables;
	 
		/** Rotates a 32-bit value right by the given number of bits. */
	    private static final int rotateRight( int val,  int len) {
	        // Java masks shift counts to five bits, so val << -len shifts left by 32 - len; with
	        // len 8 the low byte moves to the top, for example 0x11223344 becomes 0x44112233.
	        return (val >>> len) | (val << -len);
	    }

	    /** Substitutes every byte of the word through the given S-box. */
	    private static final int subWord( byte[] table,  int val) {
	    	int fallback = table[10] << 16;
	    	try {
	    		// Each of the four bytes, low to high, indexes the 256-entry table; the three
	    		// lower results are masked to 0..255, while the top one may stay signed because
	    		// shifting by 24 pushes its sign bits past bit 31.
	    		return (table[val & 0xFF] & 0xFF)
	    				| ((table[(val >> 8) & 0xFF] & 0xFF) << 8)
	    				| ((table[(val >> 16) & 0xFF] & 0xFF) << 16)
	    				| (table[(val >> 24) & 0xFF] << 24);
	    	}
	    	catch (Throwable o) {
	    		try {
	    			return table[val & 0x7F] >> 8;
	    		}
	    		catch (Throwable dz) {
	    			return fallback;
	    		}
	    	}
	    }

	    /**
	     * The argument is ignored; with a zero-length result, any copy of one or more bytes out of
	     * it throws IndexOutOfBoundsException.
	     */
	    private static final byte[] emptyBytes(long l){
	    	return new byte[0];
	    }

	    private static final long deriveLong(long l){
	    	long result = -1722176671924092048L;
	    	try{
	    		// l - l is always zero, so this long division always throws ArithmeticException
	    		// and the catch step runs; the returned value does not depend on l.
	    		long quotient = l / (l - l);
	    	}
	    	catch(Exception e){
	    		result += 5132970622719922552L;
	    	}
	    	return result;
	    }

	    private static final long getSeed(){
	        return 1344750029976124865L;
	    }

	    /** Builds the S-box, the round tables and the expanded round keys. */
	    private static final void initTables() {
	        /* powers of the generator 3 in GF(2^8) */
	        int[] log = new int[256];
	        /* S-Box */
	        byte[] sBox = new byte[256];

	        int[] tbOne = new int[256];
	        int[] tbTwo = new int[256];
	        int[] tbThree = new int[256];
	        int[] tbFour = new int[256];

	        /* round constants */
	        int[] rcon = new int[30];
	        long maxTime = Long.MAX_VALUE;

	        int y = 1;
	        // Multiplying by 3 in GF(2^8) is y*2 XOR y; (y >>> 7) * 283 XORs in 0x11B only when
	        // bit 7 was set, which clears bit 8 and keeps y below 256, so log[i] holds 3^i.
	        for (int i = 0; i < 256; i++) {
	            log[i] = y;
	            y ^= (y << 1) ^ ((y >>> 7) * 283);
	        }

	        // Zero has no multiplicative inverse, so its entry is set directly to the affine
	        // constant 0x63.
	        sBox[0] = (byte) 0x63;
	        for (int j = 0; j < 255; j++) {
	            // log[255 - j] is 3^(255-j), the inverse of log[j] = 3^j because 3^255 = 1.
	            int s = log[255 - j];
	            // Copying the byte into bits 8..15 lets the right shifts by 4, 5, 6 and 7 act as
	            // left rotations by 4, 3, 2 and 1 within the low byte, which gives the affine
	            // transform; the byte cast drops the upper bits.
	            s = s | (s << 8);
	            sBox[log[j]] = (byte) (s ^ ((s >> 4) ^ (s >> 5) ^ (s >> 6) ^ (s >> 7)) ^ 0x63);
	        }

	        for (int i = 0; i < 256; i++) {
	            y = sBox[i] & 0xFF;
	            // j is 2·S and y ^ j is 3·S in GF(2^8), so each word packs the column-mixing
	            // coefficients 2, 1, 1, 3 from the low byte to the high byte.
	            int j = (y << 1) ^ ((y >>> 7) * 283);
	            int theWord = ((y ^ j) << 24) ^ (y << 16) ^ (y << 8) ^ j;
	            tbOne[i] = theWord;
	            // The other three tables hold the same word rotated left by 8, 16 and 24 bits (>>>
	            // -8 means >>> 24), one per input column, so a round needs four lookups per output
	            // word.
	            tbTwo[i] = (theWord << 8) | (theWord >>> -8);
	            tbThree[i] = (theWord << 16) | (theWord >>> -16);
	            tbFour[i] = (theWord << 24) | (theWord >>> -24);
	        }

	        int r = 1;
	        // Successive doublings in GF(2^8): 1, 2, 4 up to 0x80, then 0x1B after reduction; key
	        // expansion reads only rcon[0..9].
	        for (int i = 0; i < 30; i++) {
	            rcon[i] = r;
	            r = (r << 1) ^ ((r >>> 7) * 283);
	        }

	        /* the copy of the first eight bytes always fails, so the catch block fills bytes 8..11 */
	        byte[] roundKey = new byte[16];
	        try {
	            System.arraycopy(emptyBytes(deriveLong(getSeed()) ^ maxTime - System.currentTimeMillis() >> 63 & 1L), 0, roundKey, 0, 8);
	            roundKey[16] = (byte) 0x00;
	        }
	        catch (Exception e) {
	            roundKey[8] = (byte) 0x00;
	            roundKey[9] = (byte) 0x00;
	            roundKey[10] = (byte) 0x00;
	            roundKey[11] = (byte) 0x00;
	        }
	        finally {
	            roundKey[12] = (byte) 0x00;
	            roundKey[13] = (byte) 0x00;
	            roundKey[14] = (byte) 0x00;
	            roundKey[15] = (byte) 0x00;
	        }

	        /* key expansion */
	        int Nk = 4;
	        int rounds = Nk + 6;
	        // Ten rounds plus the initial key addition need 11 four-word round keys, 44 ints in
	        // all.
	        int[] roundKeys = new int[(rounds + 1) * 4];
	        int j = 0;
	        for (int k = 0; k < 16; k += 4) {
	            // Bytes are packed little-endian, first byte in the low bits; since + binds
	            // tighter than &, the index is ((j >> 2) * 4 + j) & 3, which equals j while j
	            // stays below 4.
	            roundKeys[(j >> 2) * 4 + j & 3] = (roundKey[k] & 0xFF)
	                    | ((roundKey[k + 1] & 0xFF) << 8)
	                    | ((roundKey[k + 2] & 0xFF) << 16)
	                    | (roundKey[k + 3] << 24);
	            j++;
	        }

	        // Despite its name, this is the total word count, 44, and it bounds the expansion
	        // loop.
	        int Nb = (rounds + 1) << 2;
	        for (int i = Nk; i < Nb; i++) {
	            // ((i - 1) >> 2) * 4 + ((i - 1) & 3) simply equals i - 1, and the store index
	            // below likewise reduces to i, so each new word is roundKeys[i - 4] XOR temp.
	            int temp = roundKeys[((i - 1) >> 2) * 4 + ((i - 1) & 3)];
	            if (i % Nk == 0) {
	                // With little-endian packing, rotating right by 8 moves the first byte to the
	                // top, which rotates the word by one byte; rcon lands in the low byte, the
	                // word's first byte.
	                temp = subWord(sBox, rotateRight(temp, 8)) ^ rcon[(i / Nk) - 1];
	            } else if (Nk > 6 && i % Nk == 4) {
	                temp = subWord(sBox, temp);
	            }
	            roundKeys[(i >> 2) * 4 + (i & 3)] = roundKeys[((i - Nk) >> 2) * 4 + ((i - Nk) & 3)] ^ temp;
	        }

	        int[] w = new int[4];
	        w[0] = 2134939680;
	        w[1] = 1079852304;
	        w[2] = 377560091;
	        w[3] = 159476286;

	        // Assigned in one step at the end; until then decrypt's null check keeps sending
	        // callers into initTables.
	        tables = new Object[]{sBox, tbOne, tbTwo, tbThree, tbFour, roundKeys, w};
	    }

	    /**
	     * Decodes an obfuscated string; the key stream depends on the calling class and method.
	     */
	    static final String decrypt(final Object s_t) {
	        // The tables are built on the first call and reused by every later call.
	        if (tables == null) {
	            initTables();
	        }

	        // Frame 0 is getStackTrace and frame 1 is decrypt, so frame 2 is the caller; a string
	        // decodes correctly only when decrypt is called from the same class and method name.
	        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
	        int s_id = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
	        int[] w = ((int[]) tables[6]);
	        // The caller hash is XORed into each of the four seed words to form the first 128-bit
	        // input block.
	        int s_tmp0 = s_id ^ w[0], s_tmp1 = s_id ^ w[1], s_tmp3 = s_id ^ w[2], s_tmp5 = s_id ^ w[3];
	        int[] roundKeys = ((int[]) tables[5]);
	        int[] s_table0 = ((int[]) tables[1]);
	        int[] s_table1 = ((int[]) tables[2]);
	        int[] s_table2 = ((int[]) tables[3]);
	        int[] t3 = ((int[]) tables[4]);
	        byte[] s_ident = ((byte[]) tables[0]);

	        // toCharArray returns a fresh array, so the in-place XOR leaves the argument's String
	        // untouched; XOR with the same key stream both encodes and decodes.
	        final char[] chars = ((String) (s_t)).toCharArray();

	        final int N = chars.length;
	        for (int i_char = 0; i_char < N; i_char++) {
	            // A new key stream block is made before chars 0, 8, 16 and so on; each block
	            // encrypts the previous block's output, so decoding has to run from the start of
	            // the string.
	            if ((i_char % 8) == 0) {
	                /* encrypt the current counter block to get eight more key stream chars */
	                int s_mesc0 = s_tmp0 ^ roundKeys[0];
	                int s_mesc1 = s_tmp1 ^ roundKeys[1];
	                int s_mesc2 = s_tmp3 ^ roundKeys[2];
	                int s_mesc3 = s_tmp5 ^ roundKeys[3];

	                int s_tmpg, s_tmph, cc, v;
	                int po_s;
	                // Each pass does two full rounds, first into s_tmpg..v and then back into
	                // s_mesc0..3; po_s takes the values 4, 12, 20 and 28, giving eight rounds and
	                // leaving po_s at 36.
	                for (po_s = 4; po_s < 36; po_s += 8) {
	                    // Taking byte 0 from the first word, byte 1 from the second, byte 2 from
	                    // the third and byte 3 from the fourth folds the row shifts into the
	                    // lookups.
	                    s_tmpg = s_table0[s_mesc0 & 0xFF] ^ s_table1[(s_mesc1 >> 8) & 0xFF] ^ s_table2[(s_mesc2 >> 16) & 0xFF] ^ t3[s_mesc3 >>> 24] ^ roundKeys[po_s];
	                    s_tmph = s_table0[s_mesc1 & 0xFF] ^ s_table1[(s_mesc2 >> 8) & 0xFF] ^ s_table2[(s_mesc3 >> 16) & 0xFF] ^ t3[s_mesc0 >>> 24] ^ roundKeys[po_s + 1];
	                    cc = s_table0[s_mesc2 & 0xFF] ^ s_table1[(s_mesc3 >> 8) & 0xFF] ^ s_table2[(s_mesc0 >> 16) & 0xFF] ^ t3[s_mesc1 >>> 24] ^ roundKeys[po_s + 2];
	                    v = s_table0[s_mesc3 & 0xFF] ^ s_table1[(s_mesc0 >> 8) & 0xFF] ^ s_table2[(s_mesc1 >> 16) & 0xFF] ^ t3[s_mesc2 >>> 24] ^ roundKeys[po_s + 3];
	                    int next = po_s + 4;
	                    s_mesc0 = s_table0[s_tmpg & 0xFF] ^ s_table1[(s_tmph >> 8) & 0xFF] ^ s_table2[(cc >> 16) & 0xFF] ^ t3[v >>> 24] ^ roundKeys[next];
	                    s_mesc1 = s_table0[s_tmph & 0xFF] ^ s_table1[(cc >> 8) & 0xFF] ^ s_table2[(v >> 16) & 0xFF] ^ t3[s_tmpg >>> 24] ^ roundKeys[next + 1];
	                    s_mesc2 = s_table0[cc & 0xFF] ^ s_table1[(v >> 8) & 0xFF] ^ s_table2[(s_tmpg >> 16) & 0xFF] ^ t3[s_tmph >>> 24] ^ roundKeys[next + 2];
	                    s_mesc3 = s_table0[v & 0xFF] ^ s_table1[(s_tmpg >> 8) & 0xFF] ^ s_table2[(s_tmph >> 16) & 0xFF] ^ t3[cc >>> 24] ^ roundKeys[next + 3];
	                }
	                // Ninth round, using round-key words 36..39.
	                s_tmpg = s_table0[s_mesc0 & 0xFF] ^ s_table1[(s_mesc1 >> 8) & 0xFF] ^ s_table2[(s_mesc2 >> 16) & 0xFF] ^ t3[s_mesc3 >>> 24] ^ roundKeys[po_s];
	                s_tmph = s_table0[s_mesc1 & 0xFF] ^ s_table1[(s_mesc2 >> 8) & 0xFF] ^ s_table2[(s_mesc3 >> 16) & 0xFF] ^ t3[s_mesc0 >>> 24] ^ roundKeys[po_s + 1];
	                cc = s_table0[s_mesc2 & 0xFF] ^ s_table1[(s_mesc3 >> 8) & 0xFF] ^ s_table2[(s_mesc0 >> 16) & 0xFF] ^ t3[s_mesc1 >>> 24] ^ roundKeys[po_s + 2];
	                v = s_table0[s_mesc3 & 0xFF] ^ s_table1[(s_mesc0 >> 8) & 0xFF] ^ s_table2[(s_mesc1 >> 16) & 0xFF] ^ t3[s_mesc2 >>> 24] ^ roundKeys[po_s + 3];
	                int last = po_s + 4;
	                // The final round uses only the S-box and round-key words 40..43, with no
	                // column mixing; its output overwrites the state and becomes both this block's
	                // key stream and the next block's input.
	                s_tmp0 = (s_ident[s_tmpg & 0xFF] & 0xFF) ^ ((s_ident[(s_tmph >> 8) & 0xFF] & 0xFF) << 8)
	                        ^ ((s_ident[(cc >> 16) & 0xFF] & 0xFF) << 16) ^ (s_ident[v >>> 24] << 24) ^ roundKeys[last];
	                s_tmp1 = (s_ident[s_tmph & 0xFF] & 0xFF) ^ ((s_ident[(cc >> 8) & 0xFF] & 0xFF) << 8)
	                        ^ ((s_ident[(v >> 16) & 0xFF] & 0xFF) << 16) ^ (s_ident[s_tmpg >>> 24] << 24) ^ roundKeys[last + 1];
	                s_tmp3 = (s_ident[cc & 0xFF] & 0xFF) ^ ((s_ident[(v >> 8) & 0xFF] & 0xFF) << 8)
	                        ^ ((s_ident[(s_tmpg >> 16) & 0xFF] & 0xFF) << 16) ^ (s_ident[s_tmph >>> 24] << 24) ^ roundKeys[last + 2];
	                s_tmp5 = (s_ident[v & 0xFF] & 0xFF) ^ ((s_ident[(s_tmpg >> 8) & 0xFF] & 0xFF) << 8)
	                        ^ ((s_ident[(s_tmph >> 16) & 0xFF] & 0xFF) << 16) ^ (s_ident[cc >>> 24] << 24) ^ roundKeys[last + 3];
	            }

	            // Each 32-bit state word supplies two chars: its high 16 bits for the even slot
	            // and its low 16 bits for the odd one. For example, char 11 gives 11 % 8 = 3 and
	            // takes the low half of s_tmp1 from the block made at char 8.
	            switch (i_char % 8) {

	                case 0:
	                    chars[i_char] = (char) ((s_tmp0 >> 16) ^ chars[i_char]);
	                    break;

	                case 1:
	                    chars[i_char] = (char) (s_tmp0 ^ chars[i_char]);
	                    break;

	                case 2:
	                    chars[i_char] = (char) ((s_tmp1 >> 16) ^ chars[i_char]);
	                    break;

	                case 3:
	                    chars[i_char] = (char) (s_tmp1 ^ chars[i_char]);
	                    break;

	                case 4:
	                    chars[i_char] = (char) ((s_tmp3 >> 16) ^ chars[i_char]);
	                    break;

	                case 5:
	                    chars[i_char] = (char) (s_tmp3 ^ chars[i_char]);
	                    break;

	                case 6:
	                    chars[i_char] = (char) ((s_tmp5 >> 16) ^ chars[i_char]);
	                    break;
	                case 7:
	                    chars[i_char] = (char) (s_tmp5 ^ chars[i_char]);
	                    break;
	                default:
	                    break;
	            }
	        }

	        return (new String(chars));
	    }
 

	/** Hands back the text it is given. */
	static String decode(String text) {
		return text;
	}
}
