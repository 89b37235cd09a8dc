/*
 * Descriptor that adds two named constants, with values 0 and 1, to the enum class and value class
 * it is given.
 */
package com.aspose.email;

import com.aspose.email.system.Enum.SimpleEnum;

final class IntSimpleEnum extends SimpleEnum {
   IntSimpleEnum(Class enumClass, Class valueClass) {
      super(enumClass, valueClass);
      this.addConstant(StringDecoder.decode(new byte[0]), 0L);
      this.addConstant(StringDecoder.decode(new byte[0]), 1L);
   }
}
