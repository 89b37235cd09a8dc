/*
 * Creates a new ValueItem on every call, typed or through createObject.
 */
package com.aspose.email;

final class ValueItemFactory implements com.aspose.email.internal.util.Factory
{
	public final ValueItem create()
	{
		return new ValueItem();
	}

	@Override
	public Object createObject() {
		return create();
	}
}
