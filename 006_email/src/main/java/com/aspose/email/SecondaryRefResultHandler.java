/*
 * As a ResultHandler, forwards span and writer to SecondaryFormatConverter.handleRef and returns
 * the PackedMeasure it yields.
 */
package com.aspose.email;

final class SecondaryRefResultHandler extends ResultHandler {
	@Override
	public final PackedMeasure invoke(CharSpan span, CodeWriter writer) {
		PackedMeasure rc = SecondaryFormatConverter.handleRef(span, writer);
		return rc;
	}
}
