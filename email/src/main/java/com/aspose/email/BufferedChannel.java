/*
 * Declares a stream-backed channel with reads, writes, flushing, position and length setters and
 * an end-of-stream check, plus a reset and a transfer attempt that takes a connection callback.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

interface BufferedChannel {
	boolean tryTransfer(Object arg0, boolean arg1, int arg2, ConnectionCallback arg3);

	void reset();

	void write(byte[] value, int offset, int count);

	boolean isEndOfStream();

	int read(byte[] buffer, int offset, int count);

	void writeAll(byte[] b, int off, int len);

	void flush();

	void setStream(Stream value);

	void setLength(int value);

	void setPosition(int value);

	Stream getStream();
}
