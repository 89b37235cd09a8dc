/*
 * Holds the parts of a multipart body in its children list and finds one leaf part by content-type
 * name or by ID. Both searches go depth first in list order and return the first match. A nested
 * multipart is searched through, not tested itself, so a multipart is never returned.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.interop.TypeHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class BodyStructureMultipart extends BodyStructurePart
{
	private volatile List<BodyStructurePart> children = new List<BodyStructurePart>();
	private volatile String preamble = StringHelper.EMPTY;
	final List<BodyStructurePart> getChildren() { return children; }
	

	private final Dictionary<String, String> headers = new Dictionary<String, String>();
	private final List<String> headerNames = new List<String>();
	private final List<String> headerKeys = new List<String>();

	final BodyStructurePart findChildByName(String name)
	{
		for (BodyStructurePart child : getChildren())
		{
			// When nothing below a nested multipart matches, the loop goes on to its next sibling
			// instead of returning null.
			BodyStructureMultipart nested = TypeHelper.asType(child,BodyStructureMultipart.class);
			if (nested != null)
			{
				BodyStructurePart inner = nested.findChildByName(name);
				if (inner != null)
				{
					return inner;
				}
			}
			else if (child.getContentType() != null && StringHelper.equalsOrdinal(child.getContentType().getName(), name))
			{
				// Reached only for a leaf that has a content type whose name equals the given name
				// ordinally, case included.
				return child;
			}
		}
		return null;
	}

	final BodyStructurePart findChildById(String id)
	{
		for (BodyStructurePart child : getChildren())
		{
			BodyStructureMultipart nested = TypeHelper.asType(child,BodyStructureMultipart.class);
			if (nested != null)
			{
				BodyStructurePart inner = nested.findChildById(id);
				if (inner != null)
				{
					return inner;
				}
			}
			else if (StringHelper.equalsOrdinal(child.getId(), id))
			{
				return child;
			}
		}
		return null;
	}
}
