package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.DirectoryUtil;

/**
 * Holds the current directory, stored for the thread that loads this class.
 */
public class CurrentDirectoryHolder
{
    /**
     * Without an initial value, threads other than the one that loaded this class read null here.
     */
    private static ThreadLocal<String> directory = new ThreadLocal<String>();

    static{
        // This runs once, at class load, on the loading thread only.
        directory.set(DirectoryUtil.getCurrentDirectory());
    }

}
