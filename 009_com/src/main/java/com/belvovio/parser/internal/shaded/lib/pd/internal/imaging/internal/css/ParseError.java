/*
 * An exception type that passes its message unchanged to the TiffRgbFrame constructor.
 */
package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.css;

class ParseError extends com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.css.TiffRgbFrame {
    public ParseError(String message) {
        super(message);
    }
}
