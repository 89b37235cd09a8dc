package com.belvovio.parser.internal.c.a.pd.internal.fontnames;

import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;

/**
 * The default implementation returns an empty string, never null, when no name is found.
 */
public interface FontNameResolver {

    /// <summary>
    /// Resolves the font name in tools.
    /// </summary>
    /// <param name="f">The font object.</param>
    /// <returns>The font name to use.</returns>
    String resolveName(FontMetricsSource f);
}
