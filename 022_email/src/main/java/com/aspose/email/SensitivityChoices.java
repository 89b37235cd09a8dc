/*
 * Holds the sensitivity levels as int constants from -1 to 3. When the class loads, it registers
 * them with the shared Enum registry under decoded names, paired with matching long values. The
 * class is never instantiated.
 */
package com.aspose.email;

/**
 * Sensitivity values.
 */
public final class SensitivityChoices extends com.aspose.email.system.Enum {
    /**
     * Undefined sensitivity
     */
    public static final int Undefined = -1;
    /**
     * Normal sensitivity
     */
    public static final int Normal = 0;
    /**
     * Personal sensitivity
     */
    public static final int Personal = 1;
    /**
     * Private sensitivity
     */
    public static final int Private = 2;
    /**
     * Confidential sensitivity
     */
    public static final int Confidential = 3;

    static {
        // Each addConstant value must stay equal to the int field of the same level, because the
        // registry pairs names with these numbers and does not read the fields.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SensitivityChoices.class, Integer.class) {
            {
                addConstant(StringDecoder.charset(new byte[]{}), -1L);
                addConstant(StringDecoder.charset(new byte[]{}), 0L);
                addConstant(StringDecoder.charset(new byte[]{}), 1L);
                addConstant(StringDecoder.charset(new byte[]{}), 2L);
                addConstant(StringDecoder.charset(new byte[]{}), 3L);
            }
        });
    }

    /**
     * Private, so only the static constants are ever used.
     */
    private SensitivityChoices() {
    }

}
