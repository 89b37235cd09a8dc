/*
 * Holds ICC profile streams keyed by name; the color converter reads its "cmyk" and "lab" entries.
 */
package com.belvovio.parser.internal.c.a.i.t.colorspace;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.shared.graphics.system.collections.Generic.Dictionary;

public class ColorProfileMap extends Dictionary<String, OffsetStream>
{
}
