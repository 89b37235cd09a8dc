/*
 * Mutable public holder of two short coordinates, two int lengths, and type bytes 0 and 1.
 */
package com.belvovio.parser.internal.c.a.e.i.av;

public class ChunkInfo {
    public short startX;
    public short startY;

    public int lengthA;
    public int lengthB;

    public static byte typeNone = 0x0;
    public static byte typeSome = 0x1;
}
