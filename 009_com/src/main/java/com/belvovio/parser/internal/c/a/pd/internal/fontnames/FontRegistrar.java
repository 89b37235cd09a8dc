package com.belvovio.parser.internal.c.a.pd.internal.fontnames;

import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;

/**
 * FontRegistry stores the flag as the entry's embedded flag and keys entries by font id.
 */
public interface FontRegistrar {

    /// <summary>
    /// Registers font in register.
    /// </summary>
    /// <param name="font">The font object.</param>
    /// <param name="subset">Indicates that detected font is subset.</param>
    void register(FontMetricsSource font, boolean subset);
}
