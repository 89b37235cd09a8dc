/*
 * Delegates each invoke to RtfFormatConverter.handle1Ref, returning its PackedMeasure for the
 * given span and writer.
 */
package com.aspose.email;

final class Ref1Handler extends ResponseCallback {
	@Override
	public final PackedMeasure invoke(CharSpan span, CodeWriter writer) {
		PackedMeasure rc = RtfFormatConverter.handle1Ref(span, writer);
		return rc;
	}
}
