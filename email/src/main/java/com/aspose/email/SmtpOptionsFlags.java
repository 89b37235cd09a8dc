/*
 * A flag-style enumeration registered with the Enum system over Integer values. The private
 * constructor keeps it from being instantiated, and the static block registers the constants when
 * the class is initialized.
 */
package com.aspose.email;

final class SmtpOptionsFlags extends com.aspose.email.system.Enum
{

    private SmtpOptionsFlags()
    {
    }

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(SmtpOptionsFlags.class, Integer.class)
                      {
                          {
                              // 0 means no bit set and the other five values are distinct single
                              // bits, so constants combine by bitwise OR; 1 | 8 gives 9, and 128
                              // stays separate from the low bits.
                              addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
                              addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
                              addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
                              addConstant(ResourceStringDecoder.decode(new byte[] {}), 4L);
                              addConstant(ResourceStringDecoder.decode(new byte[] {}), 8L);
                              addConstant(ResourceStringDecoder.decode(new byte[] {}), 128L);
                          }
                      });
    }
}
