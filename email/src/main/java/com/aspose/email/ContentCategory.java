/*
 * Registers an enum type with four constants valued 0 through 3 and an Integer underlying type;
 * the private constructor prevents instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ContentCategory extends Enum {

    private ContentCategory() {

    }
    static {
        Enum.register(new Enum.SimpleEnum(ContentCategory.class, Integer.class) {{
            addConstant(StringDecoder.decodeString(new byte[]{}), 0L);
            addConstant(StringDecoder.decodeString(new byte[]{}), 1L);
            addConstant(StringDecoder.decodeString(new byte[]{}), 2L);
            addConstant(StringDecoder.decodeString(new byte[]{}), 3L);
        }});
    }

}
