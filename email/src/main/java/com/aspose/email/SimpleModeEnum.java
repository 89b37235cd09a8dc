/*
 * Registers three named constants with the values 0, 1 and 2 for a simple, non-flag enumeration.
 * The names are decoded strings passed to the base class.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SimpleModeEnum extends Enum$SimpleEnum
{
   SimpleModeEnum(Class attrs, Class nameSpace)
   {
      super(attrs, nameSpace);
      this.addConstant(ByteStrings.decode(new byte[] {}), 0L);
      this.addConstant(ByteStrings.decode(new byte[] {}), 1L);
      this.addConstant(ByteStrings.decode(new byte[] {}), 2L);
   }
}
