/*
 * Delegates each invoke to RtfFormatConverter.handle92Ref, returning its PackedMeasure for the
 * given span and writer.
 */
package com.aspose.email;

final class Ref92Handler extends ResponseCallback {
	@Override
	public final PackedMeasure invoke(CharSpan span, CodeWriter writer) {
		PackedMeasure rc = RtfFormatConverter.handle92Ref(span, writer);
		return rc;
	}
}
