/*
 * Container2 with positional lookup, position search for an object, and removal by position.
 */
package com.belvovio.parser.internal.c.a.i.t.collections;

public interface IndexedList extends Container2 {
   Object get(final int index);

   int indexOf(final Object o);

   void removeAt2(int index);
}
