/*
 * As a ResultHandler, passes span and writer to RtfFormatConverter.handleDRef and returns its
 * PackedMeasure.
 */
package com.aspose.email;

final class DRefResultHandler extends ResultHandler {
	@Override
	public final PackedMeasure invoke(CharSpan span, CodeWriter writer) {
		PackedMeasure rc = RtfFormatConverter.handleDRef(span, writer);
		return rc;
	}
}
