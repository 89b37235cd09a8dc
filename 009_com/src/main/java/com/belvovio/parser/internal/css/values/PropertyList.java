/*
 * Enumerable collection of properties that also reports its length as a long.
 */
package com.belvovio.parser.internal.css.values;

public interface PropertyList extends com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.IEnumerable<Property>
{
	long getLength();
}
