/*
 * Int codes 0 to 4 classifying a failure, with Unknown last at 4, registered with the Enum base in
 * a static block so each code has a name.
 */
package com.aspose.email;

public final class FailureType extends com.aspose.email.system.Enum
{
    public static final int ReferenceLost = 0;
    public static final int DataCorrupted = 1;
    public static final int FileCorrupted = 2;
    public static final int FileHeaderCorrupted = 3;
    public static final int Unknown = 4;

    static
    {
        // Each of the five values is registered once, in numeric order.
        register(new SimpleEnum(FailureType.class, Integer.class)
            {
                {
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 0);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 1);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 2);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 3);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 4);
                }
            });
    }

    /**
     * Private, so only the static codes are used.
     */
    private FailureType()
    {
    }
}
