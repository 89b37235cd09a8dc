/*
 * Header parser that reads no properties: it calls advanceOrThrow with 7 and returns a constant
 * timestamp.
 */
package com.aspose.email;

class HeaderStreamParser extends MapiStreamPropertyParser {
  @Override
  public void parseHeaderProperties(MapiPropertyContainer properties, byte[] buffer, int[] indices) {
    advanceOrThrow(indices, 7, buffer.length);
  }

  @Override
  public long getTimestamp() {
    return 9223372036854774803L;
  }
}
