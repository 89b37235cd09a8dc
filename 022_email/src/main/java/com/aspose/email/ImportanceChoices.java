/*
 * Defines the importance levels as int constants and registers them with the enum base class, so
 * each numeric value maps to a name.
 */
package com.aspose.email;

/**
 * Specifies importance level.
 */
public final class ImportanceChoices extends com.aspose.email.system.Enum {
    private ImportanceChoices() {
    }

    static {
        // Registration runs once when the class loads. Its values must match the public constants
        // below, which run from -1 to 2.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImportanceChoices.class, Integer.class) {
            {
                addConstant(zbny.a(new byte[]{}), -1 /*Undefined **/);
                addConstant(zbny.a(new byte[]{}), 0 /*Low **/);
                addConstant(zbny.a(new byte[]{}), 1 /*Normal **/);
                addConstant(zbny.a(new byte[]{}), 2 /*High **/);
            }
        });
    }

    /**
     * None.
     */
    public static final int Undefined = -1;
    /**
     * Low importance.
     */
    public static final int Low = 0;
    /**
     * Normal importance.
     */
    public static final int Normal = 1;
    /**
     * High importance.
     */
    public static final int High = 2;
}
