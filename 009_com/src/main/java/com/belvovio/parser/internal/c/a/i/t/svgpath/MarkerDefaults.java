package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.c.a.i.t.bitmap.Color2;

/**
 * Holds marker defaults.
 */
class MarkerDefaults
{
    /**
     * The scale.
     */
    float scale = 1;

    /**
     * The default color
     */
    Color2 defaults = Color2.getPreset27().memberwiseClone();

}
