/*
 * Names six rendering-intent values, numbered from 0 for unknown through 5 for absolute
 * colorimetric, in a static block that runs once at class load. The private constructor stops any
 * instance from being made.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.X;

public final class RenderingIntent extends X {

    static {

        a(new b(RenderingIntent.class, Integer.class) {{
            k("RENDERING_INTENT_UNKNOWN", 0L);
            k("RENDERING_INTENT_AUTO", 1L);
            k("RENDERING_INTENT_PERCEPTUAL", 2L);
            k("RENDERING_INTENT_RELATIVE_COLORIMETRIC", 3L);
            k("RENDERING_INTENT_SATURATION", 4L);
            k("RENDERING_INTENT_ABSOLUTE_COLORIMETRIC", 5L);
        }});
    }

    private RenderingIntent() {
    }
}
