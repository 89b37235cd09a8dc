/*
 * Writes a property whose value is a GUID: after the base writeProperty call, the GUID's byte
 * array is stored as one stream in the storage node, named from the property tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BytesPropertyWriter extends PropertyWriter
{

	@Override
	public void writeProperty(StorageNode propertyBag, Stream mapiPropertyStream, MessageObjectProperty property, EncodingHolder context)
	{
		super.writeProperty(propertyBag, mapiPropertyStream, property, context);

		MemoryStream streamBytes = new MemoryStream(property.getGuidValue().toByteArray());
		propertyBag.addStream(MessageTexts.formatLong(property.getPropertyTag()), streamBytes);
	}
}
