/*
 * Holds a NamedTriple array; getItems returns the very array that was set.
 */
package com.aspose.email;

class RoArrayHolder
{
	private NamedTriple[] items;

	final NamedTriple[] getItems()
	{
		return this.items;
	}

	final void setItems(NamedTriple[] items)
	{
		this.items = items;
	}
}
