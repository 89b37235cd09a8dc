/*
 * Writes a multi-valued binary property. After the shared 16-byte header, each element gets an
 * 8-byte length entry in one stream named from the tag, and its bytes go into a separate stream
 * named from the tag and the element's index.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * A PropertyWriter for multi-valued binary properties.
 *
 */
class BinaryListPropertyWriter extends PropertyWriter
{

	@Override
	public void write(PropertyBag propertyBag, Stream mapiPropertyStream, MessageObjectProperty property, WriterContext context)
	{
		super.write(propertyBag, mapiPropertyStream, property, context);
		MemoryStream streamCollection = new MemoryStream();
		propertyBag.addStream(MessageTexts.formatLong(property.getPropertyTag()), streamCollection);

		int counter = 0;
		for (byte[] binary : (ICollection<byte[]>) property.toList())
		{
			// Eight bytes per element match the header's length of count × 8 for type 4354, so two
			// blobs give a 16-byte length stream.
			streamCollection.write(BitConverter.getBytesInt64(Array.boxing(binary).getLongLength()), 0, 8);
			MemoryStream stream = new MemoryStream();
			stream.write(binary, 0, binary.length);
			// The index runs 0, 1, 2 in list order, which pairs each substream with the length
			// entry just written.
			propertyBag.addStream(MessageTexts.formatLongWithPrecision(property.getPropertyTag(), counter++), stream);
		}
	}
}
