/*
 * Declares an enum-like type whose constants are registered with Integer as their underlying type.
 * The registration happens once, in the static initializer, when the class is first loaded. It
 * defines 21 constants, valued 0 to 19 and then 31, each named by a StringDecoder call. The
 * private constructor means no instances are created outside this class.
 */
package com.aspose.email;

final class StatusCode extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(StatusCode.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 6L);
                addConstant(StringDecoder.decode(new byte[]{}), 7L);
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
                addConstant(StringDecoder.decode(new byte[]{}), 9L);
                addConstant(StringDecoder.decode(new byte[]{}), 10L);
                addConstant(StringDecoder.decode(new byte[]{}), 11L);
                addConstant(StringDecoder.decode(new byte[]{}), 12L);
                addConstant(StringDecoder.decode(new byte[]{}), 13L);
                addConstant(StringDecoder.decode(new byte[]{}), 14L);
                addConstant(StringDecoder.decode(new byte[]{}), 15L);
                addConstant(StringDecoder.decode(new byte[]{}), 16L);
                addConstant(StringDecoder.decode(new byte[]{}), 17L);
                addConstant(StringDecoder.decode(new byte[]{}), 18L);
                addConstant(StringDecoder.decode(new byte[]{}), 19L);
                // The last constant jumps from 19 to 31, so no constants exist for values 20 to
                // 30.
                addConstant(StringDecoder.decode(new byte[]{}), 31L);
            }
        });
    }

    private StatusCode() {
    }


}
