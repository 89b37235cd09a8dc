/*
 * Three-coordinate point whose only behaviour is its text form; the fields are set once in the
 * constructor and have no accessors.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.engine.pd.internal.globalization.CultureInfo;

public final class Point3D
{
	private double x;
	private double y;
	private double z;

	public Point3D(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString()
	{
		// The invariant culture keeps the decimal separator independent of locale, and the doubled
		// braces print as literal braces around the X, Y and Z parts.
		return StringUtils.format(CultureInfo.getInvariantCulture(), "{{X={0},Y={1},Z={2}}}", Double.valueOf(x), Double.valueOf(y), Double.valueOf(z));
	}
}
