/*
 * As a ResultHandler, forwards span and writer to RtfFormatConverter.handleContextRef and returns
 * the PackedMeasure it yields.
 */
package com.aspose.email;

final class ContextRefResultHandler extends ResultHandler {
	@Override
	public final PackedMeasure invoke(CharSpan span, CodeWriter writer) {
		PackedMeasure rc = RtfFormatConverter.handleContextRef(span, writer);
		return rc;
	}
}
