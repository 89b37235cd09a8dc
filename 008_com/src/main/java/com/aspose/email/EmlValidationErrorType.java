/*
 * Lists the validation error kinds as int constants and registers them with the shared enum
 * registry, which pairs each number with a name from zbfb.a.
 */
package com.aspose.email;

/** 
 Defines the validation error types.
*/
public final class EmlValidationErrorType extends com.aspose.email.system.Enum {
    public final static int MessageStructureError = 0;
    public final static int EmailAddressError = 1;
    public final static int TransferEncodingError = 2;

    static {
        // The numbers passed to addConstant must match the constants above.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(EmlValidationErrorType.class, Integer.class) {
            {
                addConstant(zbfb.a(new byte[]{}), 0L);
                addConstant(zbfb.a(new byte[]{}), 1L);
                addConstant(zbfb.a(new byte[]{}), 2L);
            }
        });
    }

    private EmlValidationErrorType() {
    }
}
