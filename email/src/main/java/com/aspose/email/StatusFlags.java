package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class StatusFlags extends Enum$FlaggedEnum {

  /**
   * Constructs a flagged enum.
   *
   * @param enumType The enum type.
   * @param baseType The enum underlying type.
   */
  StatusFlags(Class enumType, Class baseType) {
    super(enumType, baseType);

    addConstant(StringDecoder.decode(new byte[]{}), 0L);
    addConstant(StringDecoder.decode(new byte[]{}), 1L);
  }
}
