/*
 * Keeps static fill, enabled and depth settings that reset restores.
 */
package com.aspose.email;

class SessionCounter
{
    /**
     * Runs before the field declarations below, which have no initializers and so keep the values
     * reset assigns.
     */
    static
    {
        reset();
    }

    private static int fillChar;
    private static boolean enabled;
    private static int depth;

    static void reset()
    {
        fillChar = 0x30;
        enabled = true;
        depth = 0;
    }

    static int getDepth()
    {
        return depth;
    }
}
