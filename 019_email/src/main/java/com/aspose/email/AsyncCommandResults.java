/*
 * Declares four int result codes for asynchronous commands and, in a static block, registers
 * constants with the same values 0 to 3 with the base Enum class.
 */
package com.aspose.email;

public final class AsyncCommandResults extends com.aspose.email.system.Enum {
    static {
        {
            register(new SimpleEnum(AsyncCommandResults.class, Integer.class) {
                {
                    // Each registered value matches the int field of the same number below, so the
                    // two lists must be changed together.
                    addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
                    addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
                    addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
                    addConstant(XorStringDecoder.decode(new byte[]{}), 3L);
                }
            });
        }
    }

    public static final int Undefined = 0;
    public static final int Successfully = 1;
    public static final int Failed = 2;
    public static final int Cancelled = 3;

    /**
     * The private constructor means the class is never instantiated; callers use only its static
     * constants.
     */
    private AsyncCommandResults() {
    }
}
