/*
 * Declares the two integer multi-connection modes and registers them, with their names, as a plain
 * non-flag enumeration through the Enum base class.
 */
package com.aspose.email;

/**
 * Enumeration for multi-connection ability
 * 
 */
public final class MultiConnectionMode extends com.aspose.email.system.Enum
{
    public static final int Enable = 0;
    public static final int Disable = 1;
    
    static
    {
        // The registered values 0 and 1 must stay equal to Enable and Disable above.
        register(new SimpleEnum(MultiConnectionMode.class, Integer.class)
        {
            {
                        addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
                        addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }

    /**
     * Private, so no code outside the class can create an instance.
     */
    private MultiConnectionMode()
    {
    }
}
