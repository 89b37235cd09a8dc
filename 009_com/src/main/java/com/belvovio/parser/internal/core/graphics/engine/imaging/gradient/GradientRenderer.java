/*
 * Contract for gradient fills: given a point and the bound shape it falls in, return the color to
 * paint there.
 */
package com.belvovio.parser.internal.core.graphics.engine.imaging.gradient;

import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.core.graphics.engine.imaging.shapes.GradientBound;

public interface GradientRenderer<T extends GradientBound> {

	Color2 colorAt(float x, float y, T boundTarget);

}
