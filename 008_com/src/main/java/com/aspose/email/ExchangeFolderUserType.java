/*
 * Defines three folder user kinds as the integers 0 to 2 and registers them once, when the class
 * initializes, as a simple enumeration keyed by decoded names.
 */
package com.aspose.email;

/**
 * This enumeration spests exchange folder user type.
 *
 */
public final class ExchangeFolderUserType extends com.aspose.email.system.Enum {
    /**
     * Default user
     */
    public static final int Default = 0x0;
    /**
     * Anonymous user
     */
    public static final int Anonymous = 0x1;
    /**
     * Undistinguished user
     */
    public static final int Undistinguished = 0x2;

    static {
        // The anonymous subclass's initializer block adds each constant in turn before register
        // receives the object.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderUserType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Default);
                addConstant(StringDecoder.decode(new byte[]{}), Anonymous);
                addConstant(StringDecoder.decode(new byte[]{}), Undistinguished);
            }
        });
    }

    private ExchangeFolderUserType() {
    }
}
