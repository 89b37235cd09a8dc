/*
 * Abstract image-options base that reports completion from a private flag. The copy constructor
 * passes the source to the base first and then carries the flag over, so a copy reports the same
 * completion state as its source.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.runtime.completion.Completable;

public abstract class BaseRasterOptions extends ImageOptionsBase implements Completable
{
	private boolean enabled2;

	protected BaseRasterOptions()
	{
	}

	protected BaseRasterOptions(BaseRasterOptions options)
	{
		super(options);
		this.enabled2 = options.enabled2;
	}

	@Override
	public final boolean isComplete()
	{
		return this.enabled2;
	}
}
