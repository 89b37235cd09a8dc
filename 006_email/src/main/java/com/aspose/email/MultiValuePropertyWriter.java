/*
 * Hands every property straight to writeMultiValue and does no work of its own before or after.
 */
package com.aspose.email;

class MultiValuePropertyWriter extends PropertyWriter {
	@Override
	public void writeProperty(StorageNode outStreams,
			com.aspose.email.system.io.Stream output, MessageObjectProperty property,
			EncodingHolder context) {
		writeMultiValue(outStreams, output, property, context);
	}
}
