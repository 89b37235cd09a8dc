package com.belvovio.parser.internal.io;

import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Helper functions used on URIs.
 *
 */
public final class UriUtils
{
    private static final char[] invalidUriChars = new char[]{' ', '<', '>', '{', '}', '|', '^', '[', ']', '`', '"'};
    private static final char[] pathSeparators = new char[]{'/', '\\'};

    /**
     * Creates an URI by combining the specified paths.
     *
     * @param paths The paths to combine.
     *
     * @return The combined path.
     */
    public static String combinePaths(String... paths)
    {
        // The separator is DefaultProvider.pathSeparator as a one-character string, placed between
        // each pair of parts.
        return StringHelper.joinWithSeparator(StringHelper.repeatChar(DefaultProvider.pathSeparator, 1), paths);
    }

    /**
     * Checks whether the specified URI is a fragment URI.
     *
     * @param uri The URI to check.
     *
     * @return {@code true} if this URI is a fragment, otherwise {@code false}.
     */
    public static boolean hasFragment(String uri)
    {
        // True only when the string starts with '#'.
        return StringHelper.startsWithCurrent(uri, "#");
    }
}
