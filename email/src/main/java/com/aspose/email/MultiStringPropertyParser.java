/*
 * Reads a multi-value string property. The element count comes from the length of the stream named
 * by the tag. Each string is read from a separate stream named by tag and index, then decoded
 * through readValue with the given encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.g.DebugTrace;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class MultiStringPropertyParser extends PropertyValueReader
{
	@Override
	protected MessageObjectProperty readRawProperty(StorageNode storage, EncodingHolder encoding, byte[] buffer)
	{
		super.readRawProperty(storage, encoding, buffer);

		long mark = getPropertyTag(buffer);
		int tag = PropertyTypeHelper.getPropertyIdFromKey(mark);

		MemoryStream stream = storage.getStream(MessageTexts.formatLong(mark));
		long countElement = 0;
		if (stream != null)
		{
			// Count is total length divided by the per-element size for the tag; without the
			// stream it stays 0 and an empty list is returned.
			countElement = stream.getLength() / PropertyTypeHelper.getPropertyTypeSize(tag);
		}
		else
		{
			DebugTrace.write(ResourceStringDecoder.decode(new byte[]{}));
		}


		List<String> list = new List<String>();

		for (int i = 0; i < countElement; i++)
		{
			MemoryStream stream2 = storage.getStream(MessageTexts.formatLongWithCount(mark, i));

			// Absent element streams are passed over, leaving no placeholder in the list.
			if (stream2 != null)
			{
				byte[] mess = new byte[(int)stream2.getLength()];
				stream2.read(mess, 0, (int)stream2.getLength());
				list.addItem((String) readValue(mess, 0, PropertyTypeHelper.getPropertyIdFromTag(tag), encoding));
				stream2.setPosition(0);
			}
		}
		return new MessageObjectProperty((int)(mark >> 16), tag, getPropertyType(buffer), list);
	}


}
