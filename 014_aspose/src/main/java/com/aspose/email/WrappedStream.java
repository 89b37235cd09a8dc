/*
 * Passes each overridden stream operation straight to an inner stream, while also carrying an
 * integer code and a string label that callers can read back. It keeps no buffer or position of
 * its own. Reads, writes, seeks, length and capability flags therefore always reflect the inner
 * stream's state.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class WrappedStream extends Stream {
	/**
	 * Set once in the constructor; no method shown here replaces or closes it.
	 */
	private Stream inner;
	private int code;
	private String label;

	WrappedStream(Stream inner, int code, String label) {
		this.inner = inner;
		this.code = code;
		this.label = label;
	}

	public final int getCode() {
		return this.code;
	}

	public final String getLabel() {
		return this.label;
	}

	@Override
	public boolean canRead() {
		return inner.canRead();
	}

	@Override
	public boolean canSeek() {
		return inner.canSeek();
	}

	@Override
	public boolean canWrite() {
		return inner.canWrite();
	}

	@Override
	public long getPosition() {
		return inner.getPosition();
	}

	@Override
	public void setPosition(long value) {
		inner.setPosition(value);
	}

	@Override
	public void flush() {
		inner.flush();
	}

	@Override
	public int read(byte[] buffer, int offset, int count) {
		return inner.read(buffer, offset, count);
	}

	@Override
	public long seek(long offset, int origin) {
		return inner.seek(offset, origin);
	}

	@Override
	public long getLength() {
		return inner.getLength();
	}

	@Override
	public void setLength(long value) {
		inner.setLength(value);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		inner.write(buffer, offset, count);
	}
}
