/*
 * Property whose content is a list of item strings.
 */
package com.belvovio.parser.internal.css.values;

public interface ItemProperty extends Property
{
	StringList getItems();
}
