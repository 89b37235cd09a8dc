package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/// <summary>
/// A Class to write string property
/// </summary>
class StringPropertyWriter extends PropertyWriter {
	@Override
	public void writeProperty(SectionList sl, com.aspose.email.system.io.Stream ms, MessageObjectProperty source, CodePageHolder cp) {
		super.writeProperty(sl, ms, source, cp);
		TextEncoding content = cp.getEncoding();
		if (content == null) {
			content = EncodingResolver.getDefaultEncoding();
		}
		com.aspose.email.system.io.MemoryStream streamValue = new com.aspose.email.system.io.MemoryStream(content.getBytes(source.toStringRepresentation()));
		String nameOfTheStream = StreamNames.getStreamName(source.getPropertyTag());
		sl.putStream(nameOfTheStream, streamValue);
	}

}
