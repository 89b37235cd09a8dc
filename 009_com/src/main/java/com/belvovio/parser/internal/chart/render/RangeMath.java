/*
 * Returns the largest of three floats through two nested MathUtil.max calls.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;

class RangeMath {
	public static float maxOfThree(float a, float b, float c) {
		return MathUtil.max(a, MathUtil.max(b, c));
	}
}
