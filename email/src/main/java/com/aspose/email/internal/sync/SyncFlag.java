package com.aspose.email.internal.sync;

/**
 * A flag shared between threads, set or cleared from the start.
 */
public class SyncFlag
{
	private volatile boolean set;

	public SyncFlag(boolean initialState)
	{
		this.set = initialState;
	}
}
