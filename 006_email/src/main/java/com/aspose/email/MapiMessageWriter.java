/*
 * Adapts a MapiMessage to the PropertyStreamWriter base: the base is built on the output stream,
 * and write saves the message as a template.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.PropertyStreamWriter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class MapiMessageWriter extends PropertyStreamWriter {
	final MapiMessage message;

	MapiMessageWriter(MapiMessage message, OutputStream stream) {
		super(stream);
		this.message = message;
	}

	/**
	 * Ignores the constructor's OutputStream and hands the Stream argument to
	 * saveAsTemplateStream.
	 */
	@Override
	public void write(Stream stream) {
		message.saveAsTemplateStream(stream);
	}

}
