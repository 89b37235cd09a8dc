/*
 * Pairs a fixed Anchor with an item collection that, unlike the anchor, can be replaced after
 * construction through setItems.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.engine.render.Collections.Generic.ItemCollection;

class ShapeBinding {
   public final Anchor getAnchor() {
      return this.anchor;
   }

   private final Anchor anchor;
   /**
    * Nothing here checks for null, so a null passed in is returned as is.
    */
   private ItemCollection<Item> items;

   public final ItemCollection<Item> getItems() {
      return this.items;
   }

   public final void setItems(ItemCollection<Item> value) {
      this.items = value;
   }

   public ShapeBinding(Anchor anchor, ItemCollection<Item> items) {
      this.anchor = anchor;
      this.items = items;
   }
}
