/*
 * Collects the resource behind a reference source into a resource collection, then returns the
 * collected item whose name matches the source's name, or null. Named resources add their item as
 * a reference, wrapped resources add their wrapped object, and resources already in the visited
 * map are skipped. dispose releases the collection once and clears the field.
 */
package com.aspose.imaging.internal.rendering2;

import com.aspose.imaging.internal.collections.VisitedMap;
import com.aspose.imaging.internal.drawing.NamedItem;
import com.aspose.imaging.internal.foundation.CommonUtils;
import com.aspose.imaging.internal.model.ReferenceSource;
import com.aspose.imaging.internal.ms.System.GC;
import com.aspose.imaging.internal.ms.System.IDisposable;
import com.aspose.imaging.internal.ms.lang.Operators;
import com.aspose.imaging.internal.objects.NamedResource;
import com.aspose.imaging.internal.objects.ResourceObject;
import com.aspose.imaging.internal.objects.ResourceWrapper;
import com.aspose.imaging.internal.resources.ResourceCollection;

public class ReferenceCollector implements IDisposable
{
	private ResourceCollection resources = new ResourceCollection();
	private final VisitedMap visited = new VisitedMap();

	@Override
	public void dispose()
	{
		if (resources != null)
		{
			resources.dispose();
			resources = null;
		}
		// Finalization is suppressed because the collection has already been released here.
		GC.suppressFinalize(this);
	}

	public NamedItem collectReferences(ReferenceSource source)
	{
		collectResource(source.getSource().getResource());
		// All collected items are searched, not only the one just added, so an earlier item with
		// the same name is returned first.
		return findByName(source.getName());
	}

	private void collectResource(ResourceObject resource)
	{
		if (visited.containsKey(resource))
			return;

		NamedResource nmres = Operators.as(resource, NamedResource.class);
		if (nmres != null)
		{
			resources.addReference(nmres.getItem());
			return;
		}

		// A resource of neither type adds nothing.
		ResourceWrapper wrapper = Operators.as(resource, ResourceWrapper.class);
		if (wrapper != null)
			addResource(wrapper);
	}

	private void addResource(ResourceWrapper wrapper)
	{
		resources.add(wrapper.getObject());
	}

	private NamedItem findByName(String name)
	{
		for (NamedItem item : resources.items())
		{
			if (CommonUtils.stringEquals(item.getName(), name))
			{
				return item;
			}
		}
		return null;
	}
}
