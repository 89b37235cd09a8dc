/*
 * Integer constants for PointType, 0 (NOT_DEFINED) through 10. When the class is initialized, they
 * are registered with EnumBase through PointTypeInfo with Integer values; the private constructor
 * blocks instances.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class PointType extends EnumBase {
   public static final int NOT_DEFINED = 0;
   public static final int ALL = 1;
   public static final int DOC = 2;
   public static final int NODE = 3;
   public static final int NORM = 4;
   public static final int NON_NORM = 5;
   public static final int ASST = 6;
   public static final int NON_ASST = 7;
   public static final int PAR_TRANS = 8;
   public static final int PRES = 9;
   public static final int SIB_TRANS = 10;

   static {
      EnumBase.register(new PointTypeInfo(PointType.class, Integer.class));
   }

   private PointType() {
   }
}
