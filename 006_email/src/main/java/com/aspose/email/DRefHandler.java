/*
 * Delegates each invoke to RtfFormatConverter.handleDRef, returning its PackedMeasure for the
 * given span and writer.
 */
package com.aspose.email;

final class DRefHandler extends ResponseCallback {
	@Override
	public final PackedMeasure invoke(CharSpan span, CodeWriter writer) {
		PackedMeasure rc = RtfFormatConverter.handleDRef(span, writer);
		return rc;
	}
}
