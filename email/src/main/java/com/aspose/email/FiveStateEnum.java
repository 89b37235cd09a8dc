/*
 * Registers five named constants with values 0 through 4 on the simple-enum base; 0 is added last,
 * after 1 to 4, so the registration order differs from the numeric order.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class FiveStateEnum extends Enum$SimpleEnum
{
  FiveStateEnum(Class type, Class enum_Type) {
    super(type, enum_Type);
    addConstant(StringDecoder.decode(new byte[] {}), 1L);
    addConstant(StringDecoder.decode(new byte[] {}), 2L);
    addConstant(StringDecoder.decode(new byte[] {}), 3L);
    addConstant(StringDecoder.decode(new byte[] {}), 4L);
    addConstant(StringDecoder.decode(new byte[] {}), 0L);
  }
}
