/*
 * Adapts a java.io.InputStream to the library's Stream type as a forward-only, read-only stream.
 * Length is fixed at construction from available(), and the position counts the bytes read. The
 * only seek supported is a rewind to 0, done through the file channel, a byte-array reset or the
 * mark set at construction. Writing, seeking, setting the length and flushing all throw.
 */
package com.aspose.email;

class InputStreamWrapper extends com.aspose.email.system.io.Stream {
	
	private final java.io.InputStream inputStream;
	
	/**
	 * Taken once from available(), which for many streams only estimates the remaining bytes, so
	 * it can differ from the true total.
	 */
	private final int length;
	private int position = 0;
	
	// set once any data has been read from the underlying stream
	private boolean hasRead = false;
	
	public InputStreamWrapper(java.io.InputStream sourceStream) {
		this.inputStream = sourceStream;

		try {
			this.length = this.inputStream.available();
			// Marking with the largest read limit lets a later reset return to the start, as long
			// as the stream keeps the mark.
			if (this.inputStream.markSupported()) {
				this.inputStream.mark(Integer.MAX_VALUE);
			}
		} catch (java.io.IOException e) {
			// IOException is wrapped in an unchecked RuntimeException, here and in read.
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public boolean canRead() {
		return true;
	}

	@Override
	public boolean canSeek() {
		return false;
	}

	@Override
	public boolean canWrite() {
		return false;
	}

	@Override
	public long getLength() {
		return this.length;
	}

	@Override
	public long getPosition() {
		return this.position;
	}

	@Override
	public void setPosition(long value) {
		final String message = StringDecoder.decode(new byte[]{})+this.inputStream.getClass().getName()+StringDecoder.decode(new byte[]{});
		
		// only rewinding to the start is supported
		if (value == 0) {
			// A file stream rewinds by moving its channel to 0. An I/O failure there throws at
			// once instead of trying the later cases.
			if (inputStream instanceof java.io.FileInputStream) {
				try {
					((java.io.FileInputStream)this.inputStream).getChannel().position(0);
					this.position = 0;
					return;
				} catch (java.io.IOException e) {
					throw new UnsupportedOperationException(message);
				}
			} else if (inputStream instanceof java.io.ByteArrayInputStream) {
				((java.io.ByteArrayInputStream)this.inputStream).reset();
				this.position = 0;
				return;
			} else if (inputStream.markSupported()) {
				try {
					inputStream.reset();
					this.position = 0;
					return;
				} catch (java.io.IOException e) {
					throw new UnsupportedOperationException(message);
				}
			}
		}
		
		// This is reached when no rewind path applied. A request of 0 or less is ignored before
		// the first read, since nothing has been consumed yet; anything else throws with the
		// requested and current positions.
		if (value <= 0 && !hasRead) {
			return;
		}
		
		throw new UnsupportedOperationException(message+" ("+value+", "+this.position+")");
	}

	@Override
	public void flush() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int read(byte[] buffer, int offset, int count) {
		try {
			// hasRead is set even when the read then throws or returns -1.
			hasRead = true;
			final int bytesRead = this.inputStream.read(buffer, offset, count);
			// Only positive counts advance the position, so end of stream (-1) leaves it
			// unchanged.
			if (bytesRead > 0) {
				this.position += bytesRead;
			}
			return bytesRead;
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public long seek(long offset, int origin) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setLength(long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		throw new UnsupportedOperationException();
	}

}
