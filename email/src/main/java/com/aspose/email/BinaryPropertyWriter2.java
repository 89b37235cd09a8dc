/*
 * Writes a binary property: after the PropertyWriter base class handles the property, the raw
 * bytes from getBytes are added to parent as a stream named from the tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BinaryPropertyWriter2 extends PropertyWriter
{  
	@Override
	public void writeProperty(StorageNode parent, Stream output, MessageObjectProperty property, EncodingHolder stringEncoding) {
		super.writeProperty(parent, output, property, stringEncoding);
		MemoryStream memStream = new MemoryStream(property.getBytes());
		parent.addStream(MessageFormatHelper.formatBytes(property.getPropertyTag()), memStream);
	}
}
