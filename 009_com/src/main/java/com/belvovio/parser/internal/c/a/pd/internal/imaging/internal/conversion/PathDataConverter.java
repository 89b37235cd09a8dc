/*
 * Copies a ColorBlend's colour and position arrays into a new PathData, giving it newly allocated
 * arrays of the same lengths.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.conversion;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.PathData;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ColorBlend;

public final class PathDataConverter
{
	public static PathData toPathData(ColorBlend colorBlend)
	{
		PathData pathData = new PathData();
		float[] blendDataColors = colorBlend.getBlendColors();
		float[] blendDataPositions = colorBlend.getPositions();

		// The new arrays are set first and then read back through the getters as arraycopy
		// targets; empty source arrays give empty copies.
		pathData.setBlendColors(new float[blendDataColors.length]);
		pathData.setPositions(new float[blendDataPositions.length]);
		System.arraycopy(blendDataColors, 0, pathData.getBlendColors(), 0, blendDataColors.length);
		System.arraycopy(blendDataPositions, 0, pathData.getPositions(), 0, blendDataPositions.length);
		return pathData;
	}
}
