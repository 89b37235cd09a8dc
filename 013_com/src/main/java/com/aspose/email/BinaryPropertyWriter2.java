package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BinaryPropertyWriter2 extends PropertyWriter2
{  
	@Override
	public void writeProperty(PropertyNode parent, Stream output, MessageObjectProperty property, ResultHolder stringEncoding) {
		super.writeProperty(parent, output, property, stringEncoding);
		MemoryStream memStream = new MemoryStream(property.toByteArray());
		parent.addStream(MessageFormatHelper.formatBytes(property.getPropertyTag()), memStream);
	}
}
