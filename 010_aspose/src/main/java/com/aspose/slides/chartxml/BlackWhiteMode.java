/*
 * Integer constants for BlackWhiteMode, 0 (NOT_DEFINED) through 12, held as plain ints rather than
 * enum instances. When the class is initialized, the static block registers a BlackWhiteModeInfo
 * with EnumBase that binds this class to Integer values. The private constructor blocks instances.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class BlackWhiteMode extends EnumBase {
   public static final int NOT_DEFINED = 0;
   public static final int COLOR = 1;
   public static final int AUTO = 2;
   public static final int GRAY_SCALE = 3;
   public static final int LIGHT_GRAY_SCALE = 4;
   public static final int INVERSE_GRAY = 5;
   public static final int GRAY_OUTLINE = 6;
   public static final int HIGH_CONTRAST = 7;
   public static final int BLACK = 8;
   public static final int WHITE = 9;
   public static final int HIDE = 10;
   public static final int UNDRAWN = 11;
   public static final int BLACK_TEXT_AND_LINES = 12;

   static {
      EnumBase.register(new BlackWhiteModeInfo(BlackWhiteMode.class, Integer.class));
   }

   private BlackWhiteMode() {
   }
}
