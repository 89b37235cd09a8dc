/*
 * Registers a flag enumeration whose nonzero constants are two-bit fields, each shifted two bits
 * further left. 12 covers bits 2–3, 48 bits 4–5, and so on up to 12288 for bits 12–13.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class SpacingFlags extends Enum$FlaggedEnum
{
   SpacingFlags(Class attrs, Class nameSpace)
   {
      super(attrs, nameSpace);
      // Zero means no field is set. The fields do not overlap, so combinations stay distinct, for
      // example 12|48 gives 60.
      this.addConstant(ByteStrings.decode(new byte[] {}), 0L);
      this.addConstant(ByteStrings.decode(new byte[] {}), 12L);
      this.addConstant(ByteStrings.decode(new byte[] {}), 48L);
      this.addConstant(ByteStrings.decode(new byte[] {}), 192L);
      this.addConstant(ByteStrings.decode(new byte[] {}), 768L);
      this.addConstant(ByteStrings.decode(new byte[] {}), 3072L);
      this.addConstant(ByteStrings.decode(new byte[] {}), 12288L);
   }
}
