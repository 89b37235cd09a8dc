/*
 * Registers six named constants with consecutive values 0 through 5, in ascending order, on the
 * simple-enum base for the enum type passed to the constructor.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SixStateEnum extends Enum$SimpleEnum
{
  SixStateEnum(Class type, Class enum_Type) {
    super(type, enum_Type);
    addConstant(StringDecoder.decode(new byte[] {}), 0L);
    addConstant(StringDecoder.decode(new byte[] {}), 1L);
    addConstant(StringDecoder.decode(new byte[] {}), 2L);
    addConstant(StringDecoder.decode(new byte[] {}), 3L);
    addConstant(StringDecoder.decode(new byte[] {}), 4L);
    addConstant(StringDecoder.decode(new byte[] {}), 5L);
  }
}
