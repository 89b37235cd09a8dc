/*
 * Registers two flag constants with the single-bit values 1 and 2, so they can be combined
 * bitwise; their names come from StringDecoder.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class AccessFlags extends Enum$FlaggedEnum {
  AccessFlags(Class type, Class baseType) {
    super(type, baseType);
    addConstant(StringDecoder.decode(new byte[]{}), 1);
    addConstant(StringDecoder.decode(new byte[]{}),
        2);
  }
}
