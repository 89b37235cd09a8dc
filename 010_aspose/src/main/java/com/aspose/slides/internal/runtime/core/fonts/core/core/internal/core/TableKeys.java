/*
 * Public enum-like set of 64 integer constants, KEY_0 to KEY_63, each equal to its suffix,
 * registered with EnumBase through TableKeysDescriptor with Integer as the underlying value type.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Declared final and extending EnumBase, so its members are plain static ints and the class cannot
 * be subclassed further.
 */
public final class TableKeys extends EnumBase {
   /**
    * Values run from 0 to 63 without gaps or repeats, so every value in that range names exactly
    * one constant and each constant's value equals its position in the list.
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
   public static final int KEY_16 = 16;
   public static final int KEY_17 = 17;
   public static final int KEY_18 = 18;
   public static final int KEY_19 = 19;
   public static final int KEY_20 = 20;
   public static final int KEY_21 = 21;
   public static final int KEY_22 = 22;
   public static final int KEY_23 = 23;
   public static final int KEY_24 = 24;
   public static final int KEY_25 = 25;
   public static final int KEY_26 = 26;
   public static final int KEY_27 = 27;
   public static final int KEY_28 = 28;
   public static final int KEY_29 = 29;
   public static final int KEY_30 = 30;
   public static final int KEY_31 = 31;
   public static final int KEY_32 = 32;
   public static final int KEY_33 = 33;
   public static final int KEY_34 = 34;
   public static final int KEY_35 = 35;
   public static final int KEY_36 = 36;
   public static final int KEY_37 = 37;
   public static final int KEY_38 = 38;
   public static final int KEY_39 = 39;
   public static final int KEY_40 = 40;
   public static final int KEY_41 = 41;
   public static final int KEY_42 = 42;
   public static final int KEY_43 = 43;
   public static final int KEY_44 = 44;
   public static final int KEY_45 = 45;
   public static final int KEY_46 = 46;
   public static final int KEY_47 = 47;
   public static final int KEY_48 = 48;
   public static final int KEY_49 = 49;
   public static final int KEY_50 = 50;
   public static final int KEY_51 = 51;
   public static final int KEY_52 = 52;
   public static final int KEY_53 = 53;
   public static final int KEY_54 = 54;
   public static final int KEY_55 = 55;
   public static final int KEY_56 = 56;
   public static final int KEY_57 = 57;
   public static final int KEY_58 = 58;
   public static final int KEY_59 = 59;
   public static final int KEY_60 = 60;
   public static final int KEY_61 = 61;
   public static final int KEY_62 = 62;
   public static final int KEY_63 = 63;

   /**
    * Private constructor; no instances are ever created, and callers use only the static
    * constants.
    */
   private TableKeys() {
   }

   static {
      // Runs once when the class is initialized; reading a KEY_n constant alone does not trigger
      // it, because Java inlines compile-time int constants at the use site, so registration
      // depends on some other access to the class.
      EnumBase.register(new TableKeysDescriptor(TableKeys.class, Integer.class));
   }
}
