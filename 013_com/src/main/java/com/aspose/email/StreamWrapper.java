/*
 * A stream that forwards reads, writes, seeking, length, position and async operations to a
 * wrapped base stream. The async end methods reject a null result before delegating, and close
 * closes the base stream only when one was given.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class StreamWrapper extends StreamCopier {
	/**
	 * Stays null with the no-argument constructor; close checks for that, but the forwarding
	 * members dereference it directly, so they need a base stream to be set.
	 */
	private Stream baseStream;

	StreamWrapper() {
		super();
	}

	StreamWrapper(Stream baseStream) {
		super();
		this.baseStream = baseStream;
	}

	/**
	 * Exposes the wrapped stream, which is null when the no-argument constructor was used.
	 */
	final Stream getBaseStream() {
		return baseStream;
	}

	@Override
	public boolean canRead() {
		return baseStream.canRead();
	}

	@Override
	public boolean canSeek() {
		return baseStream.canSeek();
	}

	@Override
	public boolean canWrite() {
		return baseStream.canWrite();
	}

	@Override
	public long getLength() {
		return baseStream.getLength();
	}

	@Override
	public long getPosition() {
		return baseStream.getPosition();
	}

	@Override
	public void setPosition(long value) {
		baseStream.setPosition(value);
	}

	@Override
	public IAsyncResult beginRead(byte[] buffer, int offset, int size, AsyncCallback callback, Object state) {
		return baseStream.beginRead(buffer, offset, size, callback, state);
	}

	@Override
	public IAsyncResult beginWrite(byte[] buffer, int offset, int size, AsyncCallback callback, Object state) {
		return baseStream.beginWrite(buffer, offset, size, callback, state);
	}

	@Override
	public int endRead(IAsyncResult asyncResult) {
		if (asyncResult == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		return baseStream.endRead(asyncResult);
	}

	@Override
	public void endWrite(IAsyncResult asyncResult) {
		if (asyncResult == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		baseStream.endWrite(asyncResult);
	}

	@Override
	public void close() {
		if (baseStream != null) {
			baseStream.close();
		}
	}

	/**
	 * Only forwards to the base class; the wrapped stream is closed in close, not here.
	 */
	@Override
	protected void dispose(boolean disposing) {
		super.dispose(disposing);
	}

	@Override
	public void flush() {
		baseStream.flush();
	}

	@Override
	public int read(byte[] buffer, int offset, int count) {
		return baseStream.read(buffer, offset, count);
	}

	/**
	 * Returns the position the base stream reports after seeking, with origin passed through
	 * unchanged.
	 */
	@Override
	public long seek(long offset, int origin) {
		return baseStream.seek(offset, origin);
	}

	@Override
	public void setLength(long value) {
		baseStream.setLength(value);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		baseStream.write(buffer, offset, count);
	}
}
