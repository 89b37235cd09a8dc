/*
 * Render state exposing an int width and height through getters only; both stay 0.
 */
package com.belvovio.parser.internal.graphics.rendering;

import com.belvovio.parser.internal.graphics.RenderState;

public class FontSize extends RenderState
{
	private int width;
	private int height;

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
}
