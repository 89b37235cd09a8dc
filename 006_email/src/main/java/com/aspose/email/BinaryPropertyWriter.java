/*
 * Writes a single binary property: after the base writer runs, the property's bytes become one
 * stream named from the tag by ImapTokens.formatLong.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BinaryPropertyWriter extends PropertyWriter {
	@Override
	public void writeProperty(StorageNode outStreams,
			com.aspose.email.system.io.Stream output, MessageObjectProperty property,
			EncodingHolder context) {
		super.writeProperty(outStreams, output, property, context);
		MemoryStream newStream;
		newStream = new MemoryStream(property.getBytes());
		outStreams.addStream(
				ImapTokens.formatLong(property.getPropertyTag()),
				newStream);
	}
}
