package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CodepageStringPropertyWriter extends PropertyWriter
{

	@Override
	public void write(PropertyBag propertyBag, Stream mapiPropertyStream, MessageObjectProperty property, WriterContext context)
	{
		super.write(propertyBag, mapiPropertyStream, property, context);

		MemoryStream streamString8 = new MemoryStream(context.getCache().getBytes(property.toStringRepresentation()));
		propertyBag.addStream(MessageTexts.formatLong(property.getPropertyTag()), streamString8);
	}
}
