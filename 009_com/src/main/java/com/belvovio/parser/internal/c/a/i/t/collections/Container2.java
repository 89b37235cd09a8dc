/*
 * Declares a sized, traversable container that can hand itself back as an Object and copy its
 * elements into a NetArray starting at a given offset.
 */
package com.belvovio.parser.internal.c.a.i.t.collections;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public interface Container2<T> extends Traversable<T> {
   int size();

   Object asObject();

   void copyTo(final NetArray netArray, final int i);
}
