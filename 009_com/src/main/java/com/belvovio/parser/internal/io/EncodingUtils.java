/*
 * Holds fixed encoding tables: byte preambles for several Unicode encodings, matching encoding
 * providers, and a map from small integer keys to code page numbers filled once by the static
 * initializer. getCodePage reads that map and falls back to the caller's default when a key is
 * absent. getUtf7Preamble returns the stored UTF-7 preamble array itself, not a copy; XmlWriter
 * writes it to the stream when an encoding with code page 65000 reports an empty preamble of its
 * own.
 */
package com.belvovio.parser.internal.io;

import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * Represents the encoding utility class.
 */
public final class EncodingUtils
{
    /**
     * UTF-7 preamble.
     */
    private static final byte[] utf7Preamble = new byte[] { 0x2B, 0x2F, 0x76, 0x38, 0x2D };

    /**
     * Three-byte UTF-8 BOM.
     */
    private static final byte[] utf8Preamble = new byte[] { (byte) 0xef, (byte) 0xbb, (byte) 0xbf };

    /**
     * Two-byte UTF-16 Little-Endian BOM.
     */
    private static final byte[] utf16LePreamble = new byte[] { (byte) 0xff, (byte) 0xfe };

    /**
     * Two-byte UTF-16 Big-Endian BOM.
     */
    private static final byte[] utf16BePreamble = new byte[] { (byte) 0xfe, (byte) 0xff };

    /**
     * The known preambles.
     */
    private static final byte[][] preambles = new byte[][]
            {
                    utf8Preamble,
                    utf7Preamble,
                    utf16LePreamble,
                    utf16BePreamble,
            };

    /**
     * The list of known encodings.
     */
    private static final EncodingProvider[] encodings = new EncodingProvider[] {
            EncodingProvider.utf8(),
            EncodingProvider.utf7(),
            EncodingProvider.utf16LittleEndian(),
            EncodingProvider.utf16BigEndian(),
    };

    /**
     * The code pages hash table.
     */
    private static final Hashtable2 codePages = new Hashtable2();

    /**
     * Initializes static members of the {@link EncodingUtils} class.
     */
    static
    {
        // The static block runs once when the class loads, so the table is full before any
        // getCodePage call. replace inserts or overwrites, so a repeated key would keep only its
        // last value; keys 0 and 1 both map to 1252.
        codePages.replace(0, 1252);
        codePages.replace(1, 1252);
        codePages.replace(77, 10000);
        codePages.replace(78, 10001);
        codePages.replace(79, 10003);
        codePages.replace(80, 10008);
        codePages.replace(81, 10002);
        codePages.replace(83, 10005);
        codePages.replace(84, 10004);
        codePages.replace(85, 10006);
        codePages.replace(86, 10081);
        codePages.replace(87, 10021);
        codePages.replace(88, 10029);
        codePages.replace(89, 10007);
        codePages.replace(128, 932);
        codePages.replace(129, 949);
        codePages.replace(130, 1361);
        codePages.replace(134, 936);
        codePages.replace(136, 950);
        codePages.replace(161, 1253);
        codePages.replace(162, 1254);
        codePages.replace(163, 1258);
        codePages.replace(177, 1255);
        codePages.replace(178, 1256);
        codePages.replace(186, 1257);
        codePages.replace(204, 1251);
        codePages.replace(222, 874);
        codePages.replace(238, 1250);
        codePages.replace(254, 437);
        codePages.replace(255, 850);
    }

    /**
     * For example, getCodePage(77, 1252) finds 10000 in the table, while a key that is not
     * present, such as 2, returns the given default of 1252.
     */
    public static int getCodePage(int key, int defaultValue)
    {
        Object oValue = codePages.get2(key);
        // A null from get2 means the key is absent and selects defaultValue; a hit is converted to
        // int with TypeHelper.convert.
        return oValue != null ? TypeHelper.convert(oValue, int.class) : defaultValue;
    }

    public static byte[] getUtf7Preamble() {
        return utf7Preamble;
    }
}
