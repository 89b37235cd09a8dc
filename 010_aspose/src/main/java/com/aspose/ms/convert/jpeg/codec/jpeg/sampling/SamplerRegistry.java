/*
 * Chooses an upsampler for each frame component and keys it by the component's getBlockWidth read
 * as unsigned; getHandler looks it up with the same key. getMaxVertical selects the handler. A
 * value of 0 picks ReplicateUpsampler, with getMcuCount and getVerticalFactor as its horizontal
 * and vertical factors. Values 1, 2 and 3 pick IdentityUpsampler, VerticalDoubleUpsampler and
 * QuadDoubleUpsampler.
 */
package com.aspose.ms.convert.jpeg.codec.jpeg.sampling;

import com.aspose.ms.jpeg.codec.FrameComponent;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;

public class SamplerRegistry
{
	private final Dictionary<Integer, FormatException> handlers;

	public SamplerRegistry(Dictionary<Integer, FrameComponent> components)
	{
		this.handlers = new Dictionary<Integer, FormatException>();
		FrameComponent[] componentArray = new FrameComponent[components.size()];
		// Components are visited in the order of the dictionary's values; a later component with
		// the same key replaces the earlier handler.
		components.getValues().copyToTArray(componentArray, 0);
		for (int i = 0; i < componentArray.length; i++)
		{
			FrameComponent containedComponent = componentArray[i];
			switch (containedComponent.getMaxVertical())
			{
				case 0:
					this.handlers.set_Item(containedComponent.getBlockWidth() & 255, new ReplicateUpsampler(containedComponent.getMcuCount() & 255, containedComponent
							.getVerticalFactor() & 255));
					break;
				case 1:
					this.handlers.set_Item(containedComponent.getBlockWidth() & 255, new IdentityUpsampler());
					break;
				case 2:
					this.handlers.set_Item(containedComponent.getBlockWidth() & 255, new VerticalDoubleUpsampler());
					break;
				case 3:
					this.handlers.set_Item(containedComponent.getBlockWidth() & 255, new QuadDoubleUpsampler());
					break;
				default:
					// Any other getMaxVertical value stops construction.
					throw new ArgumentOutOfRangeException();
			}
		}
	}

	public FormatException getHandler(FrameComponent component)
	{
		return this.handlers.get_Item(component.getBlockWidth() & 255);
	}
}
