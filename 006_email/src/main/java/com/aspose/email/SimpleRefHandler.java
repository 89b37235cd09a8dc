/*
 * Delegates each invoke to RtfFormatConverter.handleSimpleRef, returning its PackedMeasure for the
 * given span and writer.
 */
package com.aspose.email;

final class SimpleRefHandler extends ResponseCallback {
	@Override
	public final PackedMeasure invoke(CharSpan span, CodeWriter writer) {
		PackedMeasure rc = RtfFormatConverter.handleSimpleRef(span, writer);
		return rc;
	}
}
