package com.aspose.email;

/**
 * Makes default {@link ChainSlot} values for the struct helpers.
 */
final class ChainSlotFactory implements com.aspose.email.internal.util.Factory
{
	public final ChainSlot create()
	{
		return new ChainSlot();
	}

	@Override
	public Object createObject() {
		return create();
	}
}
