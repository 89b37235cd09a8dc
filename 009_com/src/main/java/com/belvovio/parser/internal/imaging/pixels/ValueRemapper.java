/*
 * Decorates a PixelSink by replacing, in place, each value equal to target, and also every 0, with
 * replacement, then passing the array to the wrapped sink. Example: target 5 and replacement 9
 * turn [0, 5, 7] into [9, 9, 7], and the caller's array is changed too. getAdjustedLength returns
 * the delegate's answer when it is Skippable, and 0 otherwise.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.core.common.system.Point;
import com.belvovio.parser.internal.core.common.system.Rectangle;
import com.belvovio.parser.internal.core.common.system.support.interfaces.Skippable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ValueRemapper implements PixelSink, Skippable {
   private final int replacement;
   private final PixelSink delegate;
   private final int target;

   public ValueRemapper(int target, int replacement, PixelSink delegate) {
      this.target = target;
      this.replacement = replacement;
      this.delegate = delegate;
   }

   @Override
   public void remapValues(Rectangle rectangle, int[] values, Point first, Point second) {
      for(int i = 0; i < values.length; ++i) {
         if (values[i] == this.target || values[i] == 0) {
            values[i] = this.replacement;
         }
      }

      this.delegate.remapValues(rectangle.copy(), values, first, second);
   }

   @Override
   public long getAdjustedLength(long length) {
      long total = 0L;
      Skippable skippable = TypeHelper.castTo(this.delegate, Skippable.class);
      if (skippable != null) {
         total += skippable.getAdjustedLength(length);
      }

      return total;
   }
}
