/*
 * Registers three named constants with the signed values -1, 0 and 1 on the simple-enum base, so a
 * negative value is valid here.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ThreeWayEnum extends Enum$SimpleEnum
{
  ThreeWayEnum(Class type, Class enum_Type) {
    super(type, enum_Type);
    addConstant(StringDecoder.decode(new byte[] {}), -1L);
    addConstant(StringDecoder.decode(new byte[] {}), 0L);
    addConstant(StringDecoder.decode(new byte[] {}), 1L);
  }
}
