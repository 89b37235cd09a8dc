/*
 * Delegates each invoke to RtfFormatConverter.handle28Ref, returning its PackedMeasure for the
 * given span and writer.
 */
package com.aspose.email;

final class Ref28Handler extends ResponseCallback {
	@Override
	public final PackedMeasure invoke(CharSpan span, CodeWriter writer) {
		PackedMeasure rc = RtfFormatConverter.handle28Ref(span, writer);
		return rc;
	}
}
