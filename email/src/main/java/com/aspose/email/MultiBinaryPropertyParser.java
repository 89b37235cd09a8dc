/*
 * Reads a multi-value binary property. The stream named by the tag only yields the element count.
 * Each element is then read from its own stream, named by tag and index, and converted by
 * readValue into a byte array for the returned list.
 */
package com.aspose.email;

import com.aspose.email.internal.g.DebugTrace;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class MultiBinaryPropertyParser extends PropertyValueReader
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
			// If the per-element size for this tag were 8, a 24-byte stream would mean elements 0,
			// 1 and 2.
			countElement = stream.getLength() / PropertyTypeHelper.getPropertyTypeSize(tag);
		}
		else
		{
			DebugTrace.write(ResourceStringDecoder.decode(new byte[]{}));
		}

		List<byte[]> list = new List<byte[]>();

		for (int i = 0; i < countElement; i++)
		{
			MemoryStream sreamPropMultiBinary = storage.getStream(MessageTexts.formatLongWithCount(mark, i));
			// A missing element stream is skipped, so the list may hold fewer entries than the
			// count.
			if (sreamPropMultiBinary != null)
			{
				byte[] mess = new byte[(int)sreamPropMultiBinary.getLength()];
				sreamPropMultiBinary.read(mess, 0, (int)sreamPropMultiBinary.getLength());
				list.addItem((byte[]) readValue(mess, 0, PropertyTypeHelper.getPropertyIdFromTag(tag), encoding));
				sreamPropMultiBinary.setPosition(0);
			}
		}
		return new MessageObjectProperty((int)(mark >> 16), tag, getPropertyType(buffer), list);
	}
}
