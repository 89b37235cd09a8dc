/*
 * Base for encoders whose subclasses report progress through the protected count and done fields;
 * attach does nothing unless a subclass overrides it.
 */
package com.aspose.email;

abstract class Encoder
{

	protected int count;

	public abstract boolean encode(char[][] inputRef1, int[] inputRef2, int[] count, int[] state);

	public void attach(ImapListener buffer)
	{
	}

	public abstract int countBytes(int state, int length);

	public final boolean isDone()
	{
		return done;
	}

	protected boolean done;

	public abstract void skip(int bytes);


	public final int getCount()
	{
		return count;
	}
}
