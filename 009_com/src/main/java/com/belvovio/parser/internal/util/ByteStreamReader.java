package com.belvovio.parser.internal.util;

import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

/**
 * Class for reading bytes from some stream.
 */
public class ByteStreamReader {

  private BinaryReader reader;

  // no default constructor
  private ByteStreamReader() {
  }

  /**
   * Creates bytes reader for given stream.
   */
  public ByteStreamReader(final Stream stream) {
    reader = new BinaryReader(stream);
  }

  /**
   * @return underlying stream, which was used to create reader.
   */
  public final Stream getStream() {
    return reader.getBaseStream();
  }

  /**
   * Reads 4 bytes and returns them as in integer number.
   *
   * @return 4 bytes number as integer.
   */
  public final int readInt() {
    // Swaps the byte order of the 32-bit value as read, so the result has the opposite order to
    // the one BinaryReader produced.
    return Endianness.swapInt(reader.readInt32());
  }

  /**
   * Reads a number and returns it as long, with the order of its lower 4 bytes swapped.
   *
   * @return number as long.
   */
  public final long readLong() {
    // Advances 4 bytes. Only the low 4 bytes survive the swap, so the result is always in
    // 0..0xFFFFFFFF.
    return Endianness.swapLong(reader.readInt32());
  }

  /**
   * Reads 2 bytes and returns them as in short number.
   *
   * @return 2 bytes number as short.
   */
  public final short readShort() {
    return Endianness.swapShort(reader.readInt16());
  }

  /**
   * Reads 2 bytes and returns them as in unsigned short number (stored in integer variable).
   *
   * @return 2 bytes number as unsigned short.
   */
  public final int readUShort() {
    return Endianness.swapUShort(reader.readUInt16());
  }

  /**
   * Reads one byte.
   *
   * @return byte.
   */
  public final byte readByte() {
    return reader.readByte();
  }

  /**
   * Reads required number of bytes as byte array.
   *
   * @param length Required number of bytes.
   * @return Bytes array.
   */
  public final byte[] readBytes(int length) {
    return reader.readBytes(length);
  }

  /**
   * Reads required number of bytes as char array.
   *
   * @param length Required number of bytes.
   * @return Char array.
   */
  public final char[] readChars(int length) {
    // Each byte becomes one char in U+0000..U+00FF.
    final char[] chars = new char[length];
    for (int i = 0; i < chars.length; i++) {
      // The mask stops sign extension: byte 0xE9 (-23) gives U+00E9 rather than U+FFE9.
      chars[i] = (char) (reader.readByte() & 0xFF);
    }
    return chars;
  }
}
