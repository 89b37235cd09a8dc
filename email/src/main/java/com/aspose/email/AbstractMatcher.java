/*
 * Base for matchers. It keeps a protected active flag and a state number, which subclasses set and
 * callers read; matching, lookup and skipping are left to subclasses.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

abstract class AbstractMatcher
	implements IDisposable
{
	protected boolean active;
	protected int state;

	protected AbstractMatcher()
	{
	}

	public abstract boolean tryMatch(char[][] property, int[] offset, int[] position, int[] length);

	public abstract int lookup(int category, int offset);

	public abstract void skip(int offset);

	/**
	 * Does nothing by default; subclasses override it when they need the sink.
	 */
	public void setContext(IEncodingSink sink)
	{
	}

	public void dispose()
	{
		dispose();
	}

	public final boolean isActive()
	{
		return this.active;
	}

	public final int getState()
	{
		return this.state;
	}
}
