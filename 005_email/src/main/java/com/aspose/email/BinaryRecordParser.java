/*
 * Parses no property values: parseRecords only calls advance with seven and the data length.
 */
package com.aspose.email;

class BinaryRecordParser extends MapiPropertyParser {

	@Override
	public void parseRecords(MapiPropertyContainer container, byte[] data,
			int[] index) {
		advance(index, 7, data.length);
	}

	@Override
	public long getLength2() {
		return 9223372036854774803L;
	}
}
