/*
 * Holds a zoom value (default 1.5) and a RenderState, reached through getInstance, which creates
 * the single instance lazily on first use. The static instance field is marked ThreadStatic.
 */
package com.aspose.htmlimport;

import com.aspose.slides.runtime.system.ThreadStatic;

public class RenderContext2
{
	@ThreadStatic
	private static RenderContext2 instance = null;
	private RenderState state = new RenderState();
	private float zoom = 1.5f;

	public float getZoom()
	{
		return zoom;
	}

	public void setZoom(float value)
	{
		zoom = value;
	}

	public  RenderState getState()
	{
		return state;
	}

	public void setState(RenderState value) {
		state = value;
	}

	private RenderContext2() {}

	public static RenderContext2 getInstance()
	{
		if (instance == null)
		{
			instance = new RenderContext2();
		}

		return instance;
	}
}
