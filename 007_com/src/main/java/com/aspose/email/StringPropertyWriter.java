/*
 * Writes a single-byte string property: the base writer records its header and size, then the
 * string is encoded with the holder's encoding, or a default when none is set, and stored as a
 * stream named from the formatted property tag.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;

/// <summary>
/// A Class to write string property
/// </summary>
class StringPropertyWriter extends PropertyWriter {
	@Override
	public void writeProperty(StorageNode sl, com.aspose.email.system.io.Stream ms, MessageObjectProperty source, EncodingHolder cp) {
		super.writeProperty(sl, ms, source, cp);
		EncodingProvider content = cp.getEncoding();
		if (content == null) {
			content = EncodingProvider.getDefaultEncoding();
		}
		com.aspose.email.system.io.MemoryStream streamValue = new com.aspose.email.system.io.MemoryStream(content.getBytes(source.toStringRepresentation()));
		String nameOfTheStream = ImapTextFormatter.formatLong(source.getPropertyTag());
		sl.addStream(nameOfTheStream, streamValue);
	}

}
