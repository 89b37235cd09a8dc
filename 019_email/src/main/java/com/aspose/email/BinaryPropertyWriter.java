/*
 * Writes a single binary property: the base header records the byte length, and the bytes
 * themselves become one stream in the bag named from the property tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * A PropertyWriter for binary property.
 *
 */
class BinaryPropertyWriter extends PropertyWriter
{

	@Override
	public void write(PropertyBag propertyBag, Stream mapiPropertyStream, MessageObjectProperty property, WriterContext context)
	{
		super.write(propertyBag, mapiPropertyStream, property, context);

		MemoryStream streamBinary = new MemoryStream(property.getBytes());
		propertyBag.addStream(MessageTexts.formatLong(property.getPropertyTag()), streamBinary);
	}
}
