/*
 * Non-instantiable holder whose static initializer registers an IntSimpleEnum descriptor backed by
 * Integer values.
 */
package com.aspose.email;

final class IntEnum extends com.aspose.email.system.Enum {
   private IntEnum() {
   }

   static {
      com.aspose.email.system.Enum.register(new IntSimpleEnum(IntEnum.class, Integer.class));
   }
}
