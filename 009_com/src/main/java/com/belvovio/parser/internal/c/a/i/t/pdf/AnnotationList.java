/*
 * Holds a document's annotations along with two destination tables, one keyed by name and one
 * keyed by an index turned into a string. write hands both tables to every annotation in the order
 * they were added, so each can register its destinations while writing itself.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.ext.core.shared.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.i.t.collections.Dictionary;
import com.belvovio.parser.internal.drawing.convert.DefaultProvider;

class AnnotationList {
   private final ItemList<ShadingEmitter> annotations = new ItemList<>();
   private final Dictionary namedDestinations = DefaultProvider.getDefaultProvider();
   private final Dictionary indexedDestinations = DefaultProvider.getDefaultProvider();

   void add(ShadingEmitter annotation) {
      this.annotations.addItem(annotation);
   }

   void addNamedDestination(String name, Destination destination) {
      this.namedDestinations.put2(name, destination);
   }

   void addIndexedDestination(int index, Destination destination) {
      // The index is stored as its decimal string; 3 becomes "3", so both tables can be keyed by
      // strings.
      this.indexedDestinations.put2(String.valueOf(index), destination);
   }

   void write(PdfWriter writer) {
      for(int index = 0; index < this.annotations.size(); ++index) {
         this.annotations.get_Item(index).write(writer, this.namedDestinations, this.indexedDestinations);
      }

   }
}
