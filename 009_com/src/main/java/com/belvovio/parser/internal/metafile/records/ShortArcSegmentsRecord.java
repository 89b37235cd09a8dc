/*
 * Selects the short TextElement encoding for arc text segments, with type code 96.
 */
package com.belvovio.parser.internal.metafile.records;

public final class ShortArcSegmentsRecord extends ArcSegmentsBase {

	@Override
	protected boolean isLongForm() {
		return false;
	}

	@Override
	public int getRecordType() {
		return 96;
	}

}
