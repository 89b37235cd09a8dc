/*
 * Yields indexes in the GIF interlaced row order, starting a new pass whenever the next value
 * exceeds codeLimit - 1: with limit 10 it gives 0, 8, 4, 2, 6, 1, 3, 5, 7, 9.
 */
package com.belvovio.parser.internal.lib.graphics.imaging.core.lzw;

public class LzwCodeCounter
{
	private final int codeLimit;
	private int count;
	private int previous;
	private int phase;

	public LzwCodeCounter(int codeLimit)
	{
		this.codeLimit = codeLimit;
		this.phase = 1;
	}

	public final int nextCode()
	{
		int code;
		while (true)
		{
			code = codeForPhase();
			if (code <= (codeLimit - 1)) break;

			this.phase++;
			previous = count;
		}

		this.count++;
		return code;
	}

	private int codeForPhase()
	{
		switch (phase)
		{
			case 1:
				return count * 8;
			case 2:
				return (4 + (count - previous) * 8);
			case 3:
				return (2 + (count - previous) * 4);
			default:
				return (1 + (count - previous) * 2);
		}
	}
}
