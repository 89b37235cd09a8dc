/*
 * Decodes Base64 text into bytes after dropping spaces, tabs, carriage returns and line feeds, and
 * returns null for any malformed input instead of throwing. A static initializer builds a
 * character-to-value table for the 64 alphabet characters, and the decoder reads each group of
 * four characters as four 6-bit values packed into three bytes. Only the last group may carry "="
 * padding, and padded groups must have zero unused bits.
 */
package com.aspose.email;

final class Base64Codec2
{
    /**
     * Indexed by character code; -1 marks a character outside the alphabet, including '=', which
     * is why padding is checked separately.
     */
    private static final byte[] decodeTable;
    private static final char[] encodeTable;

    static 
    {
        decodeTable = new byte[255];
        {
            int b = 0;
            while (b < 255)
            {
                decodeTable[b] = -1;
                b++;
            }
        }

        {
            // 'A' to 'Z' (65 to 90) map to 0 to 25, for example 'T' (84) to 19.
            int i = 90;
            while (i >= 65)
            {
                decodeTable[i] = (byte)(i - 65);
                i--;
            }
        }
        {
            // 'a' to 'z' (97 to 122) map to 26 to 51, for example 'W' gets 22 above and 'a' gets
            // 26 here.
            int i2 = 122;
            while (i2 >= 97)
            {
                decodeTable[i2] = (byte)(i2 - 97 + 26);
                i2--;
            }
        }
        {
            // '0' to '9' (48 to 57) map to 52 to 61.
            int i3 = 57;
            while (i3 >= 48)
            {
                decodeTable[i3] = (byte)(i3 - 48 + 52);
                i3--;
            }
        }
        decodeTable[43] = 62;
        decodeTable[47] = 63;
        encodeTable = new char[64];
        {
            int i4 = 0;
            while (i4 <= 25)
            {
                encodeTable[i4] = (char)(i4 + 65);
                i4++;
            }
        }
        {
            int i5 = 26, l = 0;
            while (i5 <= 51)
            {
                encodeTable[i5] = (char)(l + 97);
                i5++;
                l++;
            }
        }
        {
            int i6 = 52, l2 = 0;
            while (i6 <= 61)
            {
                encodeTable[i6] = (char)(l2 + 48);
                i6++;
                l2++;
            }
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    private static boolean isPadding(char c)
    {
        return c == '=';
    }

    private static boolean isBase64Char(char c)
    {
        // The length check keeps characters at or above 255 from indexing past the table; they
        // simply count as invalid.
        return c < decodeTable.length && decodeTable[c] != -1;
    }


    /**
     * Decodes a Base64-encoded string of characters into an array of corresponding bytes.
     * Spaces, tabs and line breaks are ignored.
     * 
     * @param str
     *   The string of characters to be decoded.
     * @return A byte array corresponding to the Base64-encoded string of characters,
     *   or null if the string is null or not valid Base64.
     */
    public static byte[] decode(String str)
    {
        if (str == null)
            return null;
            
        // toCharArray returns a new array, so the in-place whitespace removal below never touches
        // the caller's string.
        char[] a = str.toCharArray();

        // src and buf are the same array: kept characters are moved left, and the write index len
        // never passes the read index i, so no unread character is overwritten.
        char[] src = a;
        char[] buf = a;
        int ofs = 0, len = 0, n;
        n = src == null ? 0 : src.length;
        // strip whitespace in place
        for (int i = 0; i < n; i++)
        {
            boolean match = false;
            {
                char tempVar = src[i];
                if (tempVar == ' ')
                    match = true;
                else if (tempVar == '\r')
                    match = true;
                else if (tempVar == '\n')
                    match = true;
                else if (tempVar == '\t')
                    match = true;
            }
            if (!match)
                buf[len++] = src[i];
        }
        n = len;
        
        len = n;
        int outLen;
        // After stripping, "TWE" (3 characters) returns null, while "TW Fu" becomes "TWFu" and
        // passes.
        if ((len % 4) != 0)    // length must be a multiple of 4
            return null;
        outLen = len / 4;     // there are 4 characters in one set
        // An empty or whitespace-only string decodes to an empty array, not null.
        if (outLen == 0)
            return new byte[0];
        
        int pSrc = ofs;
        // Sized for full groups; a padded last group makes the method return a shorter copy
        // instead.
        byte[] out = new byte[outLen * 3] ;
        int pDst = 0;
        // Every group but the last must hold four alphabet characters, so "=" in an earlier group
        // returns null.
        for (int i = 0; i < outLen - 1; i++)     // all sets except the last one
        {
            char c, d, e, f;
            c = src[pSrc++];
            if (!isBase64Char(c))
                return null;
            d = src[pSrc++];
            if (!isBase64Char(d))
                return null;
            e = src[pSrc++];
            if (!isBase64Char(e))
                return null;
            f = src[pSrc++];
            if (!isBase64Char(f))
                return null;
            
            byte _c = decodeTable[c];
            byte _d = decodeTable[d];
            byte _e = decodeTable[e];
            byte _f = decodeTable[f];

            // Four 6-bit values form 24 bits: "TWFu" gives 19, 22, 5, 46, which pack into 77, 97,
            // 110 ("Man").
            out[pDst++] = (byte)((_c << 2) | (_d >> 4));
            out[pDst++] = (byte)(((_d & 0x0F) << 4) | ((_e >> 2) & 0x0F));
            out[pDst++] = (byte)((_e << 6) | _f);
        }

        char c1, d1, e, f;

        c1 = src[pSrc++];
        if (!isBase64Char(c1))
            return null;
        d1 = src[pSrc++];
        if (!isBase64Char(d1))
            return null;
        e = src[pSrc++];
        // pSrc is not advanced here, so pDst still points at the first byte of the last group in
        // the branches below.
        f = src[pSrc];

        byte _c1 = decodeTable[c1];
        byte _d1 = decodeTable[d1];

        if (isBase64Char(e) && isBase64Char(f))     // the last set has no padding
        {
            byte _e = decodeTable[e];
            byte _f = decodeTable[f];

            out[pDst++] = (byte)((_c1 << 2) | (_d1 >> 4));
            out[pDst++] = (byte)(((_d1 & 0x0F) << 4) | ((_e >> 2) & 0x0F));
            out[pDst] = (byte)((_e << 6) | _f);
            return out;
        }
        else if (isPadding(e) && isPadding(f))    // the last 2 bytes are padded
        {
            // "TQ==" gives 19 and 16; 16 has zero low bits, so the single byte is (19<<2)|(16>>4)
            // = 77; nonzero low bits give null.
            if (((_d1 & 0x0F) == 0))       // the last 4 bits of d must be a zero
            {
                byte[] correctOut = new byte[(outLen - 1) * 3 + 1];
                System.arraycopy(out, 0, correctOut, 0, (outLen - 1) * 3);
                correctOut[pDst] = (byte)((_c1 << 2) | (_d1 >> 4));
                return correctOut;
            }
            else
                return null;
        }
        else if (!isPadding(e) && isPadding(f))   // the last 1 byte is padded
        {
            byte _e = decodeTable[e];
            if ((_e & 0x03) == 0)   // the last 2 bits of e must be a zero
            {
                byte[] correctOut = new byte[2 + (outLen - 1) * 3];
                System.arraycopy(out, 0, correctOut, 0, (outLen - 1) * 3);
                correctOut[pDst++] = (byte)((_c1 << 2) | (_d1 >> 4));
                correctOut[pDst] = (byte)(((_d1 & 0x0F) << 4) | ((_e >> 2) & 0x0F));
                return correctOut;
            }
            else
                return null;
        }
        else    // invalid padding
            return null;
    }
}
