/*
 * Writes a single string property, always in the Unicode encoding and ignoring the context's
 * encoding: after the base writer runs, the encoded text becomes one stream named from the tag.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.io.MemoryStream;

class UnicodeStringPropertyWriter extends PropertyWriter {
	@Override
	public void writeProperty(StorageNode outStreams,
			com.aspose.email.system.io.Stream output, MessageObjectProperty property,
			EncodingHolder context) {
		super.writeProperty(outStreams, output, property, context);
		MemoryStream newStream;
		newStream = new MemoryStream(EncodingHelper.getUnicode().getBytes(property
				.toStringRepresentation()));
		outStreams.addStream(
				ImapTokens.formatLong(property.getPropertyTag()),
				newStream);
	}
}
