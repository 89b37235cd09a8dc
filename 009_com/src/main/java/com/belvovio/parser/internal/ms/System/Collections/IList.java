/*
 * A collection with indexed reading and an add that returns an int.
 */
package com.belvovio.parser.internal.ms.System.Collections;

public interface IList extends ICollection
{
	Object get_Item(int index);

	int addItem(Object value);
}
