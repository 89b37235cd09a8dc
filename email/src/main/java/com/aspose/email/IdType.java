/*
 * Registers an enumeration with Integer values. The names of its constants are decoded from byte
 * arrays when the class loads.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class IdType extends Enum 
{
static
{
    // Twenty-one constants are added: values 0 through 19 in order, then 31. Values 20 to 30 have
    // no constant.
    register(new Enum.SimpleEnum(IdType.class, Integer.class)
        {
				{
                addConstant(EncodedStrings.decode(new byte[] {}), 0L);
                addConstant(EncodedStrings.decode(new byte[] {}), 1L);
                addConstant(EncodedStrings.decode(new byte[] {}), 2L);
                addConstant(EncodedStrings.decode(new byte[] {}), 3L);
                addConstant(EncodedStrings.decode(new byte[] {}), 4L);
                addConstant(EncodedStrings.decode(new byte[] {}), 5L);
                addConstant(EncodedStrings.decode(new byte[] {}), 6L);
                addConstant(EncodedStrings.decode(new byte[] {}), 7L);
                addConstant(EncodedStrings.decode(new byte[] {}), 8L);
                addConstant(EncodedStrings.decode(new byte[] {}), 9L);
                addConstant(EncodedStrings.decode(new byte[] {}), 10L);
                addConstant(EncodedStrings.decode(new byte[] {}), 11L);
                addConstant(EncodedStrings.decode(new byte[] {}), 12L);
                addConstant(EncodedStrings.decode(new byte[] {}), 13L);
                addConstant(EncodedStrings.decode(new byte[] {}), 14L);
                addConstant(EncodedStrings.decode(new byte[] {}), 15L);
                addConstant(EncodedStrings.decode(new byte[] {}), 16L);
                addConstant(EncodedStrings.decode(new byte[] {}), 17L);
                addConstant(EncodedStrings.decode(new byte[] {}), 18L);
                addConstant(EncodedStrings.decode(new byte[] {}), 19L);
                addConstant(EncodedStrings.decode(new byte[] {}), 31L);
				}
        });
}

/**
 * The private constructor prevents instances; the constants exist only in the static registration.
 */
private IdType() {}
}
