/*
 * Delegates each invoke to RtfFormatConverter.handleContextBRef, returning whatever PackedMeasure
 * it produces for the given span and writer.
 */
package com.aspose.email;

final class ContextBRefHandler extends ResponseCallback {
	@Override
	public final PackedMeasure invoke(CharSpan span, CodeWriter writer) {
		PackedMeasure rc = RtfFormatConverter.handleContextBRef(span, writer);
		return rc;
	}
}
