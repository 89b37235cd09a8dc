/*
 * Writes a string property in the context's encoding: after the base writeProperty call, the text
 * encoded with context.getEncoding() becomes one stream in the storage node, named from the tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CodepageStringPropertyWriter extends PropertyWriter
{

	@Override
	public void writeProperty(StorageNode propertyBag, Stream mapiPropertyStream, MessageObjectProperty property, EncodingHolder context)
	{
		super.writeProperty(propertyBag, mapiPropertyStream, property, context);

		MemoryStream streamString8 = new MemoryStream(context.getEncoding().getBytes(property.toStringRepresentation()));
		propertyBag.addStream(MessageTexts.formatLong(property.getPropertyTag()), streamString8);
	}
}
