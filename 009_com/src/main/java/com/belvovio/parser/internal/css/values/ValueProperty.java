/*
 * Property whose content is a list of value strings.
 */
package com.belvovio.parser.internal.css.values;

public interface ValueProperty extends Property
{
	StringList getValues();
}
