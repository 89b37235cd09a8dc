package com.aspose.email;

import com.aspose.email.internal.runtime.Factory;

final class SlotFactory implements Factory
{
	public final NodeTextStore$NameEntry newSlot()
	{
		return new NodeTextStore$NameEntry();
	}

	@Override
	public final Object create()
	{
		return newSlot();
	}
}
