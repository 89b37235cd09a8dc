/*
 * Picks a reducing handler for each component by comparing its getMcuCount and getVerticalFactor
 * with the given maxima. Both equal selects Holder. Half the first and equal the second selects
 * HorizontalDownsampler. Half in both selects QuadDownsampler, and any other combination throws
 * IllegalArgumentException.
 */
package com.aspose.ms.convert.jpeg.codec.jpeg.sampling;

import com.aspose.ms.jpeg.codec.FrameComponent;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;

public class SamplerTable
{
	private final int maxHorizontal;
	private final Dictionary<Integer, AbstractCodecInfoLoader> handlers;
	private final int maxVertical;

	public SamplerTable(FrameComponent[] components, int maxHorizontal, int maxVertical)
	{
		this.maxHorizontal = maxHorizontal;
		this.maxVertical = maxVertical;
		this.handlers = new Dictionary<Integer, AbstractCodecInfoLoader>();
		// With maxima 2 and 2, a component at 2 and 2 gets Holder, 1 and 2 HorizontalDownsampler,
		// 1 and 1 QuadDownsampler, and 2 and 1 throws.
		for (FrameComponent component : components)
		{
			if ((component.getMcuCount() & 255) == this.maxHorizontal && (component.getVerticalFactor() & 255) == this.maxVertical)
			{
				// Keyed by getBlockWidth read as unsigned; a later component with the same key
				// replaces the earlier handler.
				this.handlers.set_Item(component.getBlockWidth() & 255, new Holder());
			}
			else if ((component.getMcuCount() & 255) * 2 == this.maxHorizontal && (component.getVerticalFactor() & 255) == this.maxVertical)
			{
				this.handlers.set_Item(component.getBlockWidth() & 255, new HorizontalDownsampler());
			}
			else if ((component.getMcuCount() & 255) * 2 == this.maxHorizontal && (component.getVerticalFactor() & 255) * 2 == this.maxVertical)
			{
				this.handlers.set_Item(component.getBlockWidth() & 255, new QuadDownsampler());
			}
			else
			{
				throw new IllegalArgumentException("Component configuration", new NotOverriddenException("Jpeg component configuration not supported."));
			}
		}
	}

	/**
	 * The argument must be that same getBlockWidth value, not a position in the component array.
	 */
	public AbstractCodecInfoLoader getHandler(int componentId)
	{
		return this.handlers.get_Item(componentId);
	}
}
