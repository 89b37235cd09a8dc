/*
 * Holds a short width and height plus an int offset and length, with two kind constants.
 */
package com.belvovio.parser.internal.core.drawing.imaging.metafile.header;

public class Descriptor {

    public static byte KIND_A = 0;
    public static byte KIND_B = 1;

    public short width;
    public short height;

    public int offset;
    public int length;
}
