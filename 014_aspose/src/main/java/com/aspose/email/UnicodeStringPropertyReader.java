/*
 * Reads a single Unicode string property from the stream named after the record's 32-bit entry
 * value, decoding the whole stream with the Unicode encoding and tagging the result with type
 * 0x001F.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Reads a Unicode string.
/// </summary>
class UnicodeStringPropertyReader extends PropertyReader
  {
  @Override
  protected MessageObjectProperty readPropertyHeader(PropertyStorage propertyStreamTable,
                                               PropertyReadContext encoding,
                                               byte[] recordData)
    {
    super.readPropertyHeader(propertyStreamTable, encoding, recordData);

    long id = readUInt32(recordData);

    // The name of the stream that holds the property value
    String propertyDataTable = MessageTexts.formatLong(id);

    String value = null;
    MemoryStream streamMessageProperty = propertyStreamTable.getStream(propertyDataTable);

    // No stream gives a property with a null value rather than an error.
    if (streamMessageProperty != null)
      {
      byte[] streamValueData = new byte[(int)streamMessageProperty.getLength()];
      streamMessageProperty.read(streamValueData, 0, (int) streamMessageProperty.getLength());

      value = Encoding.getUnicode().decode(streamValueData);
      streamMessageProperty.setPosition(0);
      }
    // The upper 16 bits of the entry value become the property id, so an entry value of 0x0037001F
    // gives id 0x0037.
    return new MessageObjectProperty((int) (id >> 16), 0x001F, readKind(recordData), value);
    }
  }
