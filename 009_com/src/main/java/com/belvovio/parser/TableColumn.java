/*
 * Holds the text rectangles assigned to one column index and span, sorted by left edge, together
 * with a bounding rectangle computed once in the constructor. The list is copied, so later changes
 * to the caller's enumerable don't reach it.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.Point;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericEnumerable;
import com.belvovio.parser.internal.compat.runtime.ms.System.DoubleHelper;
import com.belvovio.parser.internal.compat.runtime.ms.System.IDisposable;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.util.Comparator;
import java.util.Iterator;

final class TableColumn {
   /**
    * Sorted by left edge and never changed after construction.
    */
   private final GenericList<Rectangle> cells;
   /**
    * Derived once from cells, so it is not recomputed.
    */
   private final Rectangle bounds;
   private final int column;
   private final int columnSpan;

   /**
    * A span below 1 or null input is rejected before copying. An empty list is rejected after
    * copying and sorting, so computeBounds always sees at least one rectangle.
    */
   public TableColumn(int column, int columnSpan, IGenericEnumerable<Rectangle> cells) {
      if (columnSpan < 1) {
         throw new IllegalArgumentException("columnSpan");
      } else if (cells == null) {
         throw new IllegalArgumentException("rectangles");
      } else {
         this.column = column;
         this.columnSpan = columnSpan;
         this.cells = new GenericList<>(cells);
         this.cells.sort(new Comparator() {
            @Override
            public int compare(Object x, Object y) {
               return TableColumn.compareByLeft((Rectangle)x, (Rectangle)y);
            }
         });
         if (this.cells.size() == 0) {
            throw new IllegalArgumentException("Cell can't be empty");
         } else {
            this.bounds = this.computeBounds();
         }
      }
   }

   private static int compareByLeft(Rectangle x, Rectangle y) {
      return DoubleHelper.compare(x.getLeft(), y.getLeft());
   }

   /**
    * The position is the smallest left and the smallest top over all cells. Width and height are
    * the largest single width and height, not distances from that position. Example: cells at
    * (10,5) sized 20x8 and at (40,3) sized 15x10 give point (10,3) and size 20x10.
    */
   private Rectangle computeBounds() {
      Double left = null;
      Double top = null;
      Double width = null;
      Double height = null;
      Iterator iterator = this.cells.iterator();

      try {
         while(iterator.hasNext()) {
            Rectangle cell = (Rectangle)iterator.next();
            if (left == null || left > cell.getLeft()) {
               left = cell.getLeft();
            }

            if (top == null || top > cell.getTop()) {
               top = cell.getTop();
            }

            if (width == null || width < cell.getSize().getWidth()) {
               width = cell.getSize().getWidth();
            }

            if (height == null || height < cell.getSize().getHeight()) {
               height = cell.getSize().getHeight();
            }
         }
      } finally {
         // The iterator is disposed only when it implements IDisposable, whether or not the loop
         // finished normally.
         if (TypeCast.isInstance(iterator, IDisposable.class)) {
            ((IDisposable)iterator).dispose();
         }
      }

      if (left == null) {
         throw new UnsupportedOperationException();
      }

      return new Rectangle(new Point(left, top), new Size(width, height));
   }
}
