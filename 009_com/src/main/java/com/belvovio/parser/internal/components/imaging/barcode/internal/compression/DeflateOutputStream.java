/*
 * Compresses the bytes written to it and passes the compressed output on to a target stream; it
 * cannot read or seek. A Compressor and an output buffer of bufferSize bytes (8192 by default) are
 * created on first use. Each write drains its input through the compressor in buffer-sized chunks.
 * close writes the remaining compressed data, ends the compressor and, unless keepOpen is set,
 * closes the target, then clears the target so that later close calls do nothing.
 */
package com.belvovio.parser.internal.components.imaging.barcode.internal.compression;

import com.belvovio.parser.internal.components.imaging.barcode.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.components.imaging.barcode.internal.exceptions.CompressionException;
import com.belvovio.parser.internal.components.imaging.barcode.internal.exceptions.StreamNotSupportedException;
import com.belvovio.parser.internal.components.imaging.barcode.internal.util.StringUtil;

public class DeflateOutputStream extends TiffFrameBase
{
	protected TiffFrameBase target;
	protected byte[] buffer;
	protected int bufferSize = 8192;
	private boolean closed;
	private Compressor deflater;
	private final boolean keepOpen;
	private Updater updater;
	private final int level;
	private final boolean nowrap;

	public DeflateOutputStream(TiffFrameBase inTarget, int inCompressionLevel, boolean inNowrap, 
			boolean keepOpen)
	{
		this.target = inTarget;
		this.keepOpen = keepOpen;
		this.level = inCompressionLevel;
		this.nowrap = inNowrap;
	}

	@Override
	public boolean canRead()
	{
		return this.target.canRead();
	}

	@Override
	public boolean canWrite()
	{
		return this.target.canWrite();
	}

	@Override
	public boolean canSeek()
	{
		return false;
	}

	@Override
	public long length()
	{
		return this.target.length();
	}

	@Override
	public long position()
	{
		throw new StreamNotSupportedException();
	}

	@Override
	public void setPosition(long inValue)
	{
		throw new StreamNotSupportedException();
	}

	/**
	 * Built on first use with the configured level and nowrap; close also calls this, so a
	 * compressor exists whenever end runs.
	 */
	private Compressor getDeflater()
	{
		if (null == this.deflater)
		{
			this.deflater = new Compressor();
			this.deflater.wrapper = 0;
			this.deflater.init(level, nowrap);
		}
		
		return this.deflater;
	}

	private byte[] getBuffer()
	{
		if (null == this.buffer)
			this.buffer = new byte[this.bufferSize];

		return this.buffer;
	}

	@Override
	public void close()
	{
		// A cleared target means the stream is already closed, so repeated close calls return
		// here.
		if (this.target == null) return;
		try
		{
			finishDeflate();
		}
		finally
		{
			// getDeflater creates a compressor if none was made, so end runs even when nothing was
			// written.
			if (getDeflater() != null)
				this.deflater.end();

			if (false == keepOpen)
				this.target.close();

			this.target = null;
		}
	}

	@Override
	public void flush()
	{
		this.target.flush();
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		throw new StreamNotSupportedException();
	}

	@Override
	public long seek(long offset, int origin)
	{
		throw new StreamNotSupportedException();
	}

	@Override
	public void skip(long value)
	{
		this.target.skip(value);
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		// The updater, when one is set, sees the uncompressed bytes, including zero-length writes.
		if (null != updater)
			this.updater.update(buffer, offset, count);
		
		if (count == 0)
			return;

		this.getDeflater().input = buffer;
		this.deflater.inputOffset = offset;
		this.deflater.inputRemaining = count;
		// Each pass lends the whole buffer to the compressor and forwards what it produced; return
		// codes 0 and 1 are accepted and any other code throws.
		do
		{
			this.deflater.output = this.getBuffer();
			this.deflater.outputOffset = 0;
			this.deflater.outputRemaining = this.buffer.length;
			int ret = this.deflater.deflate(false);

			if (ret != 0 && ret != 1)
			{
				throw new CompressionException(
						StringUtil.format("CompressorException: deflating error."));
			}

			// The loop repeats while input remains or the buffer came back full, since a full
			// buffer can mean more output is still pending.
			this.target.write(this.buffer, 0, this.buffer.length - this.deflater.outputRemaining);
		} while (!(this.deflater.inputRemaining == 0 && this.deflater.outputRemaining != 0));
	}

	@Override
	protected void dispose(boolean disposing)
	{
		// Runs close at most once, and only when disposing is true.
		if (!this.closed)
		{
			if (disposing && this.target != null) close();
			this.closed = true;
		}
	}

	private void finishDeflate()
	{
		// No compressor means nothing was written, so there is nothing to finish.
		if (this.deflater == null) return;
		do
		{
			this.deflater.output = this.getBuffer();
			this.deflater.outputOffset = 0;
			this.deflater.outputRemaining = this.buffer.length;
			
			// deflate(true) asks for all remaining output; the loop ends once a pass leaves room
			// in the buffer.
			int ret = this.deflater.deflate(true);

			if (ret != 1 && ret != 0)
			{
				throw new CompressionException(
						StringUtil.format("CompressorException: deflating error."));
			}

			int len = this.buffer.length - this.deflater.outputRemaining;
			// Empty chunks are not written to the target.
			if (len > 0)
				this.target.write(this.buffer, 0, len);
		} while (!(this.deflater.inputRemaining == 0 && this.deflater.outputRemaining != 0));

		flush();
	}
}
