/*
 * Top-level holder for the list of page objects. Loading the class runs the serializer
 * registration before any instance can be built, and toString lists the fields through
 * ObjectFormatter.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel;

import com.belvovio.parser.internal.engine.shared.core.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.engine.shared.core.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.i.t.readers.ObjectFormatter;
import com.belvovio.parser.internal.c.a.i.t.serializers.SerializerRegistry;

public class ObjectBase
{
	private final GenericList<PageObject> objects = new ItemList<PageObject>();

	static
	{
		// Runs once, when the class is first initialized. That is before any constructor or static
		// member of ObjectBase is used, so the registration is already done when objects are
		// added.
		SerializerRegistry.register();
	}
	
	public GenericList<PageObject> getObjects()
	{
		// Returns the field itself, so callers fill the page list by adding to it directly.
		return this.objects;
	}
	
	@Override
	public String toString()
	{
		return ObjectFormatter.describeFields(this);
	}
}
