package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Reads a Unicode string.
/// </summary>
class UnicodeStringPropertyReader extends PropertyReader
  {
  @Override
  protected MessageObjectProperty readProperty(NamedStreamCollection propertyStreamTable,
                                               EncodingOptions encoding,
                                               byte[] recordData)
    {
    super.readProperty(propertyStreamTable, encoding, recordData);

    long id = getEntryValue(recordData);

    // The name of the stream that holds the property value
    String propertyDataTable = StreamNames.getPropertyStreamName(id);

    String value = null;
    MemoryStream streamMessageProperty = propertyStreamTable.getMemoryStream(propertyDataTable);

    if (streamMessageProperty != null)
      {
      byte[] streamValueData = new byte[(int)streamMessageProperty.getLength()];
      streamMessageProperty.read(streamValueData, 0, (int) streamMessageProperty.getLength());

      value = Encoding.getUnicode().decode(streamValueData);
      streamMessageProperty.setPosition(0);
      }
    return new MessageObjectProperty((int) (id >> 16), 0x001F, getPropertyKind(recordData), value);
    }
  }
