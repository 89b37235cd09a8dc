/*
 * Re-declares Iterator's next and hasNext for this package's containers; ObjectQueue's cursor
 * advances in hasNext.
 */
package com.belvovio.parser.internal.c.a.i.t.collections;

import java.util.Iterator;

public interface Cursor<T> extends Iterator<T> {
   @Override
   T next();

   @Override
   boolean hasNext();
}
