/*
 * Holds a scale factor that starts at 1 and a Color2 transform built with the builder's defaults.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgstyle;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Color2;

class RenderContext {
    public float scale = 1.0f;
    public Color2 transform = Color2.builder().build();
}
