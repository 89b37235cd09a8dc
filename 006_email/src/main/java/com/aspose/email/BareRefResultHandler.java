/*
 * As a ResultHandler, passes span and writer to RtfFormatConverter.handleBareRef and returns its
 * PackedMeasure.
 */
package com.aspose.email;

final class BareRefResultHandler extends ResultHandler {
	@Override
	public final PackedMeasure invoke(CharSpan span, CodeWriter writer) {
		PackedMeasure rc = RtfFormatConverter.handleBareRef(span, writer);
		return rc;
	}
}
