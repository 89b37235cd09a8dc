/*
 * Static overloads that let code outside this package read the package-private format color of
 * either style.
 */
package com.belvovio.parser.internal.c.a.pd.drawing;

import com.belvovio.parser.internal.pdf.annotations.Color2;

public class FormatAccessor {

    public static Color2 getFormat(ShapeStyle style) {
        return style.getFormat();
    }

    public static Color2 getFormat(FillStyle style) {
        return style.getFormat();
    }
}
