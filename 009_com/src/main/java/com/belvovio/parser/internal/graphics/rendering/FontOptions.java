/*
 * Render state with an instance size and a static maximum that both start at Integer.MAX_VALUE,
 * and a weight of 130, all read-only.
 */
package com.belvovio.parser.internal.graphics.rendering;

import com.belvovio.parser.internal.graphics.RenderState;

public class FontOptions extends RenderState
{
	// starts at the same value as maxValue
	private int size = Integer.MAX_VALUE;

	private static int maxValue = Integer.MAX_VALUE;

	private int weight = 130;

	public int getSize()
	{
		return size;
	}

	public final int getWeight()
	{
		return weight;
	}

	public static int getMaxValue()
	{
		return maxValue;
	}
}
