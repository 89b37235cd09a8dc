/*
 * Public enum-like set of fourteen integer constants in hundreds from 100 to 900, registered with
 * EnumBase through TableSizeKeysDescriptor using Integer as the value type.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class TableSizeKeys extends EnumBase {
   public static final int KEY_0 = 100;
   public static final int KEY_1 = 200;
   /**
    * Several values repeat in pairs (200, 400, 600, 800 and 900), so a plain int comparison cannot
    * tell those keys apart.
    */
   public static final int KEY_2 = 200;
   public static final int KEY_3 = 300;
   public static final int KEY_4 = 400;
   public static final int KEY_5 = 400;
   public static final int KEY_6 = 500;
   public static final int KEY_7 = 600;
   public static final int KEY_8 = 600;
   public static final int KEY_9 = 700;
   public static final int KEY_10 = 800;
   public static final int KEY_11 = 800;
   public static final int KEY_12 = 900;
   public static final int KEY_13 = 900;

   private TableSizeKeys() {
   }

   static {
      EnumBase.register(new TableSizeKeysDescriptor(TableSizeKeys.class, Integer.class));
   }
}
