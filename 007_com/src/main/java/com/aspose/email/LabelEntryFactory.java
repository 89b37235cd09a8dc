package com.aspose.email;

/**
 * Makes default {@link LabelEntry} values for the struct helpers.
 */
final class LabelEntryFactory implements com.aspose.email.internal.util.Factory
{
	public final LabelEntry create()
	{
		return new LabelEntry();
	}

	@Override
	public Object createObject() {
		return create();
	}
}
