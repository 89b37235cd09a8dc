package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

class MapiPropertyStreamParser extends AbstractNodeType
  {


  @Override
  public void applyProperty(MapiPropertyContainer mapiObject,
      MsgStreamInfo nodeEntry,
      StorageNode nodeData)
    {
    Checks.requireNonNull(nodeData, StringDecoder.decodeString(new byte[]{}));
    byte[] buffer = (nodeData.getStream(nodeEntry.getName())).getBuffer();
    try
    {
      readProperties(mapiObject, buffer);
    }
    catch (MapiMessageParseException ignored)
    {
    }
  }

  /**
   Convert a 32-bit little-endian encoded value into a
   64-bit integer starting at the specified index.

   @param buffer An array of bytes.
   @param startIndex The index of the low-order byte.
   @return The four bytes of the array as a sign-extended 32-bit value.
   */
  public static long readUInt32At(byte[] buffer, int startIndex)
  {
    // Scan from highest byte to lowest
    int value = buffer[startIndex + 3] & 0xFF;
    for (int i = 1; i < 4; ++i)
    {
      value = (value << 8) + (buffer[startIndex + 3 - i] & 0xFF);
    }

    return value;
  }


  ///
  /// Reads the stream header, stores its first value as a property and moves
  /// the index to the last byte before the first entry.
  ///
  public void readHeader(MapiPropertyContainer mapiObject, byte[] streamData, int[] i)
    {
    int maxI = streamData.length;

    advance(i, 8, maxI);

    long id = readUInt32At(streamData, i[0]) & 0xFFL;
    mapiObject.setProperty(new MapiProperty(1717698563L, 6L, BitConverter.getBytesInt64(id)));
    advance(i, 4, maxI);
    readUInt32At(streamData, i[0]);


    advance(i, 11, maxI);
    boolean zeroEntry = true;
    for (int j = 0; j < 8; j++)
    {
      if (streamData[i[0] + j] != 0)
      {
        zeroEntry = false;
      }
    }
    if (zeroEntry)
    {
      advance(i, 8, maxI);
    }
  }

  public void readProperties(MapiPropertyContainer mapiObject, byte[] streamData)
    {

    int max = streamData.length;
    int[] i = new int[] {0};
    readHeader(mapiObject, streamData, i);

    // Each entry is 16 bytes long: the tag comes first, the 8-byte value starts at the offset 8.
    while (tryAdvance(i, 16, max))
    {
      int pointer = i[0] - 16 + 1;
      long key = streamData[pointer + 3] & 0xFF;
      for (int j = 2; j >= 0; j--)
      {
        key = (key << 8) + (streamData[pointer + j] & 0xFF);
      }
      int type = streamData[pointer + 4] & 0xFF;

      if (!MapiProperty.isVariableLengthType(key & 0xFFFF))
      {
        MapiProperty property = createProperty(streamData, pointer + 8, 8L, type, key);
        // Eliminate duplicate values, by not adding them.
        if (!mapiObject.getProperties().containsKey(property.getTag()))
        {
          mapiObject.setProperty(property);
        }
      }
    }
    }

  static MapiProperty createProperty(byte[] data, long offset, long size, long typeCode, long typeKey)
    {
    byte[] value = new byte[(int) size];
    Array.copy(Array.boxing(data), offset, Array.boxing(value), 0, size);
    return new MapiProperty(typeKey, typeCode, value);
    }

  /**
   Advance the reference within the limit.

   @param reference Reference in details.
   @param inc The increment
   @param limit The exclusive upper boundary
   */
  public static void advance(int[] reference, int inc, int limit)
    {
    if (reference[0] + inc < limit)
    {
      reference[0] += inc;
    }
    else
    {
      throw new MapiMessageParseException();
    }
  }

  /**
   Try to advance the reference within the limit.

   @param reference The reference as an array.
   @param inc The increment.
   @param limit The exclusive upper boundary
   @return True, if the next element can be used; False otherwise.
   */
  public static boolean tryAdvance(int[] reference, int inc, int limit)
    {
    if (reference[0] + inc < limit)
    {
      reference[0] += inc;
      return true;
    }
    return false;
  }

  @Override
  public long getTimestamp()
    {
    return 9223372036854774807L;
    }
  }
