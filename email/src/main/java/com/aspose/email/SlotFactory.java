package com.aspose.email;

import com.aspose.email.internal.runtime.Factory;

/**
 * Factory that returns a new NameEntry from each create() call.
 */
final class SlotFactory implements Factory
{
	public final NameEntry newSlot()
	{
		return new NameEntry();
	}

	@Override
	public final Object create()
	{
		return newSlot();
	}
}
