/*
 * Holds created and modified tick counts, both read-only and left at 0.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

public class TimeStamps
{
	private long createdTicks;
	private long modifiedTicks;

	public final long getCreatedTicks()
	{
		return createdTicks;
	}

	public final long getModifiedTicks()
	{
		return modifiedTicks;
	}
}
