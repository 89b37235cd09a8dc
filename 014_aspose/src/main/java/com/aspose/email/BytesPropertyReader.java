package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Reads an arbitrary binary array.
/// </summary>
class BytesPropertyReader extends PropertyReader
  {
  @Override
  protected MessageObjectProperty readProperty(NamedStreamCollection propertyStreamTable,
                                               EncodingOptions encoding,
                                               byte[] recordData)
    {
    super.readProperty(propertyStreamTable, encoding, recordData);

    long id = getEntryValue(recordData);

    // The Property stream
    String propertyDataTable = StreamNames.getPropertyStreamName(id);
    byte[] data = null;
    MemoryStream streamMessageProperty = propertyStreamTable.getMemoryStream(propertyDataTable);
    if (streamMessageProperty != null)
      {
      data=new byte[(int)streamMessageProperty.getLength()];
      streamMessageProperty.read(data, 0, (int) streamMessageProperty.getLength());
      streamMessageProperty.setPosition(0);
      }
    return (new MessageObjectProperty((int) (id >> 16), 0x0102, getPropertyKind(recordData), data));
    }
  }
