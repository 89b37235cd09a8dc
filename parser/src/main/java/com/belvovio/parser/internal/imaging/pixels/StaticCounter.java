/*
 * Exposes a private static int that this class never assigns, so getValue returns 0.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.core.t.TargetAnnotation;

public final class StaticCounter {
   private static int value;

   @TargetAnnotation
   public static int getValue() {
      return value;
   }
}
