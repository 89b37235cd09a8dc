/*
 * Holds a code page and a buffer size, both starting at 4096, and copies streams through a
 * StreamDocument built on these settings. Subclasses supply createReader and can override
 * onValueSet to react to setValue.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

abstract class StreamSettings {
	int codePage = 4096;
	int bufferSize = 4096;

	public void setValue(int index, Object value) {
		this.onValueSet(index, value);
	}

	public void copyStream(Stream src, Stream dest) {
		if (dest == null) {
			throw new IllegalArgumentException();
		}
		Stream d = new StreamDocument(src, this);
		byte[] buffer = new byte[this.bufferSize];
		// Copies bufferSize bytes at a time until a read returns 0, then flushes.
		for (int read = 0; (read = d.read(buffer, 0, buffer.length)) != 0; ) {
			dest.write(buffer, 0, read);
		}
		dest.flush();
	}

	abstract ContentReader createReader(Stream src, TransformStream ch);

	void onValueSet(int index, Object value) {
	}

	int getCodePage() {
		return this.codePage;
	}

	int getBufferSize() {
		return this.bufferSize;
	}
}
