/*
 * Holds a single default font, built once as a static constant.
 */
package com.belvovio.parser.internal.metafile.reader;

import com.belvovio.parser.internal.graphics.Font2;

public final class DefaultFonts {
    public static final Font2 timesNewRoman = new Font2("Times new roman", 1f, 0);
}
