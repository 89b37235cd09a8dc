/*
 * Writes a Unicode string property: the base writer records its header and size, then the text is
 * encoded with TextEncoding's Unicode encoding and stored as a stream named from the property tag;
 * the holder's encoding is not used for the bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/// <summary>
/// A Class to write Unicode string property
/// </summary>
class UnicodeStringPropertyWriter extends PropertyWriter {
	@Override
	public void writeProperty(StorageNode sl, com.aspose.email.system.io.Stream ms, MessageObjectProperty source, EncodingHolder cp) {
		super.writeProperty(sl, ms, source, cp);
		com.aspose.email.system.io.MemoryStream streamValue = new com.aspose.email.system.io.MemoryStream(TextEncoding.getUnicode().getBytes(source.toStringRepresentation()));
		String nameOfTheStream = ImapTextFormatter.formatLong(source.getPropertyTag());
		sl.addStream(nameOfTheStream, streamValue);
	}

}
