/*
 * Public enum-like set of ten integer constants with values from 1 to 9, registered with EnumBase
 * through SmallTableKeysDescriptor using Integer as the value type.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class SmallTableKeys extends EnumBase {
   public static final int KEY_0 = 1;
   public static final int KEY_1 = 2;
   public static final int KEY_2 = 3;
   public static final int KEY_3 = 4;
   public static final int KEY_4 = 5;
   /**
    * KEY_5 repeats the value 5 of KEY_4; KEY_0 to KEY_4 are one above their suffix, while KEY_5 to
    * KEY_9 equal it.
    */
   public static final int KEY_5 = 5;
   public static final int KEY_6 = 6;
   public static final int KEY_7 = 7;
   public static final int KEY_8 = 8;
   public static final int KEY_9 = 9;

   private SmallTableKeys() {
   }

   static {
      EnumBase.register(new SmallTableKeysDescriptor(SmallTableKeys.class, Integer.class));
   }
}
