/*
 * Enumerable sequence of strings that adds no members of its own.
 */
package com.belvovio.parser.internal.css.values;

public interface StringList
	extends com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.IEnumerable<String>
{
}
