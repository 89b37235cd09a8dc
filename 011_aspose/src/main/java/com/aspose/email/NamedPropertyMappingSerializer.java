/*
 * Node builder that turns the child components of a calendar object into a named-property mapping
 * storage and attaches it to the target holder.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

final class NamedPropertyMappingSerializer  extends MapiNodeBuilder
{
	public NamedPropertyMappingSerializer()
	{
	}
	protected final void createNodes(MapiPropertyHolder storage, ObjectBase calendarObject, ComponentList children, LegacyContext context)
	{
		// With null or empty children, nothing is created and the holder's mapping is left
		// unchanged.
		if (children != null && children.size() > 0)
		{
			MapiNamedPropertyMappingStorage nam = new MapiNamedPropertyMappingStorage();
			for (Iterator iterator = _Iterable.iterator(children); iterator.hasNext();)
			{
				ObjectBase comp = (ObjectBase)iterator.next();
				// The storage picks a writer by each component's name, and that writer fills the
				// same storage.
				PropertyNodeWriter handler = nam.createMapiNode(comp.getName());
				handler.writeTo(nam, comp, context);
			}

			storage.setNamedPropertyMapping(nam);
		}
	}
	
	public final long getTag()
	{
		return 9223372036854774805L;
	}
	
	/**
	 * Returns a fresh instance, since this builder keeps no state.
	 */
	public final PropertyNodeWriter copy()
	{
		return new NamedPropertyMappingSerializer();
	}
}
