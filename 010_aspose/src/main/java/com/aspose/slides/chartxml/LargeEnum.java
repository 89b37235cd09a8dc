/*
 * Integer constants ZERO through EIGHT. When the class is initialized, they are registered with
 * EnumBase through LargeEnumInfo with Integer values; the private constructor blocks instances.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class LargeEnum extends EnumBase {
   public static final int ZERO = 0;
   public static final int ONE = 1;
   public static final int TWO = 2;
   public static final int THREE = 3;
   public static final int FOUR = 4;
   public static final int FIVE = 5;
   public static final int SIX = 6;
   public static final int SEVEN = 7;
   public static final int EIGHT = 8;

   static {
      EnumBase.register(new LargeEnumInfo(LargeEnum.class, Integer.class));
   }

   private LargeEnum() {
   }
}
