/*
 * Contract for shaders that compute a color at a point inside one region, typed by the kind of
 * region they accept.
 */
package com.belvovio.parser.internal.rendering.engine.imaging.drawing.shaders;

import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.regions.Region;

public interface ColorShader<T extends Region> {
    Color2 shadeAt(float x, float y, T region);
}
