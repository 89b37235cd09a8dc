package com.aspose.email;

class MultiValuePropertyWriter extends MapiPropertyWriter {
	@Override
	public void writeProperty(StreamDictionary outStreams,
			com.aspose.email.system.io.Stream output, MessageObjectProperty property,
			ContextHolder context) {
		writeMultiValue(outStreams, output, property, context);
	}
}
