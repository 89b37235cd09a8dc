/*
 * Holds a single shared table: a static array containing one byte array.
 */
package com.belvovio.parser.internal.imaging.pixels;

public class Constants {
    // ASCII bytes of an identifier
    public static final byte[][] tokens = new byte[][] { new byte[] { 48, 48, 48, 48, 48, 48, 48, 48, 45, 48, 48, 48, 48, 45, 48, 48, 48, 48, 45, 48, 48, 48, 48, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48 } };
}
