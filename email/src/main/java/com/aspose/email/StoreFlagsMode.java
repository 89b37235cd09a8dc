package com.aspose.email;

/// <summary>
/// IMAP Store Flags Command Modes
/// </summary>

final class StoreFlagsMode extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(StoreFlagsMode.class, Integer.class) {
            {
                addConstant(IntegerSlaimFactory.decode(new byte[]{}), 0L);
                addConstant(IntegerSlaimFactory.decode(new byte[]{}), 1L);
                addConstant(IntegerSlaimFactory.decode(new byte[]{}), 2L);
            }
        });
    }

    private StoreFlagsMode() {
        // Enforces that this enumeration is not creatable.
    }
}
