/*
 * Public enum-like set of ten integer constants equal to their suffix, 0 to 9, registered with
 * EnumBase through ShortTableKeysDescriptor using Integer as the value type.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ShortTableKeys extends EnumBase {
   public static final int KEY_0 = 0;
   public static final int KEY_1 = 1;
   public static final int KEY_2 = 2;
   public static final int KEY_3 = 3;
   public static final int KEY_4 = 4;
   public static final int KEY_5 = 5;
   public static final int KEY_6 = 6;
   public static final int KEY_7 = 7;
   public static final int KEY_8 = 8;
   public static final int KEY_9 = 9;

   /**
    * Private constructor, so the type has no instances and only its constants are used.
    */
   private ShortTableKeys() {
   }

   static {
      EnumBase.register(new ShortTableKeysDescriptor(ShortTableKeys.class, Integer.class));
   }
}
