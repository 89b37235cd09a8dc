package com.aspose.email.internal.b;

/**
 * Text constants of the platform.
 */
public final class CharsetUtils
{
    private CharsetUtils()
    {
    }

    /**
     * Gets the line separator of the platform.
     *
     * @return the line separator.
     */
    public static String newLine()
    {
        return System.lineSeparator();
    }
}
