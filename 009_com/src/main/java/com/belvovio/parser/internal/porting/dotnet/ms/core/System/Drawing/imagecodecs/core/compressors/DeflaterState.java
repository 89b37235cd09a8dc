package com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.compressors;

import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.internal.common.dotnet.ms.System.Strings;

/// <summary>
/// Holds all data needed for the Deflater
/// </summary>
final class DeflaterState
{
	DeflateEngine engine;
	/// <summary>
	/// input buffer
	/// </summary>
	public byte[] input;
	/// <summary>
	/// current index for next byte from <see cref="input"/> to process
	/// </summary>
	public int inputPos;
	/// <summary>
	/// bytes which need to be compressed
	/// </summary>
	public int inputAvail;
	/// <summary>
	/// total bytes read so far
	/// </summary>
	public long totalIn;
	/// <summary>
	/// output buffer
	/// </summary>
	public byte[] output;
	/// <summary>
	/// next output byte will go here
	/// </summary>
	public int outputPos;
	/// <summary>
	/// remaining free space at <see cref="output"/>
	/// </summary>
	public int outputAvail;
	/// <summary>
	/// total bytes written out
	/// </summary>
	public long totalOut;
	private long checksum;

	public long getChecksum()
	{
		return this.checksum;
	}

	public void setChecksum(long value)
	{
		checksum = value;
	}

	private int level;

	public int getLevel()
	{
		return this.level;
	}

	public void setLevel(int value)
	{
		level = value;
	}

	/// <summary>
	/// window size in bits
	/// </summary>
	public int windowBits;
	/// <summary>
	/// compression strategy
	/// </summary>
	public int strategy;

	/**
	 * Defaults are level 6, 15 window bits and strategy 0. The engine is set up with noheader
	 * true, and a nonzero result throws.
	 */
	public DeflaterState()
	{
		this.level = 6;
		this.windowBits = 15;
		this.strategy = 0;
		int res = this.initZlib();
		if (res != 0)
		{
			throw new InvalidOperationException("CompressorException: Cannot initialize for deflate.");
		}
	}

	private int initZlib()
	{
		return this.initEngine(true);
	}

	/**
	 * Replaces any existing engine. The configure result is returned unchecked.
	 */
	public int init(int level, boolean noheader)
	{
		this.setLevel(level);
		return this.initEngine(noheader);
	}

	private int initEngine(boolean noheader)
	{
		engine = new DeflateEngine();
		engine.initWrap(noheader);
		return engine.configure(this, this.getLevel());
	}

	public int deflate(boolean fullFlush)
	{
		if (engine == null)
		{
			throw new InvalidOperationException("CompressorException: No Deflate State!");
		}
		return engine.deflate(fullFlush);
	}

	public int end()
	{
		if (engine == null)
		{
			throw new InvalidOperationException("CompressorException: No Deflate State!");
		}
		int ret = engine.end();
		// The engine is dropped, so a later end or deflate throws until init runs again.
		engine = null;
		return ret;
	}

	/**
	 * Moves up to min(pendingCount, outputAvail) bytes from the pending buffer to output. The
	 * bounds check throws before arraycopy could go out of range.
	 */
	void flushPending()
	{
		int len = engine.pendingCount;

		if (len > outputAvail)
		{
			len = outputAvail;
		}
		if (len == 0)
		{
			return;
		}

		if (engine.pendingBuf.length <= engine.pendingStart || this.output.length <= this.outputPos
			   || engine.pendingBuf.length < (engine.pendingStart + len)
			   || this.output.length < (outputPos + len))
		{
			throw new InvalidOperationException(Strings.format("CompressorException: Invalid State. (pending.Length={0}, pendingCount={1})", engine.pendingBuf.length, engine.pendingCount));
		}

		System.arraycopy(engine.pendingBuf, engine.pendingStart, this.output, this.outputPos, len);

		outputPos += len;
		engine.pendingStart += len;
		totalOut += len;
		outputAvail -= len;
		engine.pendingCount -= len;
		if (engine.pendingCount == 0)
		{
			// Once drained, new pending data starts at the front of the buffer again.
			engine.pendingStart = 0;
		}
	}

	/**
	 * Copies up to min(inputAvail, len) bytes and returns the count. For example, inputAvail 10
	 * with len 4 copies 4 and leaves 6. When there is nothing to copy, it returns 0 and leaves the
	 * checksum unchanged.
	 */
	int readInput(byte[] buf, int offset, int len)
	{
		int cnt = this.inputAvail;
		if (cnt > len)
		{
			cnt = len;
		}
		if (cnt == 0)
		{
			return 0;
		}

		this.inputAvail -= cnt;

		if (engine.needsChecksum())
		{
			// The checksum covers exactly the bytes handed to the engine and is kept to 32
			// unsigned bits.
			this.setChecksum(Adler32.update(this.getChecksum() & 0xffffffffL, this.input, this.inputPos, cnt) & 0xffffffffL);
		}

		System.arraycopy(this.input, this.inputPos, buf, offset, cnt);
		this.inputPos += cnt;
		this.totalIn += cnt;
		return cnt;
	}
}
