/*
 * A spec that holds a path as an array of PointData. The array is stored and returned by reference
 * and is null until set.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs;

public class PathSpec implements Spec
{
	private PointData[] points;

	public final PointData[] getPoints()
	{
		return this.points;
	}

	public final void setPoints(PointData[] value)
	{
		this.points = value;
	}
}
