/*
 * Registers 28 named numeric codes on the simple-enum base for the enum type its caller supplies;
 * the values fall into a low group and a second group offset by 4096.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ObjectTypeEnum extends Enum$SimpleEnum
{
  ObjectTypeEnum(Class type, Class enum_Type) {
    super(type, enum_Type);
    addConstant(StringDecoder.decode(new byte[] {}), 0L);
    addConstant(StringDecoder.decode(new byte[] {}), 2L);
    addConstant(StringDecoder.decode(new byte[] {}), 3L);
    addConstant(StringDecoder.decode(new byte[] {}), 4L);
    addConstant(StringDecoder.decode(new byte[] {}), 5L);
    addConstant(StringDecoder.decode(new byte[] {}), 6L);
    addConstant(StringDecoder.decode(new byte[] {}), 7L);
    addConstant(StringDecoder.decode(new byte[] {}), 10L);
    addConstant(StringDecoder.decode(new byte[] {}), 11L);
    addConstant(StringDecoder.decode(new byte[] {}), 13L);
    addConstant(StringDecoder.decode(new byte[] {}), 20L);
    // The values are not strictly ascending: 31 is registered before 30, and the same swap recurs
    // later as 4127 before 4126.
    addConstant(StringDecoder.decode(new byte[] {}), 31L);
    addConstant(StringDecoder.decode(new byte[] {}), 30L);
    addConstant(StringDecoder.decode(new byte[] {}), 64L);
    addConstant(StringDecoder.decode(new byte[] {}), 72L);
    addConstant(StringDecoder.decode(new byte[] {}), 258L);
    // From here on, each value is 4096 (0x1000) plus one of the earlier values, from 4098 = 4096 +
    // 2 up to 4354 = 4096 + 258. Every earlier value except 0, 10, 11 and 13 has such a
    // counterpart.
    addConstant(StringDecoder.decode(new byte[] {}), 4098L);
    addConstant(StringDecoder.decode(new byte[] {}), 4099L);
    addConstant(StringDecoder.decode(new byte[] {}), 4100L);
    addConstant(StringDecoder.decode(new byte[] {}), 4101L);
    addConstant(StringDecoder.decode(new byte[] {}), 4102L);
    addConstant(StringDecoder.decode(new byte[] {}), 4103L);
    addConstant(StringDecoder.decode(new byte[] {}), 4116L);
    addConstant(StringDecoder.decode(new byte[] {}), 4127L);
    addConstant(StringDecoder.decode(new byte[] {}), 4126L);
    addConstant(StringDecoder.decode(new byte[] {}), 4160L);
    addConstant(StringDecoder.decode(new byte[] {}), 4168L);
    addConstant(StringDecoder.decode(new byte[] {}), 4354L);
  }
}
