/*
 * Converts between 32-bit integers, four-byte big-endian arrays and four-character strings, and
 * holds a set of integer tags built from character arrays. fourCcFromChars builds the tag fields
 * when the class is first loaded. readIntBigEndian and toBigEndianBytes are exact inverses for
 * four bytes. The string helpers route through them so that a tag can be shown as text or parsed
 * back. isSpecialTag compares a value against two of the stored tags.
 */
package com.aspose.slides.pa2137a2a.p6a2feef8.pbdb106a0.pf4dd765c.pbdb106a0.records;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.Base64Decoder;

public class ByteUtil {

    /**
     * Each tag is computed once, during static initialization, by passing a character array to
     * fourCcFromChars; the fields are public and non-final, so any caller can reassign them.
     */
    public static int tagRecord = fourCcFromChars(new char[] { });
    public static int tagIf = fourCcFromChars(new char[] { });
    public static int tagFor = fourCcFromChars(new char[] { });
    public static int tagInt = fourCcFromChars(new char[] { });
    public static int tagNew = fourCcFromChars(new char[] { });
    public static int tagTry = fourCcFromChars(new char[] { });
    public static int tagByte = fourCcFromChars(new char[] { });
    public static int tagCase = fourCcFromChars(new char[] { });
    public static int tagChar = fourCcFromChars(new char[] { });
    public static int tagElse = fourCcFromChars(new char[] { });
    public static int tagGoto = fourCcFromChars(new char[] { });
    public static int tagLong = fourCcFromChars(new char[] { });
    public static int tagThis = fourCcFromChars(new char[] { });
    public static int tagVoid = fourCcFromChars(new char[] { });
    public static int tagBreak = fourCcFromChars(new char[] { });
    public static int tagCatch = fourCcFromChars(new char[] { });
    public static int tagClass = fourCcFromChars(new char[] { });
    public static int tagConst = fourCcFromChars(new char[] { });
    public static int tagFinal = fourCcFromChars(new char[] { });
    public static int tagFloat = fourCcFromChars(new char[] { });
    public static int tagShort = fourCcFromChars(new char[] { });
    public static int tagSuper = fourCcFromChars(new char[] { });
    public static int tagThrow = fourCcFromChars(new char[] { });
    public static int tagWhile = fourCcFromChars(new char[] { });
    public static int tagDouble = fourCcFromChars(new char[] { });
    public static int tagImport = fourCcFromChars(new char[] { });
    public static int tagNative = fourCcFromChars(new char[] { });
    public static int tagPublic = fourCcFromChars(new char[] { });
    public static int tagReturn = fourCcFromChars(new char[] { });
    public static int tagStatic = fourCcFromChars(new char[] { });
    public static int tagSwitch = fourCcFromChars(new char[] { });
    public static int tagThrows = fourCcFromChars(new char[] { });
    public static int tagBoolean = fourCcFromChars(new char[] { });
    public static int tagDefault = fourCcFromChars(new char[] { });
    public static int tagExtends = fourCcFromChars(new char[] { });
    public static int tagFinally = fourCcFromChars(new char[] { });
    public static int tagPackage = fourCcFromChars(new char[] { });
    public static int tagPrivate = fourCcFromChars(new char[] { });
    public static int tagAbstract = fourCcFromChars(new char[] { });
    public static int tagContinue = fourCcFromChars(new char[] { });
    public static int tagStrictfp = fourCcFromChars(new char[] { });
    public static int tagVolatile = fourCcFromChars(new char[] { });
    public static int tagInterface = fourCcFromChars(new char[] { });
    public static int tagProtected = fourCcFromChars(new char[] { });
    public static int tagTransient = fourCcFromChars(new char[] { });
    public static int tagImplements = fourCcFromChars(new char[] { });
    public static int tagInstanceof = fourCcFromChars(new char[] { });
    public static int tagSynchronized = fourCcFromChars(new char[] { });

    private ByteUtil() {
    }

    /**
     * Needs at least four elements and reads only the first four. Each char is narrowed to a byte,
     * and the first char lands in the highest byte, so 'A','B','C','D' gives 0x41424344.
     */
    public static int fourCcFromChars(char[] tag) {
        return (byte) tag[0] << 24 | (byte) tag[1] << 16 | (byte) tag[2] << 8 | (byte) tag[3];
    }

    /**
     * Masking each byte with 0xFF stops sign extension from filling the upper bits. For example
     * {0x01,0x02,0x03,0x04} gives 0x01020304 and {0xFF,0,0,0} gives 0xFF000000, which is
     * -16777216. The array must hold at least four bytes.
     */
    public static int readIntBigEndian(byte[] bytes) {
        return (bytes[0] & 0xFF) << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | (bytes[3] & 0xFF);
    }

    /**
     * The most significant byte comes first, so 0x01020304 becomes {1,2,3,4}, and passing that
     * array to readIntBigEndian returns the original value.
     */
    public static byte[] toBigEndianBytes(int value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (0xFF & (value >> 24));
        bytes[1] = (byte) (0xFF & (value >> 16));
        bytes[2] = (byte) (0xFF & (value >> 8));
        bytes[3] = (byte) (0xFF & (value));
        return bytes;
    }

    /**
     * Splits the value into its four big-endian bytes and turns them into a string through the
     * "us-ascii" named Base64Decoder; an ArgumentException yields an empty string instead of
     * propagating.
     */
    public static String toAsciiString(int value) {
        try {
            return Base64Decoder.forName("us-ascii").decode(toBigEndianBytes(value));
        }
        catch (ArgumentException e) {
            return "";
        }
    }

    /**
     * Takes the first four characters through StringHelper.substring, turns them into bytes with
     * the "us-ascii" named Base64Decoder and reads the first four bytes as a big-endian int; an
     * ArgumentException yields 0.
     */
    public static int fromAsciiString(String value) {
        byte[] bytes;
        try {
            bytes = Base64Decoder.forName("us-ascii").encode(StringHelper.substring(value, 0, 4));
        }
        catch (ArgumentException e) {
            return 0;
        }
        return readIntBigEndian(bytes);
    }

    /**
     * True only when the tag equals the current value of tagFor or tagImplements, compared as
     * plain ints.
     */
    public static boolean isSpecialTag(int tag) {
        if (tag == tagFor) {
            return true;
        }
        if (tag == tagImplements) {
            return true;
        }
        return false;
    }
}
