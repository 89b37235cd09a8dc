/*
 * Delegates each invoke to RtfFormatConverter.handleCRef, returning its PackedMeasure for the
 * given span and writer.
 */
package com.aspose.email;

final class CRefHandler extends ResponseCallback {
	@Override
	public final PackedMeasure invoke(CharSpan span, CodeWriter writer) {
		PackedMeasure rc = RtfFormatConverter.handleCRef(span, writer);
		return rc;
	}
}
