/*
 * Lists the one shape name used for the arch-up curve fontwork form.
 */
package com.belvovio.parser.internal.fontwork;

public final class FontworkShapeNames {
    public static final String[] archUpCurveNames = {
        "fontwork-arch-up-curve"
    };
}
