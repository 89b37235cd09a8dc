/*
 * Cursor that also exposes the current key, value and their pair.
 */
package com.belvovio.parser.internal.c.a.i.t.collections;

public interface DictionaryEntry<T> extends Cursor<T> {
   KeyValuePair getPair();

   Object getKey();

   Object getValue();
}
