/*
 * Int codes 0 to 5 for the kind of item a failure concerns, from None through Property, registered
 * with the Enum base so each code carries a name.
 */
package com.aspose.email;

public final class FailureItem extends com.aspose.email.system.Enum
{
    public static final int None = 0;
    public static final int Folder = 1;
    public static final int Message = 2;
    public static final int Attachment = 3;
    public static final int Recipient = 4;
    public static final int Property = 5;

    static
    {
        // One addConstant per code, in numeric order; the values here must match the constants
        // above.
        register(new SimpleEnum(FailureItem.class, Integer.class)
            {
                {
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 0);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 1);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 2);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 3);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 4);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 5);
                }
            });
    }

    /**
     * Not instantiable; only the static codes are used.
     */
    private FailureItem()
    {
    }
}
