package com.aspose.email;

/**
 * Makes default {@link RangeEntry} values for the struct helpers.
 */
final class RangeEntryFactory implements com.aspose.email.internal.util.Factory
{
	public final RangeEntry create()
	{
		return new RangeEntry();
	}

	@Override
	public Object createObject() {
		return create();
	}
}
