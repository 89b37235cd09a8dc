package com.aspose.email;

class MultiValueWriter extends PropertyWriter {
	@Override
	public void writeProperty(SectionList sl, com.aspose.email.system.io.Stream ms, MessageObjectProperty source, CodePageHolder cp) {
		writeMulti(sl, ms, source, cp);
	}

}
