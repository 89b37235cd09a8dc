/*
 * Enum descriptor that passes the element and underlying types to its base and registers six named
 * constants valued 1 through 6, each name produced by StreamStringCipher.unscramble.
 */
package com.aspose.email.system.io;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SimpleStreamEnum extends Enum$SimpleEnum
{
    SimpleStreamEnum(Class eT, Class ulT)
    {
        super(eT, ulT);
        addConstant(StreamStringCipher.unscramble(""), 1L);
        addConstant(StreamStringCipher.unscramble(""), 2L);
        addConstant(StreamStringCipher.unscramble(""), 3L);
        addConstant(StreamStringCipher.unscramble(""), 4L);
        addConstant(StreamStringCipher.unscramble(""), 5L);
        addConstant(StreamStringCipher.unscramble(""), 6L);
    }
}
