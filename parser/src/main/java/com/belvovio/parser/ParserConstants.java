/*
 * Holds shared static data for this package: three 14-byte tables, two strings built from byte
 * arrays and two integer sizes.
 */
package com.belvovio.parser;

class ParserConstants
{
    public static byte[][] encodedTables = new byte[][]
    {
        new byte[]{-83, -49, -101, -66, 58, 39, 55, 100, 85, -62, -13, 34, 25, -42},
        new byte[]{63,   14,  93, 106, 44, -95, -114, 31, 23, -16,  18, -94, -109, -23},
        new byte[]{8, 17, 107, -3, -52,120,73, 26, 43, -68, -115, -34, -17, 86},
    };
    /**
     * new String(byte[]) decodes with the platform default charset.
     */
    public static String encodedTextA = new String(new byte[]{50, 33, 68, 54,51,38,69,56,51,69,57,50});
    public static String encodedTextB = new String(new byte[]{35,53,68,94,89,70,68,55,38,75,68,72});

    public static int byteRange = 256;
    public static int blockSize = 64;
}
