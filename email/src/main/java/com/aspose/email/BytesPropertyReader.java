/*
 * Reads a binary property by copying the whole stream named after the record's entry value into a
 * new array, tagged with type 0x0102.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Reads an arbitrary binary array.
/// </summary>
class BytesPropertyReader extends PropertyReader
  {
  @Override
  protected MessageObjectProperty readPropertyHeader(PropertyStorage propertyStreamTable,
                                               PropertyReadContext encoding,
                                               byte[] recordData)
    {
    super.readPropertyHeader(propertyStreamTable, encoding, recordData);

    long id = readUInt32(recordData);

    // The Property stream
    String propertyDataTable = MessageTexts.formatLong(id);
    byte[] data = null;
    MemoryStream streamMessageProperty = propertyStreamTable.getStream(propertyDataTable);
    // The value stays null when the stream is missing. After the read, the stream is rewound so
    // that later readers start at offset 0.
    if (streamMessageProperty != null)
      {
      data=new byte[(int)streamMessageProperty.getLength()];
      streamMessageProperty.read(data, 0, (int) streamMessageProperty.getLength());
      streamMessageProperty.setPosition(0);
      }
    return (new MessageObjectProperty((int) (id >> 16), 0x0102, readKind(recordData), data));
    }
  }
