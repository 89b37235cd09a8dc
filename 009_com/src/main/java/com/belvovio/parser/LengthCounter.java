package com.belvovio.parser;

/**
 * Adds up the lengths of added strings until EvaluationLimits' text cap of 1600 is reached, then
 * ignores further text.
 */
final class LengthCounter
{
	private int length;

	public LengthCounter()
	{
		setLength(0);
	}

	public final int getLength()
	{
		return length;
	}

	private void setLength(int value)
	{
		length = value;
	}

	// Indicates whether the accumulated length reached the configured limit.
	public final boolean isLimitReached()
	{
		return !com.belvovio.parser.EvaluationLimits.isWithinTextLimit(
			getLength());
	}

	public final void add(String text)
	{
		// The limit is checked before adding, so the total can overshoot: 1590 plus a 30-character
		// string gives 1620, and later adds are ignored.
		if (text != null && !isLimitReached())
		{
			setLength(getLength() + text.length());
		}
	}
}
