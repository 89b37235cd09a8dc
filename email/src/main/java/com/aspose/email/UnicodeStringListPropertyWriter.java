/*
 * Writes a multi-valued Unicode string property. After the base writeProperty call, each item's
 * Unicode byte length goes as 4 bytes into one stream named from the tag. The item's bytes go into
 * a separate stream named by formatLongWithCount from the tag and a 0-based index.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * A PropertyWriter for multi-valued Unicode strings.
 *
 */
class UnicodeStringListPropertyWriter extends PropertyWriter
{

	@Override
	public void writeProperty(StorageNode propertyBag, Stream mapiPropertyStream, MessageObjectProperty property, EncodingHolder context)
	{
		super.writeProperty(propertyBag, mapiPropertyStream, property, context);

		MemoryStream streamCollection = new MemoryStream();
		propertyBag.addStream(MessageTexts.formatLong(property.getPropertyTag()), streamCollection);

		int counter = 0;
		for (Object value : property.toList())
		{

			byte[] bytes = TextEncoding.getUnicode().getBytes(StringHelper.concat(new String[]{(String) value, ""}));
			// Each length is the encoded size, so "ab" at two bytes per character records 4.
			streamCollection.write(BitConverter.getBytesInt32(bytes.length), 0, 4);
			MemoryStream stream = new MemoryStream();
			stream.write(bytes, 0, bytes.length);
			propertyBag.addStream(MessageTexts.formatLongWithCount(property.getPropertyTag(), counter++), stream);
		}
	}
}
