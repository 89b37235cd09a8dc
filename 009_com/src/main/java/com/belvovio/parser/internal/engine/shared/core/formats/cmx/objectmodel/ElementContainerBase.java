/*
 * Gives each container subclass one child list, created with the object and never replaced.
 * Callers add or remove children through the list that getElements returns.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel;

import com.belvovio.parser.internal.engine.shared.core.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.engine.shared.core.runtime.collections.Generic.ItemList;

public abstract class ElementContainerBase implements ElementContainer
{
	private final ItemList<Element2> elements = new ItemList<Element2>();
	
	protected ElementContainerBase()
	{
	}
	
	@Override
	public GenericList<Element2> getElements()
	{
		// Returns the field itself, not a new list, so any change the caller makes is a change to
		// this container's children.
		return this.elements;
	}
}
