/*
 * Package-private enum-like set of 39 integer constants registered with EnumBase through
 * OffsetTableKeysDescriptor using Integer as the value type; most values climb in steps of 2 from
 * 0 to 94, with a run of steps of 4 in the middle.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class OffsetTableKeys extends EnumBase {
   public static final int KEY_0 = 0;
   public static final int KEY_1 = 2;
   public static final int KEY_2 = 4;
   public static final int KEY_3 = 6;
   public static final int KEY_4 = 8;
   public static final int KEY_5 = 10;
   public static final int KEY_6 = 12;
   public static final int KEY_7 = 14;
   public static final int KEY_8 = 16;
   public static final int KEY_9 = 18;
   public static final int KEY_10 = 20;
   public static final int KEY_11 = 22;
   public static final int KEY_12 = 24;
   public static final int KEY_13 = 26;
   public static final int KEY_14 = 28;
   public static final int KEY_15 = 30;
   public static final int KEY_16 = 32;
   /**
    * KEY_17 repeats the value 10 of KEY_5, so any comparison of plain int values treats these two
    * keys as equal.
    */
   public static final int KEY_17 = 10;
   /**
    * From here the values step by 4 through 58, then continue in steps of 2 from 62.
    */
   public static final int KEY_18 = 42;
   public static final int KEY_19 = 46;
   public static final int KEY_20 = 50;
   public static final int KEY_21 = 54;
   public static final int KEY_22 = 58;
   /**
    * KEY_23 likewise shares the value 4 with KEY_2.
    */
   public static final int KEY_23 = 4;
   public static final int KEY_24 = 62;
   public static final int KEY_25 = 64;
   public static final int KEY_26 = 66;
   public static final int KEY_27 = 68;
   public static final int KEY_28 = 70;
   public static final int KEY_29 = 72;
   public static final int KEY_30 = 74;
   public static final int KEY_31 = 76;
   public static final int KEY_32 = 78;
   public static final int KEY_33 = 82;
   public static final int KEY_34 = 86;
   public static final int KEY_35 = 88;
   public static final int KEY_36 = 90;
   public static final int KEY_37 = 92;
   public static final int KEY_38 = 94;

   private OffsetTableKeys() {
   }

   static {
      // Runs on class initialization, which reading one of the inlined int constants alone does
      // not cause.
      EnumBase.register(new OffsetTableKeysDescriptor(OffsetTableKeys.class, Integer.class));
   }
}
