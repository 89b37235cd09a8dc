/*
 * Registers seven named bit flags, 1 through 64, on the flagged-enum base; each takes its own bit,
 * so any mix of them is a distinct value from 0 to 127, such as 1 | 4 = 5.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class FlagsEnum extends Enum$FlaggedEnum
{
  FlagsEnum(Class type, Class enum_Type) {
    super(type, enum_Type);
    addConstant(StringDecoder.decode(new byte[] {}), 1L);
    addConstant(StringDecoder.decode(new byte[] {}), 2L);
    addConstant(StringDecoder.decode(new byte[] {}), 4L);
    addConstant(StringDecoder.decode(new byte[] {}), 8L);
    addConstant(StringDecoder.decode(new byte[] {}), 16L);
    addConstant(StringDecoder.decode(new byte[] {}), 32L);
    addConstant(StringDecoder.decode(new byte[] {}), 64L);
  }
}
