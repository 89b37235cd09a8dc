/*
 * Skips only 7 leading bytes before the property loop, where the parent reads further fields and
 * sets a property, and it reports a timestamp 3 below the parent's.
 */
package com.aspose.email;

class ShortChunkPropertyReader extends MapiPropertyReader {
	@Override
	public void parseChunk(MapiPropertyContainer section, byte[] data, int[] idx) {
		int size = data.length;
		advance(idx, 7, size);
	}

	@Override
	public long getTimestamp() {
		return Long.MAX_VALUE - 1003;
	}

}
