/*
 * Public enum-like set of sixteen integer constants, each equal to its suffix from 0 to 15,
 * registered with EnumBase through CompactTableKeysDescriptor using Integer as the value type.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class CompactTableKeys extends EnumBase {
   /**
    * Values run from 0 to 15 without gaps or repeats, so each value in that range names exactly
    * one constant.
    */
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
   public static final int KEY_10 = 10;
   public static final int KEY_11 = 11;
   public static final int KEY_12 = 12;
   public static final int KEY_13 = 13;
   public static final int KEY_14 = 14;
   public static final int KEY_15 = 15;

   /**
    * Private constructor, so no instances exist and the type is used only through its static
    * constants.
    */
   private CompactTableKeys() {
   }

   static {
      EnumBase.register(new CompactTableKeysDescriptor(CompactTableKeys.class, Integer.class));
   }
}
