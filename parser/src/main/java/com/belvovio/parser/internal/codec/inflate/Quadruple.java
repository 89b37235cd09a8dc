/*
 * Plain holder of four ints (start, end, step and count) with getters and setters; nothing checks
 * that the values agree, and all start at 0.
 */
package com.belvovio.parser.internal.codec.inflate;

public class Quadruple
{
	private int start;

	public int getStart()
	{
		return start;
	}
	public void setStart(int value)
	{
		this.start = value;
	}

	private int end;

	public int getEnd()
	{
		return end;
	}
	public void setEnd(int value)
	{
		this.end = value;
	}

	private int step;

	public int getStep()
	{
		return step;
	}
	public void setStep(int value)
	{
		this.step = value;
	}

	private int count;

	public int getCount()
	{
		return count;
	}
	public void setCount(int value)
	{
		this.count = value;
	}
}
