/*
 * Writes a GUID property: after the base writer runs, the 16 bytes from the GUID's toByteArray
 * become one stream named from the property tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class ClsidPropertyWriter extends PropertyWriter {
	@Override
	public void writeProperty(StorageNode outStreams,
			com.aspose.email.system.io.Stream output, MessageObjectProperty property,
			EncodingHolder context) {
		super.writeProperty(outStreams, output, property, context);
		MemoryStream newStream;
		newStream = new MemoryStream(property.getGuidValue().toByteArray());
		outStreams.addStream(
				ImapTokens.formatLong(property.getPropertyTag()),
				newStream);
	}
}
