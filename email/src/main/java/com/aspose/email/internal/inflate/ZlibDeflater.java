package com.aspose.email.internal.inflate;

import java.util.zip.Deflater;

/**
 * A zlib deflate codec over java.util.zip.Deflater, driven through buffer fields: the caller sets
 * inputBuffer/nextIn/availableBytesIn and outputBuffer/nextOut/availableBytesOut, calls deflate,
 * and reads back how far both moved. deflate returns 0 while data remains and 1 once a finishing
 * call has written everything.
 */
public class ZlibDeflater
{
	/** Deflate strategy as zlib numbers it: 0 default, 1 filtered, 2 Huffman only. */
	public int strategy;

	public byte[] inputBuffer;
	public int nextIn;
	public int availableBytesIn;

	public byte[] outputBuffer;
	public int nextOut;
	public int availableBytesOut;

	private Deflater deflater;
	// where the input handed to the deflater starts, and the deflater's read count at that point
	private int inputOrigin;
	private int inputLength;
	private long readBefore;

	/**
	 * Starts a stream at the given level (0-9). With wantHeader the output carries the zlib header
	 * and Adler-32 trailer, otherwise it is raw deflate data.
	 */
	public final int initializeDeflate(int level, boolean wantHeader)
	{
		deflater = new Deflater(level, !wantHeader);
		deflater.setStrategy(strategy);
		return 0;
	}

	public final int deflate(boolean finish)
	{
		if (availableBytesIn > 0 && deflater.needsInput())
		{
			deflater.setInput(inputBuffer, nextIn, availableBytesIn);
			inputOrigin = nextIn;
			inputLength = availableBytesIn;
			readBefore = deflater.getBytesRead();
		}
		if (finish)
		{
			deflater.finish();
		}
		int written = deflater.deflate(outputBuffer, nextOut, availableBytesOut, Deflater.NO_FLUSH);
		nextOut += written;
		availableBytesOut -= written;
		int consumed = (int) (deflater.getBytesRead() - readBefore);
		nextIn = inputOrigin + consumed;
		availableBytesIn = inputLength - consumed;
		return deflater.finished() ? 1 : 0;
	}

	public final void endDeflate()
	{
		if (deflater != null)
		{
			deflater.end();
		}
	}
}
