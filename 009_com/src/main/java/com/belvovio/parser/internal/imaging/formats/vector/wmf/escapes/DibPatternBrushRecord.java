/*
 * Pattern-brush record that stores a 16-bit style and a length-prefixed byte block copied out of
 * the record data. The bytes are not interpreted here, only exposed through the getters.
 */
package com.belvovio.parser.internal.imaging.formats.vector.wmf.escapes;

import com.belvovio.parser.internal.imaging.formats.vector.wmf.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.io.ByteReader;
import com.belvovio.parser.internal.records.bases.Record;

import java.io.IOException;

public final class DibPatternBrushRecord extends Record {

  short brushStyle;
  byte[] brushData;

  @Override
  public void read(byte[] data, int start, int length) throws ImageCodecException, IOException {
    this.brushStyle = ByteReader.readInt16(data, start);
    start += 2;
    int size = ByteReader.readUInt16(data, start);
    start += 2;
    // Example: with data length 100 and start 14, a size of 87 exceeds the 86 remaining bytes and
    // throws before allocation; size 0 gives an empty array.
    if (start < 0 || start > data.length || size > data.length - start) {
      throw new ImageCodecException("META_DIBCREATEPATTERNBRUSH record data is too short.");
    }
    this.brushData = new byte[size];
    for (int i = 0; i < this.brushData.length; i++, start++) {
      this.brushData[i] = data[start];
    }
  }

  @Override
  public int getType() {
    return 1574;
  }

  public short getBrushStyle() {
    return this.brushStyle;
  }

  /**
   * Returns the stored array itself, so a caller's changes are seen by this record.
   */
  public byte[] getBrushData() {
    return this.brushData;
  }
}
