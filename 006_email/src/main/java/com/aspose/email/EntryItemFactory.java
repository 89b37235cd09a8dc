/*
 * Creates a new EntryItem on every call, typed or through createObject.
 */
package com.aspose.email;

final class EntryItemFactory implements com.aspose.email.internal.util.Factory
{
	public final EntryItem create()
	{
		return new EntryItem();
	}

	@Override
	public Object createObject() {
		return create();
	}
}
