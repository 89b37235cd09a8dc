/*
 * Lazily creates one DefaultFontNameResolver on the first `getResolver` call and returns that same
 * instance on later calls.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fontnames;

public class FontNameResolvers {
    private static FontNameResolver resolver;

    /// <summary>
    /// Gets the font name resolver.
    /// </summary>
    public static FontNameResolver getResolver() {
        if (resolver == null) {
            resolver = new DefaultFontNameResolver();
        }

        return resolver;
    }
}
