/*
 * Declares keyed access over Object keys: lookup, insertion, replacement, removal and key test,
 * plus views as a plain container and as an entry cursor.
 */
package com.belvovio.parser.internal.c.a.i.t.collections;

public interface Dictionary extends Container2 {
   Object get2(final Object o);

   void put2(final Object o, final Object o2);

   Container2 toContainer();

   void replace(final Object o, final Object o2);

   void remove3(final Object o);

   boolean containsKey2(final Object o);

   DictionaryEntry toEntries();
}
