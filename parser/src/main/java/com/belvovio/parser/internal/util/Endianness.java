/*
 * Reverses the byte order of 16- and 32-bit values; each signed variant masks its input to
 * unsigned, swaps it, then casts back.
 */
package com.belvovio.parser.internal.util;

/**
 * Tools for converting endianness of some data.
 */
public class Endianness {

  public static int swapInt(int data) {
    // The mask stops sign extension, so a negative int swaps correctly.
    return (int) swapLong(data & 0xFFFFFFFFL);
  }

  public static long swapLong(long data) {
    long b0 = (data & 0xFF) & 0xFFFFFFFFL;
    long b1 = (data & 0xFF00) & 0xFFFFFFFFL;
    long b2 = (data & 0xFF0000) & 0xFFFFFFFFL;
    long b3 = (data & 0xFF000000) & 0xFFFFFFFFL;
    // For example, 0x12345678 becomes 0x78563412.
    long res = (b0 << 24) | (b1 << 8) | (b2 >> 8) | (b3 >> 24);
    // Bits above the low 32 are dropped, so the result is always in 0..0xFFFFFFFF.
    return res & 0xFFFFFFFFL;
  }

  public static short swapShort(short data) {
    return (short) swapUShort(data & 0xFFFF);
  }

  public static int swapUShort(int data) {
    // For example, 0x1234 becomes 0x3412; input bits above 16 are ignored.
    return ((data & 0x00FF) << 8) | ((data & 0xFF00) >> 8);
  }
}
