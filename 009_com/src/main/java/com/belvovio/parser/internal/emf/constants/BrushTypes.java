/*
 * Registers a table of five brush type constants with the EnumBase registry when the class is
 * first initialized. The constants run from BrushTypeSolidColor at 0 to BrushTypeLinearGradient at
 * 4, stored as Integer. The private constructor means the class is never instantiated.
 */
package com.belvovio.parser.internal.emf.constants;

/**
 * Enumerate.BrushType values.
 */
public final class BrushTypes extends com.belvovio.parser.internal.thirdparty.libs.pd.internal.enums.EnumBase {
  private BrushTypes() {
  }

  static {
    com.belvovio.parser.internal.thirdparty.libs.pd.internal.enums.EnumBase.register(new BrushTypeTable());
  }

  private static final class BrushTypeTable extends com.belvovio.parser.internal.thirdparty.libs.pd.internal.enums.EnumBase.SimpleEnum {
    BrushTypeTable() {
      super(BrushTypes.class, Integer.class);

      addConstant("BrushTypeSolidColor", 0L);
      addConstant("BrushTypeHatchFill", 1L);
      addConstant("BrushTypeTextureFill", 2L);
      addConstant("BrushTypePathGradient", 3L);
      addConstant("BrushTypeLinearGradient", 4L);
    }
  }

}
