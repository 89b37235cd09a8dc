/*
 * Registers an integer-backed enumeration with six constants whose values are 1, 0, 2, 3, 4 and
 * -1. EnumExtensions can then turn an int kind back into a constant name, as MultipartPart does
 * when it rejects a kind outside 0 to 4.
 */
package com.aspose.email;

final class ContentKind extends com.aspose.email.system.Enum {
   public ContentKind() {
   }

   static {
      com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ContentKind.class, Integer.class) {
         {
            this.addConstant(ByteStringHelper.decode(new byte[0]), 1L);
            this.addConstant(ByteStringHelper.decode(new byte[0]), 0L);
            this.addConstant(ByteStringHelper.decode(new byte[0]), 2L);
            this.addConstant(ByteStringHelper.decode(new byte[0]), 3L);
            this.addConstant(ByteStringHelper.decode(new byte[0]), 4L);
            this.addConstant(ByteStringHelper.decode(new byte[0]), -1L);
         }
      });
   }
}
