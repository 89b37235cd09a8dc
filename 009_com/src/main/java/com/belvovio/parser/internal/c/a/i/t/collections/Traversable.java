/*
 * Iterable that also supplies a Cursor through iterator2.
 */
package com.belvovio.parser.internal.c.a.i.t.collections;

public interface Traversable<T> extends Iterable<T> {
   Cursor<T> iterator2();
}
