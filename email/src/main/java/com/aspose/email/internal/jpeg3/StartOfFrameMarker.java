/*
 * Registers the start-of-frame marker codes as constants of a byte-backed enum, each holding the
 * marker's second byte as a signed value; SOF0 is -64 (0xC0) and each number adds one.
 */
package com.aspose.email.internal.jpeg3;

public final class StartOfFrameMarker extends com.aspose.email.system.Enum
{
    /**
     * Private, so the constants exist only through the static registration.
     */
    private StartOfFrameMarker()
    {
    }

    static 
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(StartOfFrameMarker.class, Byte.class)
        {
            
            {
                addConstant("SOF0", -64L);

                addConstant("SOF1", -63L);

                addConstant("SOF2", -62L);

                addConstant("SOF3", -61L);

                addConstant("SOF4", -60L);

                addConstant("SOF5", -59L);

                addConstant("SOF6", -58L);

                addConstant("SOF7", -57L);

                // SOF8 and SOF12 have no constants, so -56 and -52 are not registered.
                addConstant("SOF9", -55L);

                addConstant("SOF10", -54L);

                addConstant("SOF11", -53L);

                addConstant("SOF13", -51L);

                addConstant("SOF14", -50L);

                addConstant("SOF15", -49L);
            }
        });
    }

}
