package com.aspose.email;

/**
 * Specifies sensitivity values.
 *
 */
public final class MapiSensitivity extends com.aspose.email.system.Enum {

    /**
     * Enum constant for value 'None'.
     */
    public static final int None = 0;
    /**
     * Enum constant for value 'Personal'.
     */
    public static final int Personal = 1;
    /**
     * Enum constant for value 'Private'.
     */
    public static final int Private = 2;
    /**
     * Enum constant for value 'CompanyConfidential'.
     */
    public static final int CompanyConfidential = 3;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiSensitivity.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) None);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) Personal);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) Private);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) CompanyConfidential);
            }
        });
    }

    private MapiSensitivity() {
    }
}
