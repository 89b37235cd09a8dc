/*
 * Registers the five UID command type names with their numbers, Copy 0 through Expunge 4.
 * ImapUidCommand writes its type's name in upper case.
 */
package com.aspose.email;

final class ImapUidCommandType extends com.aspose.email.system.Enum {
    private ImapUidCommandType() {
    }

    static {
        register(new SimpleEnum(ImapUidCommandType.class, Integer.class) {
            {
                addConstant("Copy", 0L);
                addConstant("Fetch", 1L);
                addConstant("Store", 2L);
                addConstant("Search", 3L);
                addConstant("Expunge", 4L);
            }
        });
    }
}
