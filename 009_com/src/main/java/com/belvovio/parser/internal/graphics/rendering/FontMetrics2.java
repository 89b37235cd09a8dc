/*
 * Render state exposing one int size, which has no setter and stays 0.
 */
package com.belvovio.parser.internal.graphics.rendering;

import com.belvovio.parser.internal.graphics.RenderState;

public class FontMetrics2 extends RenderState
{
	private int size;

	public int getSize()
	{
		return size;
	}
}
