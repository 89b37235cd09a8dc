/*
 * Keeps static parser settings; reset, which also runs at class load, restores level 0x30, enabled
 * true and count 0.
 */
package com.aspose.email;

class ParserState
{
    private static int level = 0x30;

    private static boolean enabled = true;

    private static int count = 0;

    static
    {
        reset();
    }

    static void reset()
    {
        level = 0x30;
        enabled = true;
        count = 0;
    }

    static int getCount()
    {
        return count;
    }
}
