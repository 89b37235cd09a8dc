/*
 * Registers eight named constants for a flag enumeration: zero plus seven single-bit values from 1
 * to 64. Values can be combined with bitwise OR, for example 1|4 gives 5.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class FeatureFlags extends Enum$FlaggedEnum
{
   FeatureFlags(Class attrs, Class nameSpace)
   {
      super(attrs, nameSpace);
      // The zero constant means no flags are set. The following constants each double the one
      // before.
      this.addConstant(ByteStrings.decode(new byte[] {}), 0L);
      this.addConstant(ByteStrings.decode(new byte[] {}), 1L);
      this.addConstant(ByteStrings.decode(new byte[] {}), 2L);
      this.addConstant(ByteStrings.decode(new byte[] {}), 4L);
      this.addConstant(ByteStrings.decode(new byte[] {}), 8L);
      this.addConstant(ByteStrings.decode(new byte[] {}), 16L);
      this.addConstant(ByteStrings.decode(new byte[] {}), 32L);
      this.addConstant(ByteStrings.decode(new byte[] {}), 64L);
   }
}
