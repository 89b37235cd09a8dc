/*
 * Parses the fixed header in front of an embedded enhanced metafile inside an escape record, and
 * keeps every byte after it in recordData. hasSignature lets a caller test a raw buffer before
 * constructing. isValid checks the parsed fields afterwards. The constructor itself only rejects
 * buffers shorter than the header.
 */
package com.belvovio.parser.internal.imaging.formats.vector.wmf.escapes;

import com.belvovio.parser.internal.imaging.formats.vector.wmf.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.io.ByteReader;

public class EnhancedMetafileHeader {

  private final long signature;
  private final long version;
  private final long revision;
  public final int flags;
  private final long reserved;
  public final long boundsWidth;
  public final long dataSize;
  public final long boundsHeight;
  public final long checksum;
  public final byte[] recordData;

  public EnhancedMetafileHeader(byte[] data) {
    if (data.length < 34) {
      throw new ImageCodecException("META_ESCAPE_ENHANCED_METAFILE record is too short.");
    }

    /*
     * Enhanced metafile record data contains header and enhanced metafile data follow it.
     */

    int index = 0;
    this.signature = ByteReader.readUInt32(data, index);
    index += 4;
    this.version = ByteReader.readUInt32(data, index);
    index += 4;
    this.revision = ByteReader.readUInt32(data, index);
    index += 4;
    // Flags is the only two-byte field, which is why the header totals 34 bytes: eight four-byte
    // fields plus two.
    this.flags = ByteReader.readUInt16(data, index);
    index += 2;
    this.reserved = ByteReader.readUInt32(data, index);
    index += 4;
    this.boundsWidth = ByteReader.readUInt32(data, index);
    index += 4;
    this.dataSize = ByteReader.readUInt32(data, index);
    index += 4;
    this.boundsHeight = ByteReader.readUInt32(data, index);
    index += 4;
    this.checksum = ByteReader.readUInt32(data, index);
    index += 4;

    assert index == 34;

    // Example: a 100-byte buffer leaves 66 bytes of record data, while a 34-byte buffer leaves an
    // empty array.
    int recordDataSize = data.length - index;
    this.recordData = new byte[recordDataSize];
    System.arraycopy(data, index, this.recordData, 0, recordDataSize);
  }

  public static boolean hasSignature(byte[] data) {
    // Buffers of four bytes or fewer return false without reading anything.
    if (data.length > 4) {
      final long signature = ByteReader.readUInt32(data, 0);
      return signature == 1128680791L;
    }
    return false;
  }

  /**
   * Checks run in order and the first failure returns false. For a 100-byte buffer, dataSize must
   * be exactly 66, which also meets the 8192 upper bound.
   */
  public boolean isValid() {
    // Check signature, version and revision.
    if (this.signature != 1128680791L) {
      return false;
    }
    if (this.version != 1L) {
      return false;
    }
    if (this.revision != 65536L) {
      return false;
    }

    // Reseved data should be 0.
    if (this.reserved != 0L) {
      return false;
    }

    // Data size should not be too big.
    if (this.dataSize > 8192L) {
      return false;
    }

    // Data size should be equal to available data size.
    if (this.dataSize != this.recordData.length) {
      return false;
    }

    return true;
  }
}
