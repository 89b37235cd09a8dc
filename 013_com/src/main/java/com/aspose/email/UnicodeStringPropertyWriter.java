/*
 * Writes a single string property in Encodings.unicode() and ignores stringEncoding: the header
 * records the byte count plus two, and the encoded bytes become a stream named from the tag.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class UnicodeStringPropertyWriter extends PropertyWriter2
{
	@Override
	public void writeProperty(PropertyNode parent, Stream output, MessageObjectProperty property, ResultHolder stringEncoding)
	{
		super.writeProperty(parent, output, property, stringEncoding);
		MemoryStream memStream = new MemoryStream(Encodings.unicode().getBytes(property.toStringRepresentation()));
		parent.addStream(MessageFormatHelper.formatBytes(property.getPropertyTag()), memStream);
	}
}
