package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Reads a property value that can contain multiple
/// binary array values.
/// </summary>
class MultiBytesPropertyReader extends PropertyReader
  {
  @Override
  protected MessageObjectProperty readProperty(NamedStreamCollection propertyStreamTable,
                                               EncodingOptions encoding,
                                               byte[] recordData)
    {
    super.readProperty(propertyStreamTable, encoding, recordData);
    // The MessageObjectProperty stream
    long entryValue = getEntryValue(recordData);
    // E.g. 0x1102 -> PT_MV_BINARY (4354)

    int typeG = PropertyTypeHelper.getPropertyIdFromKey(entryValue);
    MemoryStream streamItems = propertyStreamTable.getMemoryStream(StreamNames.getPropertyStreamName(entryValue));

    int numberOfItems = 0;
    if (streamItems != null)
      {
      numberOfItems = (int) (streamItems.getLength() / PropertyTypeHelper.getPropertyTypeSize(typeG));
      }
    else
      {
      Logger.log(StringDecoder.decodeString(new byte[]{}));
      }
    List<byte[]> values = new List<byte[]>();
    // Each item is stored in its own stream
    for (int i = 0; i < numberOfItems; i++)
    {
      streamItems = propertyStreamTable
          .getMemoryStream(StreamNames.getPropertyStreamName(entryValue, i));
      if (streamItems != null)
      {
        byte[] streamValueData = new byte[(int)streamItems.getLength()];

        streamItems.read(streamValueData, 0, (int) streamItems.getLength());
        byte[] value = (byte[]) decodeValue(streamValueData, 0,
            PropertyTypeHelper.getPropertyIdFromTag(typeG), encoding);
        values.addItem(value);
        // No parsing necessary
        streamItems.setPosition(0);
      }
    }
    return new MessageObjectProperty((int) (entryValue >> 16), typeG, getPropertyKind(recordData), values);
    }
  }
