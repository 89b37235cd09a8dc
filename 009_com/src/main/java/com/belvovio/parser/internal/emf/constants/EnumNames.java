/*
 * Registers a two-entry table with the EnumBase registry, mapping BitmapDataTypePixel to 0 and
 * BitmapDataTypeCompressed to 1, stored as Integer. The table is built in the static initializer,
 * and the class cannot be instantiated.
 */
package com.belvovio.parser.internal.emf.constants;

/**
 * Enumerate.BitmapDataType values.
 */
public final class EnumNames extends com.belvovio.parser.internal.thirdparty.libs.pd.internal.enums.EnumBase {
  private EnumNames() {
  }

  static {
    com.belvovio.parser.internal.thirdparty.libs.pd.internal.enums.EnumBase.register(new BitmapDataTypeTable());
  }

  private static final class BitmapDataTypeTable extends com.belvovio.parser.internal.thirdparty.libs.pd.internal.enums.EnumBase.SimpleEnum {
    BitmapDataTypeTable() {
      super(EnumNames.class, Integer.class);

      addConstant("BitmapDataTypePixel", 0L);
      addConstant("BitmapDataTypeCompressed", 1L);
    }
  }

}
