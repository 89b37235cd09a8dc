/*
 * Parses a parenthesised, space-separated triple such as "(1 2 3)" into x, y and z by passing each
 * part to CssValueParser.parseUnitLength.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

class DoubleVector3
{
	private double x;
	private double y;
	private double z;

	public DoubleVector3(String s)
	{
		if (StringHelper.isNullOrEmpty(s))
		{
			// Null or empty input throws. Input that is empty once the parentheses are removed, or
			// that has fewer than three parts, leaves all coordinates at 0. Extra parts after the
			// third are ignored.
			throw new ArgumentNullException("value");
		}

		s = StringHelper.replaceString(s, "(", "");
		s = StringHelper.replaceString(s, ")", "");
		if ("".equals(s))
		{
			return;
		}

		String[] parts = StringHelper.splitChar(s, ' ');
		if (parts.length < 3)
		{
			return;
		}

		this.x = CssValueParser.parseUnitLength(parts[0]);
		this.y = CssValueParser.parseUnitLength(parts[1]);
		this.z = CssValueParser.parseUnitLength(parts[2]);
	}
}
