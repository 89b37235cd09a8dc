/*
 * Selects the long TextElement encoding for arc text segments, with type code 97.
 */
package com.belvovio.parser.internal.metafile.records;

public final class ArcSegmentsRecord extends ArcSegmentsBase {

	@Override
	protected boolean isLongForm() {
		return true;
	}

	@Override
	public int getRecordType() {
		return 97;
	}

}
