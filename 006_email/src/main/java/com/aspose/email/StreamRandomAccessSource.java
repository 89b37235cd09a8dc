/*
 * Adapts a Stream to RandomAccessSource by moving the stream position to each requested offset
 * before reading. On release, the stream is closed only when it is owned.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class StreamRandomAccessSource extends RandomAccessSource {
	public StreamRandomAccessSource(Stream stream, boolean ownsStream) {
		this.stream = stream;
		this.ownsStream = ownsStream;
	}

	@Override
	protected void onReleased() {
		if (ownsStream)
			stream.close();
		// The reference is cleared whether or not the stream was owned, so no read may follow
		// release.
		stream = null;
		super.onReleased();
	}

	private final boolean ownsStream;
	private Stream stream;

	@Override
	int readAt(long offset, byte[] buffer, int offset2, int count) {
		// The position is set on every call, so callers need not track where the last read
		// stopped.
		stream.setPosition(offset);
		return stream.read(buffer, offset2, count);
	}

	@Override
	long getLength() {
		return stream.getLength();
	}
}
