/*
 * Reads a single 8-bit string property whose value lives in its own stream, named from the
 * record's 32-bit entry value. The bytes are decoded with the cached encoding from the read
 * context or, when that is null, the default code page encoding. The result is always tagged with
 * type 0x001E.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Reads an ANSI string.
/// </summary>
class String8PropertyReader extends PropertyReader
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

    // When the value stream is absent, the property is still built, with a null value.
    if (streamMessageProperty != null)
      {
      byte[] streamValueData = new byte[(int)streamMessageProperty.getLength()];
      streamMessageProperty.read(streamValueData, 0, (int) streamMessageProperty.getLength());

      TextEncoding localEncoding=encoding.getCache();
      if(localEncoding==null)
        {
        localEncoding=CodePages.getDefaultEncoding();
        }
      value = localEncoding.getString(streamValueData);
      // Rewinding leaves the stream at its start for whoever reads it next.
      streamMessageProperty.setPosition(0);
      }

    return new MessageObjectProperty((int) (id >> 16), 0x001E, readKind(recordData), value);
    }
  }
