/*
 * Supplies a property list; Resolver returns one of these for a tag and pseudo-element.
 */
package com.belvovio.parser.internal.css.values;

public interface Container2
{
	PropertyList getProperties();
}
