/*
 * Writes the property header through the base writer, then stores the GUID value's byte array as
 * its own stream named from the formatted property tag; for this type the header records a fixed
 * size of 16.
 */
package com.aspose.email;

class GuidPropertyWriter extends PropertyWriter {
	@Override
	public void writeProperty(StorageNode sl, com.aspose.email.system.io.Stream ms, MessageObjectProperty source, EncodingHolder cp) {
		super.writeProperty(sl, ms, source, cp);
		com.aspose.email.system.io.MemoryStream streamValue = new com.aspose.email.system.io.MemoryStream(source.getGuidValue().toByteArray());
		String nameOfTheStream = ImapTextFormatter.formatLong(source.getPropertyTag());
		sl.addStream(nameOfTheStream, streamValue);
	}

}
