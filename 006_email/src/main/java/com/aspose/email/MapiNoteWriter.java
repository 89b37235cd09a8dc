/*
 * Adapts a MapiNote to the PropertyStreamWriter base, keeping flags from construction and passing
 * them unchanged to saveToStream on each write.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.PropertyStreamWriter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class MapiNoteWriter extends PropertyStreamWriter {
	final MapiNote note;
	final int flags;

	MapiNoteWriter(MapiNote note, OutputStream stream, int flags) {
		super(stream);
		this.note = note;
		this.flags = flags;
	}

	@Override
	public void write(Stream stream) {
		note.saveToStream(stream, flags);
	}

}
