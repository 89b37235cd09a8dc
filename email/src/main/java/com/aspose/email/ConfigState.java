/*
 * Static counter state with a threshold and an enabled flag; reset runs at class load and restores
 * threshold 48, enabled true and counter 0.
 */
package com.aspose.email;

class ConfigState
{

    private static int threshold;
    private static boolean enabled;
    private static int counter;

    static
    {
        reset();
    }

    static void reset()
    {
        threshold = 48;
        enabled = true;
        counter = 0;
    }

    static int getCounter()
    {
        return counter;
    }
}
