/*
 * Wraps another Stream so that each overridden member calls the wrapped stream while holding one
 * private lock, which makes those calls mutually exclusive across threads. Members left as
 * inherited from Stream, such as close, dispose and the timeout accessors, run without taking the
 * lock.
 */
package com.aspose.email.system.io;

class SynchronizedStream extends Stream {

	private Stream stream;
	/**
	 * Because the lock is a private object, code that synchronizes on the wrapper itself does not
	 * contend with these calls.
	 */
	private Object lock;

	SynchronizedStream(Stream stream) {
		this.stream = stream;
		this.lock = new Object();
	}

	public boolean canRead() {
		synchronized (this.lock) {
			return this.stream.canRead();
		}
	}

	public boolean canSeek() {
		synchronized (this.lock) {
			return this.stream.canSeek();
		}
	}

	public boolean canWrite() {
		synchronized (this.lock) {
			return this.stream.canWrite();
		}
	}

	public long getLength() {
		synchronized (this.lock) {
			return this.stream.getLength();
		}
	}

	public long getPosition() {
		synchronized (this.lock) {
			return this.stream.getPosition();
		}
	}

	public void setPosition(long value) {
		synchronized (this.lock) {
			this.stream.setPosition(value);
		}
	}

	public void flush() {
		synchronized (this.lock) {
			this.stream.flush();
		}
	}

	public int read(byte[] buffer, int offset, int count) {
		synchronized (this.lock) {
			return this.stream.read(buffer, offset, count);
		}
	}

	/**
	 * The whole single-byte read is forwarded under the lock, so the wrapped stream's own readByte
	 * runs.
	 */
	public int readByte() {
		synchronized (this.lock) {
			return this.stream.readByte();
		}
	}

	public long seek(long offset, int origin) {
		synchronized (this.lock) {
			return this.stream.seek(offset, origin);
		}
	}

	public void setLength(long value) {
		synchronized (this.lock) {
			this.stream.setLength(value);
		}
	}

	public void write(byte[] buffer, int offset, int count) {
		synchronized (this.lock) {
			this.stream.write(buffer, offset, count);
		}
	}

	public void writeByte(byte b) {
		synchronized (this.lock) {
			this.stream.writeByte(b);
		}
	}
}
