/*
 * Registers four Integer-valued constants, 0 through 3, with the Enum registry when the class
 * loads; the private constructor means no instance is ever made.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ContentEncodingEnum extends Enum
{

    static {
        Enum.register(new SimpleEnum(ContentEncodingEnum.class,
                Integer.class) { {
            addConstant(StringDecoder.decode(new byte[]{}), 0L);
            addConstant(StringDecoder.decode(new byte[]{}), 1L);
            addConstant(StringDecoder.decode(new byte[]{}), 2L);
            addConstant(StringDecoder.decode(new byte[]{}), 3L);
        }});
    }

    private ContentEncodingEnum()
    {
        super();
    }


}
