package com.aspose.email;

/**
 * Makes default {@link StyleEntry} values for the struct helpers.
 */
final class StyleEntryFactory implements com.aspose.email.internal.util.Factory
{
	public final StyleEntry create()
	{
		return new StyleEntry();
	}

	@Override
	public Object createObject() {
		return create();
	}
}
