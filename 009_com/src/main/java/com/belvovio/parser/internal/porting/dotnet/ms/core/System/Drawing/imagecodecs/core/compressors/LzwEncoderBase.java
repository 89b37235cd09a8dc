/*
 * Builds LZW codes from input bytes, using a dictionary held as a trie in one int array, and sends
 * each code through the subclass's emitCode. startEncoding must run before encode; encode may be
 * called repeatedly and keeps the current match across calls, and finish emits the code of the
 * match still open. When codes have grown to 12 bits and codeCount reaches the maximum code, a
 * clear code is sent and the dictionary restarts.
 */
package com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.compressors;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.dotnet.ms.core.System.Drawing.imagecodecs.CcittReader;
import com.belvovio.parser.internal.common.dotnet.ms.core.System.Drawing.imagecodecs.core.interfaces.BufferProcessor;

public abstract class LzwEncoderBase extends LzwCodec
{
	private int codeCount = -1;
	private int alphabetSize;
	private int stride;
	/**
	 * Each node takes stride ints: slot 0 holds its code, slot c + 1 holds the distance to its
	 * child for byte c, and 0 means no child.
	 */
	private int[] table;
	private int nextSlot;
	private boolean started;
	private int current;
	private final BufferProcessor bufferProcessor;

	protected LzwEncoderBase(BufferProcessor bufferProcessor, int initialCodeSize, int lowestCodeSize)
	{
		super(initialCodeSize, lowestCodeSize);
		if (bufferProcessor == null)
		{
			throw new ArgumentNullException("bufferProcessor");
		}
		this.bufferProcessor = bufferProcessor;
	}

	protected BufferProcessor getBufferProcessor()
	{
		return bufferProcessor;
	}

	public void startEncoding()
	{
		setCodeSize(getInitialCodeSize() + 1);
		alphabetSize = 1 << getInitialCodeSize();
		stride = alphabetSize + 1;
		resetTable();
		resetMaxCode();
		started = false;
	}

	public void finish(int bytesLeft)
	{
		this.emitCode(table[current]);
	}

	public void encode(byte[] buffer, int length)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException("values");
		}
		if (codeCount == -1)
		{
			throw new IllegalArgumentException("LzwCompressorException:StartEncoding method was not called first.");
		}
		if (length > 0)
		{
			int i = 0;
			if (!started)
			{
				this.emitCode(this.getClearCode());
				current = (buffer[0] & 255) * stride;
				i = 1;
				started = true;
			}
			for (; i < length; i++)
			{
				int c = buffer[i] & 255;
				int newCurrent = current + c + 1;
				int link = table[newCurrent];
				if (link != 0)
				{
					current = newCurrent + link;
				}
				else
				{
					// The distance is always positive because nextSlot lies past the current
					// node's block, so it never reads as no child. With 8-bit input, stride is 257
					// and the first new node sits at 257 * 257.
					int distance = nextSlot - newCurrent;
					table[newCurrent] = distance;
					table[nextSlot] = getFirstCode() + codeCount++;
					nextSlot = (alphabetSize + codeCount) * stride;
					this.emitCode(table[current]);
					if (codeCount > getMaxCode())
					{
						increaseCodeSize();
					}
					if (this.getCodeSize() == 12 && codeCount == getMaxCode())
					{
						// string table overflow: insert CLEAR code and reset the code size
						emitCode(this.getClearCode());
						resetCodeSize();
						resetTable();
					}
					current = c * stride;
				}
			}
		}
	}

	private void resetTable()
	{
		if (table == null)
		{
			table = new int[4095 * stride];
		}
		else
		{
			CcittReader.clear(table, 0, table.length);
		}
		for (int i = 0; i < alphabetSize; i++)
		{
			table[stride * i] = i;
		}
		codeCount = 0;
		nextSlot = alphabetSize * stride;
	}

	protected abstract void emitCode(int code);

}
