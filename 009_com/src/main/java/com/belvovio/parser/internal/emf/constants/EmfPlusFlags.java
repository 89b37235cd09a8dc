/*
 * Registers three named flag values, C, R and P, with the EnumBase registry through a FlagsEnum
 * table stored as Short. Each value has a single bit set, so they can be combined. Registration
 * runs in the static initializer on first class load.
 */
package com.belvovio.parser.internal.emf.constants;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Flags;

/**
 * EMF+ flag values
 */
@Flags
public final class EmfPlusFlags extends com.belvovio.parser.internal.thirdparty.libs.pd.internal.enums.EnumBase {
  private EmfPlusFlags() {
  }

  static {
    com.belvovio.parser.internal.thirdparty.libs.pd.internal.enums.EnumBase.register(new EmfPlusFlagTable());
  }

  private static final class EmfPlusFlagTable extends com.belvovio.parser.internal.thirdparty.libs.pd.internal.enums.EnumBase.FlagsEnum {
    EmfPlusFlagTable() {
      super(EmfPlusFlags.class, Short.class);

      // 0x4000, 0x1000 and 0x0800 share no bits, so any combination, for example 0x4000 | 0x0800 =
      // 0x4800, can be split back into its flags.
      addConstant("C", (long) 0x4000);
      addConstant("R", (long) 0x1000);
      addConstant("P", (long) 0x0800);
    }
  }

}
