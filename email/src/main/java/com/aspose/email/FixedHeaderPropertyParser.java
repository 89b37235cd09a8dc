/*
 * Skips recipient data by passing 7 and the data length to advanceOffset, leaves props untouched,
 * and returns a constant tag.
 */
package com.aspose.email;

class FixedHeaderPropertyParser extends PropertyStreamParser {
	@Override
	public void readRecipientProperties(MapiPropertyHolder props, byte[] bytes, int[] idx) {
		advanceOffset(idx, 7, bytes.length);
	}
	@Override
	public long getTag() {
		return 9223372036854774804L;
	}
}
