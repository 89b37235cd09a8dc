/*
 * Adapts a Stream to RandomAccessSource. On release, the stream is closed only when closeSource
 * was true.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class StreamSource extends RandomAccessSource {
	private final boolean closeSource;
	private Stream source;

	public StreamSource(Stream source, boolean closeSource) {
		this.source = source;
		this.closeSource = closeSource;
	}

	@Override
	protected void onRelease() {
		if (closeSource) {
			source.close();
		}

		source = null;

		super.onRelease();
	}

	@Override
	int readAt(long pos, byte[] buffer, int offset, int count) {
		// Each read first moves the stream's position, so reads need not be sequential.
		source.setPosition(pos);
		return source.read(buffer, offset, count);
	}

	@Override
	long getLength() {
		return source.getLength();
	}

}
