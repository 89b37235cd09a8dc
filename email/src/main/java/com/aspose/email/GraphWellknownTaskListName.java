/*
 * Defines integer codes for well-known task list names and registers each one with a name in the
 * shared Enum registry when the class loads, so the generic Enum helpers can map between names and
 * codes.
 */
package com.aspose.email;

/**
 * Represents the well-known task list names.
 */
public final class GraphWellknownTaskListName extends com.aspose.email.system.Enum {
    /**
     * None.
     */
    public static final int none = 0;

    /**
     * Default.
     */
    public static final int defaultList = 1;

    /**
     * Flagged emails.
     */
    public static final int flaggedEmails = 2;

    static {
        // Runs once in the static initializer, before any Enum lookup on this type.
        register(new com.aspose.email.system.Enum.SimpleEnum(GraphWellknownTaskListName.class,
                Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), none);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), defaultList);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), flaggedEmails);
            }
        });
    }

    /**
     * Private, so the class only holds constants.
     */
    private GraphWellknownTaskListName() {
    }
}
