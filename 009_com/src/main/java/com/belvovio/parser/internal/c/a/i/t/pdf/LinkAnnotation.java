/*
 * Link annotation over a fixed rectangle whose optional action writes its own entries into the
 * annotation dictionary. The three-argument write, called by AnnotationList, first lets the action
 * register itself in the indexed and/or named destination table, depending on which handler type
 * it is. It then writes the annotation object.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.ext.core.shared.toolkit.actions.DestinationHandler;
import com.belvovio.parser.internal.ext.core.shared.toolkit.actions.IndexedDestinationHandler;
import com.belvovio.parser.internal.ext.core.shared.toolkit.actions.LinkAction;
import com.belvovio.parser.internal.ext.core.shared.toolkit.actions.NamedDestinationHandler;
import com.belvovio.parser.internal.c.a.i.t.collections.Dictionary;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

class LinkAnnotation extends PdfObject implements ShadingEmitter {
   private final Rectangle3 rect = Rectangle3.ZERO.copy();
   private final LinkAction action;

   LinkAnnotation(PdfContext context, Rectangle3 bounds, LinkAction action) {
      super(context);
      bounds.copyTo(this.rect);
      this.action = action;
   }

   @Override
   public void write(PdfWriter writer) {
      writer.beginObject(this);
      writer.beginDictionary();
      writer.writeName("/Type", "/Annot");
      writer.writeName("/Subtype", "/Link");
      if (this.context.isPdfA()) {
         // 28 sets the flag bits 4, 8 and 16 (Print, NoZoom and NoRotate in PDF annotation flags),
         // and only in PDF/A mode.
         writer.writeInt("/F", 28);
      }

      writer.writeRect("/Rect", this.rect.copy());
      // The zero-width border style is written only for uncompressed output; compressed output
      // gets no /BS entry.
      if (!this.context.getSettings().isCompressed()) {
         writer.writeName("/BS", "<</Type/Border/S/S/W 0>>");
      }

      // With a null action the annotation has a rectangle but no action entries.
      if (this.action != null) {
         this.action.write(writer);
      }

      writer.endDictionary();
      writer.endObject();
   }

   @Override
   public void write(PdfWriter writer, Dictionary namedDestinations, Dictionary indexedDestinations) {
      if (this.action != null) {
         // CastTo gives null when the action is not of that type; an action of both types is
         // registered in both tables, indexed first.
         DestinationHandler indexedHandler = TypeHelper.CastTo(this.action, IndexedDestinationHandler.class);
         if (indexedHandler != null) {
            indexedHandler.register(indexedDestinations);
         }

         DestinationHandler namedHandler = TypeHelper.CastTo(this.action, NamedDestinationHandler.class);
         if (namedHandler != null) {
            namedHandler.register(namedDestinations);
         }
      }

      // Destinations are registered before the annotation itself is written.
      this.write(writer);
   }
}
