/*
 * Creates a new StringEntry on every call, typed or through createObject.
 */
package com.aspose.email;

final class StringEntryFactory implements com.aspose.email.internal.util.Factory
{
	public final StringEntry create()
	{
		return new StringEntry();
	}

	@Override
	public Object createObject() {
		return create();
	}
}
