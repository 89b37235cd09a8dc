/*
 * Integer constants ZERO through FOUR, registered with EnumBase through SmallEnumInfo when the
 * class is initialized; the private constructor blocks instances.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class SmallEnum extends EnumBase {
   public static final int ZERO = 0;
   public static final int ONE = 1;
   public static final int TWO = 2;
   public static final int THREE = 3;
   public static final int FOUR = 4;

   static {
      EnumBase.register(new SmallEnumInfo(SmallEnum.class, Integer.class));
   }

   private SmallEnum() {
   }
}
