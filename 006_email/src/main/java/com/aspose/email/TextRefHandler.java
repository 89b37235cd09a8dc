/*
 * Delegates each invoke to RtfFormatConverter.handleTextRef, returning its PackedMeasure for the
 * given span and writer.
 */
package com.aspose.email;

final class TextRefHandler extends ResponseCallback {
	@Override
	public final PackedMeasure invoke(CharSpan span, CodeWriter writer) {
		PackedMeasure rc = RtfFormatConverter.handleTextRef(span, writer);
		return rc;
	}
}
