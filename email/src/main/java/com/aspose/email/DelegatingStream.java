/*
 * A Stream that forwards every call to a wrapped stream. Properties, positioning, synchronous and
 * asynchronous reads and writes, flushing and closing all pass straight to the inner stream, and
 * its results are returned unchanged. Only endRead and endWrite add a null check before
 * forwarding.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class DelegatingStream extends Stream
{
	/**
	 * The wrapped stream; it is set only by the one-argument constructor and exposed within the
	 * package through getStream.
	 */
	private Stream stream;
	
	DelegatingStream()
	{
		
	}

	DelegatingStream(Stream stream) {
		this.stream = stream;
	}

	Stream getStream() {
		return this.stream;
	}

	public boolean canRead() {
		return this.stream.canRead();
	}

	public boolean canSeek() {
		return this.stream.canSeek();
	}

	public boolean canWrite() {
		return this.stream.canWrite();
	}

	public long getLength() {
		return this.stream.getLength();
	}

	public long getPosition() {
		return this.stream.getPosition();
	}

	public void setPosition(long value) {
		this.stream.setPosition(value);

	}

	public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
		return this.stream.beginRead(buffer, offset, count, callback, state);
	}

	public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
		return this.stream.beginWrite(buffer, offset, count, callback, state);
	}

	/**
	 * Closing this wrapper also closes the wrapped stream.
	 */
	public void close() {
		this.stream.close();

	}

	public int endRead(IAsyncResult asyncResult) {
		// A null asyncResult raises ArgumentNullException here instead of reaching the inner
		// stream.
		if (asyncResult == null)
			throw new ArgumentNullException("asyncResult");
		return this.stream.endRead(asyncResult);
	}

	/**
	 * Applies the same null check as endRead before forwarding.
	 */
	public void endWrite(IAsyncResult asyncResult) {
		if (asyncResult == null)
			throw new ArgumentNullException("asyncResult");
		this.stream.endWrite(asyncResult);
	}

	public void flush() {
		this.stream.flush();
	}

	public int read(byte[] buffer, int offset, int count) {
		return this.stream.read(buffer, offset, count);
	}

	/**
	 * Returns the new position exactly as the inner stream's seek reports it.
	 */
	public long seek(long offset, int origin) {
		return this.stream.seek(offset, origin);
	}

	public void setLength(long value) {
		this.stream.setLength(value);
	}

	public void write(byte[] buffer, int offset, int count) {
		this.stream.write(buffer, offset, count);
	}
}
