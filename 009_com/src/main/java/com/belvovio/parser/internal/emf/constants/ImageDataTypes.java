/*
 * Registers the image data type constants ImageDataTypeUnknown 0, ImageDataTypeBitmap 1 and
 * ImageDataTypeMetafile 2 as an Integer-backed SimpleEnum with the EnumBase registry when the
 * class is initialized. The private constructor leaves the class as a holder for that table only.
 */
package com.belvovio.parser.internal.emf.constants;

/**
 * Enumerate.ImageDataType values.
 */
public final class ImageDataTypes extends com.belvovio.parser.internal.thirdparty.libs.pd.internal.enums.EnumBase {
  private ImageDataTypes() {
  }

  static {
    com.belvovio.parser.internal.thirdparty.libs.pd.internal.enums.EnumBase.register(new ImageDataTypeTable());
  }

  private static final class ImageDataTypeTable extends com.belvovio.parser.internal.thirdparty.libs.pd.internal.enums.EnumBase.SimpleEnum {
    ImageDataTypeTable() {
      super(ImageDataTypes.class, Integer.class);

      addConstant("ImageDataTypeUnknown", 0L);
      addConstant("ImageDataTypeBitmap", 1L);
      addConstant("ImageDataTypeMetafile", 2L);
    }
  }

}
