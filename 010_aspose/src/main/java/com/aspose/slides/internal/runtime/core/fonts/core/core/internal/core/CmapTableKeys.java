/*
 * Package-private enum-like set of eleven integer constants registered with EnumBase through
 * CmapTableKeysDescriptor, with Integer as the value type; the values rise unevenly from 0 to 34,
 * mostly in steps of 4 with some steps of 2.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class CmapTableKeys extends EnumBase {
   public static final int KEY_0 = 0;
   public static final int KEY_1 = 4;
   public static final int KEY_2 = 8;
   public static final int KEY_3 = 10;
   public static final int KEY_4 = 12;
   public static final int KEY_5 = 16;
   public static final int KEY_6 = 20;
   public static final int KEY_7 = 24;
   public static final int KEY_8 = 28;
   public static final int KEY_9 = 32;
   public static final int KEY_10 = 34;

   private CmapTableKeys() {
   }

   static {
      // Runs once on class initialization; reading a KEY_n constant alone does not trigger it,
      // since Java inlines compile-time int constants where they are used.
      EnumBase.register(new CmapTableKeysDescriptor(CmapTableKeys.class, Integer.class));
   }
}
