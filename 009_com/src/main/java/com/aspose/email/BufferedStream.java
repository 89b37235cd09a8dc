/*
 * Declares a stream wrapper opened from a uri with a progress callback, with buffer-based read,
 * write and fill, flush, timeouts, and access to its underlying e stream.
 */
package com.aspose.email;

import com.belvovio.parser.internal.system.io.e;

interface BufferedStream
{
	boolean tryOpen(Object uri, boolean indicateProgress, int cacheChunkSize, TwoArgAction progressCallback);
	void dispose();
	void fill(byte[] buffer, int offset, int count);
	boolean isClosed();
	int read(byte[] buffer, int offset, int count);
	void write(byte[] buffer, int offset, int count);
	void flush();
	void setStream(e value);
	e getStream();
	void setReadTimeout(int value);
	void setWriteTimeout(int value);
	e openStream();
}
