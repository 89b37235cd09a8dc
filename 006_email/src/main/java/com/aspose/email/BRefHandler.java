/*
 * Delegates each invoke to RtfFormatConverter.handleBRef, returning its PackedMeasure for the
 * given span and writer.
 */
package com.aspose.email;

final class BRefHandler extends ResponseCallback {
	@Override
	public final PackedMeasure invoke(CharSpan span, CodeWriter writer) {
		PackedMeasure rc = RtfFormatConverter.handleBRef(span, writer);
		return rc;
	}
}
