/*
 * For each link tuple, adds a relationship to the current part. The first time a resource name is
 * seen, it also writes that embedded resource as a package part and records the name in the
 * state's static items.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class ShapeEntryPopulator
{
	public static void populate(EmbeddedResourceCollection embeds, List<Object[]> links, ExportState state)
	{
		for (Object[] pair : links)
		{
			// Each tuple needs Strings at indices 0 to 2 and a Byte at index 3. pair[2] must name
			// an entry in embeds, since findEntry returns null otherwise.
			state.getCurrentPart().addRelationship((String)pair[0], (String)pair[1], (String) pair[2], (Byte)pair[3]);

			// each embedded resource is written only once
			if (!state.getStaticItems().contains(pair[2]))
			{
				state.getContext().addPart((String) pair[2], 
					new com.aspose.slides.opc.PartDescriptor(embeds.findEntry((String)pair[2]).getMimeType(), (String)pair[1]), 
						embeds.findEntry((String)pair[2]).getData());
				state.getStaticItems().addItem(pair[2]);
			}
		}
	}
}
