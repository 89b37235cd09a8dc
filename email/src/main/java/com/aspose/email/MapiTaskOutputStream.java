/*
 * Wraps an OutputStream through OutputStreamAdapter; when asked to write to a Stream, it has its
 * MapiTask write there, passing the stored offset.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class MapiTaskOutputStream extends OutputStreamAdapter {
	final MapiTask task;
	final int offset;
	MapiTaskOutputStream(MapiTask task, OutputStream base, int offset) {
		super(base);
		this.task = task;
		this.offset = offset;
	}
	@Override
	public void writeTo(Stream stream) {
		task.writeTo(stream, offset);
	}
}
