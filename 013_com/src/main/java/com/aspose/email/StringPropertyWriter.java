/*
 * Writes a single string property: the header records its encoded size plus one, and the bytes
 * encoded with the held encoding become a stream named from the tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StringPropertyWriter extends PropertyWriter2
{
	@Override
	public void writeProperty(PropertyNode parent, Stream output, MessageObjectProperty property, ResultHolder stringEncoding)
	{
		super.writeProperty(parent, output, property, stringEncoding);
		MemoryStream memStream = new MemoryStream(stringEncoding.getValue().getBytes(property.toStringRepresentation()));
		parent.addStream(MessageFormatHelper.formatBytes(property.getPropertyTag()), memStream);
	}
}
