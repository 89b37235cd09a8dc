package com.aspose.email;

/**
 * The environment's line separator and platform (as Environment.NewLine / Environment.OSVersion.Platform).
 */
final class LineSeparators
{
    /** PlatformID.Win32NT. */
    private static final int WIN32_NT = 2;

    /** PlatformID.Unix. */
    private static final int UNIX = 4;

    private static final LineSeparators CURRENT = new LineSeparators();

    private LineSeparators()
    {
    }

    /** The line separator of this system. */
    static String getNewLine()
    {
        return System.lineSeparator();
    }

    /** Same as {@link #getNewLine()}. */
    static String newLine()
    {
        return System.lineSeparator();
    }

    /** The running environment. */
    static LineSeparators getCurrent()
    {
        return CURRENT;
    }

    /** PlatformID of the operating system: 2 (Win32NT) on Windows, 4 (Unix) elsewhere. */
    int getPlatform()
    {
        String os = System.getProperty("os.name", "");
        return os.regionMatches(true, 0, "Windows", 0, 7) ? WIN32_NT : UNIX;
    }
}
