/*
 * Holds annotation handlers and two string-keyed maps. writeAnnotations calls each handler in the
 * order it was added and passes it both maps, so it can resolve its targets before writing itself
 * to the dictionary writer.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.collections.ObjectList;
import com.aspose.imaging.internal.collections.ObjectMap;
import com.aspose.imaging.internal.rendering.CollectionFactory;

public class AnnotationCollection
{
	private final ObjectList handlers = new ObjectList();
	private final ObjectMap sourceBounds = CollectionFactory.create();
	private final ObjectMap targetBounds = CollectionFactory.create();

	public void addHandler(AnnotationHandler h)
	{
		this.handlers.add(h);
	}

	public void putHandler(int index, AnnotationObject h)
	{
		// The key is the decimal form of the index, so index 3 is stored under "3" and lookups
		// must use the same form.
		this.targetBounds.put(String.valueOf(index), h);
	}

	public void writeAnnotations(DictionaryWriter writer)
	{
		for (int i = 0; i < this.handlers.size(); i++)
		{
			((AnnotationHandler) this.handlers.get(i)).apply(writer, this.sourceBounds, this.targetBounds);
		}
	}
}
