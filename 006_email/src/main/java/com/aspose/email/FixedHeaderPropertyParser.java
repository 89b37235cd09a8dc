package com.aspose.email;

class FixedHeaderPropertyParser extends PropertyStreamParser {
	@Override
	public void parseHeader(MapiPropertyContainer props, byte[] bytes, int[] idx) {
		advance(idx, 7, bytes.length);
	}
	@Override
	public long getLength2() {
		return 9223372036854774804L;
	}
}
