/*
 * Writes a GUID property: the base class puts the header entry, whose size field is 16, into
 * output, and the GUID's 16 bytes become a separate stream named from the tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class GuidPropertyWriter extends PropertyWriter2
{
	@Override
	public void writeProperty(PropertyNode parent, Stream output, MessageObjectProperty property, ResultHolder stringEncoding)
	{
		super.writeProperty(parent, output, property, stringEncoding);
		MemoryStream memStream = new MemoryStream(property.getGuidValue().toBytes());
		parent.addStream(MessageFormatHelper.formatBytes(property.getPropertyTag()), memStream);
	}
}
