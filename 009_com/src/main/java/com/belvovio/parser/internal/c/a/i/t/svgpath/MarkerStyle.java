package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.c.a.i.t.common.EmptyArrays;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;

/**
 * Holds a marker style.
 */
class MarkerStyle
{
    /**
     * The fill color.
     */
    Color2 fillColor = Color2.Transparent;

    /**
     * The visibility state.
     */
    boolean visible = true;

    /**
     * The start index.
     */
    int startIndex = -1;

    /**
     * The end index.
     */
    int endIndex = -1;

    /**
     * The dash array.
     */
    float[] dashArray = EmptyArrays.FLOATS;

    /**
     * The dash offset.
     */
    float dashOffset = -1;

    /**
     * The opacity.
     */
    float opacity = 0;

    /**
     * The X scale.
     */
    float scaleX = 1;

    /**
     * The Y scale.
     */
    float scaleY = 1;

    /**
     * The alpha.
     */
    float alpha = 1;

    /**
     * The stroke alpha.
     */
    float strokeAlpha = 1;
}
