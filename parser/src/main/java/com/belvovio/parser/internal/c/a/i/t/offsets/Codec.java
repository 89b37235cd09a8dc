/*
 * Declares a byte codec: parameterized decode, in-range encode with bit order, reset and parameter
 * access.
 */
package com.belvovio.parser.internal.c.a.i.t.offsets;

/**
 * Codec.
 */
public interface Codec
{
    byte[] decode(byte[] data, int[] params);

    void encode(byte[] data, int offset, int length, int bitOrder);

    void reset();

    int[] getParams();
}
