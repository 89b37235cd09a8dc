/*
 * Creates a new NestedEntryItem on every call, typed or through the generic createObject.
 */
package com.aspose.email;

final class NestedEntryItemFactory implements com.aspose.email.internal.util.Factory
{
	public final NestedEntryItem create()
	{
		return new NestedEntryItem();
	}

	@Override
	public Object createObject() {
		return create();
	}
}
