package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BytesPropertyWriter extends PropertyWriter
{

	@Override
	public void write(PropertyBag propertyBag, Stream mapiPropertyStream, MessageObjectProperty property, WriterContext context)
	{
		super.write(propertyBag, mapiPropertyStream, property, context);

		MemoryStream streamBytes = new MemoryStream(property.getGuidValue().toByteArray());
		propertyBag.addStream(MessageTexts.formatLong(property.getPropertyTag()), streamBytes);
	}
}
