/*
 * Indexed read access; the collections here implement it raw, so get_Item returns Object.
 */
package com.belvovio.parser.internal.html.collections;

public interface IndexedAccess<T> {
	T get_Item(int index);
}
