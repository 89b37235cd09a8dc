/*
 * Delegates each invoke to RtfFormatConverter.handleERef, returning its PackedMeasure for the
 * given span and writer.
 */
package com.aspose.email;

final class ERefHandler extends ResponseCallback {
	@Override
	public final PackedMeasure invoke(CharSpan span, CodeWriter writer) {
		PackedMeasure rc = RtfFormatConverter.handleERef(span, writer);
		return rc;
	}
}
