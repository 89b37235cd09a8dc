/*
 * A PathSpec that adds one float scale factor, which is 0 until set. Nothing in this class applies
 * the scale to the inherited points.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs;

public class ScaledPathSpec extends PathSpec
{
	private float scale;

	public final float getScale()
	{
		return scale;
	}

	public final void setScale(float value)
	{
		scale = value;
	}
}
