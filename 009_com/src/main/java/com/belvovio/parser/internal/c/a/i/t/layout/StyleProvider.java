/*
 * Exposes a PixelFormatInfo style set; two factory interfaces extend it.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

interface StyleProvider {
    PixelFormatInfo getStyleSet();
}
