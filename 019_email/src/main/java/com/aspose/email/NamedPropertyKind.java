package com.aspose.email;

/**
 * This enum contains user defined property identifiers to distinguish between
 * named property kinds.
 * 
 */
public final class NamedPropertyKind extends com.aspose.email.system.Enum
{
    /**
     * Indicates an number kind of the user defined property.
     */
    public static final int Numerical = 0;
    /**
     * Indicates an string kind of the user defined property.
     */
    public static final int String = 1;
    
    static
    {
        register(new SimpleEnum(NamedPropertyKind.class, Integer.class)
        {
            {
                        addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
                        addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }
}
