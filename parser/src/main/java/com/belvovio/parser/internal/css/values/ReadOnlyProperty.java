/*
 * Subtype of Property that adds no members of its own.
 */
package com.belvovio.parser.internal.css.values;

public interface ReadOnlyProperty extends Property
{
}
