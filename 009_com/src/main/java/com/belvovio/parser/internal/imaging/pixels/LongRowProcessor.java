/*
 * Abstract delegate whose subclasses fill a long array, given the buffer and a size.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.runtime.DelegateBase;

public abstract class LongRowProcessor extends DelegateBase
{
	public abstract void fillLongs(long[] buffer, long size);

	public LongRowProcessor()
	{
	}
}
