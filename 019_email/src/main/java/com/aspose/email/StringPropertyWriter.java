/*
 * Writes a single Unicode string property: the base header records the Unicode byte count plus 2,
 * and the encoded text becomes one stream named from the tag.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StringPropertyWriter extends PropertyWriter
{

	@Override
	public void write(PropertyBag propertyBag, Stream mapiPropertyStream, MessageObjectProperty property, WriterContext context)
	{
		super.write(propertyBag, mapiPropertyStream, property, context);

		MemoryStream streamBytes = new MemoryStream(TextEncoding.getUnicode().getBytes(property.toStringRepresentation()));
		propertyBag.addStream(MessageTexts.formatLong(property.getPropertyTag()), streamBytes);
	}
}
