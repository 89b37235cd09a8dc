/*
 * Creates a new ListLevel on every call, typed or through createObject.
 */
package com.aspose.email;

final class ListLevelFactory implements com.aspose.email.internal.util.Factory
{
	public final ListLevel create()
	{
		return new ListLevel();
	}

	@Override
	public Object createObject() {
		return create();
	}
}
