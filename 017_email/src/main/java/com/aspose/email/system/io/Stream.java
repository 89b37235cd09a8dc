/*
 * Defines the abstract byte stream that the io package builds on: subclasses supply reading,
 * writing, seeking, length and flushing, while the single-byte helpers go through the array
 * methods. Closing runs dispose(true), the hook subclasses override to release resources, and only
 * then removes the stream from ObjectRegistry; dispose() itself just calls close(). The timeout
 * accessors throw unless overridden, and static helpers convert to and from java.io streams.
 */
package com.aspose.email.system.io;

import com.aspose.email.internal.io.StreamInputStream;
import com.aspose.email.internal.io.StreamOutputStream;
import com.aspose.email.internal.streams.AsyncWriter;
import com.aspose.email.internal.util.ObjectRegistry;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

public abstract class Stream implements IDisposable {

	public static Stream Null = new NullStream();

	protected Stream()
	{
	}

	public abstract boolean canRead();

	public abstract boolean canSeek();

	public boolean canTimeout() {
		return false;
	}

	public abstract boolean canWrite();

	public abstract long getLength();

	public abstract long getPosition();

	public abstract void setPosition(long newPos);

	public void dispose() {
		this.close();
	}

	protected void dispose(boolean disposing) {

	}

	public void close() {
		this.dispose(true);
		ObjectRegistry.unregister(this);
	}

	/**
	 * All four timeout accessors throw here, which matches canTimeout returning false in this base
	 * class.
	 */
	public int getReadTimeout() {
		throw new InvalidOperationException("Timeouts are not supported on this stream.");
	}

	public void setReadTimeout(int value) {
		throw new InvalidOperationException("Timeouts are not supported on this stream.");
	}

	public int getWriteTimeout() {
		throw new InvalidOperationException("Timeouts are not supported on this stream.");
	}

	public void setWriteTimeout(int value) {
		throw new InvalidOperationException("Timeouts are not supported on this stream.");
	}

	/**
	 * Returns a wrapper whose overridden calls on the given stream are serialized through one
	 * lock; see SynchronizedStream.
	 */
	public static Stream _synchronized(Stream stream) {
		return new SynchronizedStream(stream);
	}

	public abstract void flush();

	public abstract int read(byte[] buffer, int offset, int count);

	/**
	 * Masking with 0xFF maps the signed byte into 0..255 so that -1 can only mean no byte: a
	 * stored 0xF0 is -16 as a byte but is returned as 240. Any read result other than exactly one
	 * byte, including 0, yields -1.
	 */
	public int readByte() {
		byte oneByte[] = new byte[1];
		if (this.read(oneByte, 0, 1) == 1)
			return (oneByte[0] & 0xFF);
		return -1;
	}

	public abstract long seek(long offset, int origin);

	public abstract void setLength(long value);

	public abstract void write(byte[] buffer, int offset, int count);

	public void writeByte(byte value) {
		byte oneByte[] = new byte[1];
		oneByte[0] = value;
		this.write(oneByte, 0, 1);
	}

    public java.io.OutputStream toOutputStream()
    {
        return new StreamOutputStream(this);
    }

    public java.io.InputStream toInputStream()
    {
        return new StreamInputStream(this);
    }

    /**
     * A null java.io stream gives null rather than a wrapper.
     */
    public static Stream fromJava(java.io.InputStream sr)
    {
        if (sr == null)
        {
            return null;
        }

        return AsyncWriter.wrap(sr);
    }

    public static java.io.InputStream toJava(Stream stream)
    {
        if (stream == null)
        {
            return null;
        }

        return stream.toInputStream();
    }
}
