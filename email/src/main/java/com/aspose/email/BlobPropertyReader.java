package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Reads a GUID value.
/// </summary>
class BlobPropertyReader extends PropertyReader
  {
  @Override
  protected MessageObjectProperty readPropertyHeader(PropertyStorage propertyStreamTable,
                                               PropertyReadContext encoding,
                                               byte[] recordData)
    {
    super.readPropertyHeader(propertyStreamTable, encoding, recordData);

    // The empty, that is, all GUID values are equal to zero. 
    Guid emptyGuid = Guid.Empty.Clone();
    long id = readUInt32(recordData);
    // The name of the stream that holds the property value
    String propertyDataTable = MessageTexts.formatLong(id);

    MemoryStream streamMessageProperty = propertyStreamTable.getStream(propertyDataTable);

    if (streamMessageProperty != null)
      {
      byte[] data = new byte[(int)streamMessageProperty.getLength()];
      streamMessageProperty.read(data, 0, (int) streamMessageProperty.getLength());
      emptyGuid=new Guid(data);
      streamMessageProperty.setPosition(0);
      }

    // The upper 16 bits of the entry value hold the property id.
    return new MessageObjectProperty((int) (id >> 16), 0x0048, readKind(recordData), emptyGuid.Clone());
    }
  }
