/*
 * Delegates each invoke to RtfFormatConverter.handleContextRef, returning whatever PackedMeasure
 * it produces for the given span and writer.
 */
package com.aspose.email;

final class ContextRefHandler extends ResponseCallback {
	@Override
	public final PackedMeasure invoke(CharSpan span, CodeWriter writer) {
		PackedMeasure rc = RtfFormatConverter.handleContextRef(span, writer);
		return rc;
	}
}
