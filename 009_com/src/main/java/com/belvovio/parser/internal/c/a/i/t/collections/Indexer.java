/*
 * Deprecated single-method lookup that maps an item to an int position.
 */
package com.belvovio.parser.internal.c.a.i.t.collections;

@Deprecated
public interface Indexer {
   int indexOf(final Object item);
}
