/*
 * Factory that returns a new SpanEntry from each create() call.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.Factory;

final class RowStateFactory implements Factory
{
	public final SpanEntry newRowState()
	{
		return new SpanEntry();
	}

	@Override
	public final Object create()
	{
		return newRowState();
	}
}
