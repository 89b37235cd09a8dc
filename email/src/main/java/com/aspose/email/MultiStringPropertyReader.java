/*
 * Reads a multi-valued string property. The stream named after the entry value gives the item
 * count, and each string is read from a per-index stream and decoded by readValue with the given
 * encoding context. The strings keep their index order in the returned list, and the property
 * carries the type derived from the entry value.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Reads a property value that can contain multiple
/// string values.
/// </summary>
class MultiStringPropertyReader extends PropertyReader
  {
  @Override
  protected MessageObjectProperty readPropertyHeader(PropertyStorage propertyStreamTable,
                                               PropertyReadContext encoding,
                                               byte[] recordData)
    {
    super.readPropertyHeader(propertyStreamTable, encoding, recordData);

    // The MessageObjectProperty stream
    long entryValue = readUInt32(recordData);
    // E.g. 0x101E -> PT_MV_STRING8 (4126)
    int typeG = PropertyTypeHelper.getPropertyIdFromKey(entryValue);
    MemoryStream streamItems = propertyStreamTable.getStream(MessageTexts.formatLong(entryValue));

    int numberOfItems = 0;
    if (streamItems != null)
      {
      // Integer division sets the count: for example, a 12-byte length stream with 4-byte entries
      // yields 3 strings.
      numberOfItems = (int)(streamItems.getLength() / PropertyTypeHelper.getPropertyTypeSize(typeG));
      }
    else
      {
      Logger.log(StringDecoder.decodeString(new byte[]{}));
      }
    List<String> values = new List<String>();
    // Each item is stored in its own stream
    for (int i = 0; i < numberOfItems; i++)
      {
      streamItems = propertyStreamTable
          .getStream(MessageTexts.formatLongWithCount(entryValue, i));
      // Skipping absent item streams means a gap in the indexes shortens the list rather than
      // leaving a null entry.
      if (streamItems != null)
        {
        byte[] streamValueData = new byte[(int)streamItems.getLength()];
        streamItems.read(streamValueData, 0, (int) streamItems.getLength());

        // The cast requires readValue to return a String for this type code.
        String value = (String) readValue(streamValueData, 0, PropertyTypeHelper.getPropertyIdFromTag(typeG), encoding);
        values.addItem(value);
        streamItems.setPosition(0);
        }
      }
    return new MessageObjectProperty((int) (entryValue >> 16), typeG, readKind(recordData), values);
    }
  }
