package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Reads a GUID value.
/// </summary>
class BlobPropertyReader extends PropertyReader
  {
  @Override
  protected MessageObjectProperty readProperty(NamedStreamCollection propertyStreamTable,
                                               EncodingOptions encoding,
                                               byte[] recordData)
    {
    super.readProperty(propertyStreamTable, encoding, recordData);

    // The empty, that is, all GUID values are equal to zero. 
    Guid emptyGuid = Guid.Empty.Clone();
    long id = getEntryValue(recordData);
    // The name of the stream that holds the property value
    String propertyDataTable = StreamNames.getPropertyStreamName(id);

    MemoryStream streamMessageProperty = propertyStreamTable.getMemoryStream(propertyDataTable);

    if (streamMessageProperty != null)
      {
      byte[] data = new byte[(int)streamMessageProperty.getLength()];
      streamMessageProperty.read(data, 0, (int) streamMessageProperty.getLength());
      emptyGuid=new Guid(data);
      streamMessageProperty.setPosition(0);
      }

    // The upper 16 bits of the entry value hold the property id.
    return new MessageObjectProperty((int) (id >> 16), 0x0048, getPropertyKind(recordData), emptyGuid.Clone());
    }
  }
