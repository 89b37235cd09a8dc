/*
 * PNG options subclass adding a read-only index that starts at -1 and a read-only timeout of 10.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

public class TiffTagBase extends PngOptions
{

    private int index = -1;

    private long timeout = 10;

	public final int getIndex()
	{
		return index;
	}

	public final long getTimeout()
	{
		return timeout;
	}
}
