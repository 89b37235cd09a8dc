package com.aspose.email.internal.strings;

import com.aspose.email.internal.lang.Environment;

/** Facts of the running environment that text formatting needs. */
public final class CultureInfos
{
    private CultureInfos()
    {
    }

    /** The line break of this platform. */
    public static String getNewLine()
    {
        return Environment.getNewLine();
    }
}
