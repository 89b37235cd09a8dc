package com.aspose.email;

class GuidPropertyWriter extends PropertyWriter {
	@Override
	public void writeProperty(SectionList sl, com.aspose.email.system.io.Stream ms, MessageObjectProperty source, CodePageHolder cp) {
		super.writeProperty(sl, ms, source, cp);
		com.aspose.email.system.io.MemoryStream streamValue = new com.aspose.email.system.io.MemoryStream(source.getGuidValueOrDefault().toByteArray());
		String nameOfTheStream = StreamNames.getStreamName(source.getPropertyTag());
		sl.putStream(nameOfTheStream, streamValue);
	}

}
