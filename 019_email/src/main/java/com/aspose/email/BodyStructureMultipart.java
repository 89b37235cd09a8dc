package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.interop.TypeHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class MimeMultipart extends MimePart
{
	private volatile List<MimePart> children = new List<MimePart>();
	private volatile String preamble = StringHelper.EMPTY;
	final List<MimePart> getChildren() { return children; }
	

	private final Dictionary<String, String> headers = new Dictionary<String, String>();
	private final List<String> headerNames = new List<String>();
	private final List<String> headerKeys = new List<String>();

	final MimePart findChildByName(String name)
	{
		for (MimePart child : getChildren())
		{
			MimeMultipart nested = TypeHelper.asType(child,MimeMultipart.class);
			if (nested != null)
			{
				MimePart inner = nested.findChildByName(name);
				if (inner != null)
				{
					return inner;
				}
			}
			else if (child.getContentType() != null && StringHelper.equalsOrdinal(child.getContentType().getName(), name))
			{
				return child;
			}
		}
		return null;
	}

	final MimePart findChildById(String id)
	{
		for (MimePart child : getChildren())
		{
			MimeMultipart nested = TypeHelper.asType(child,MimeMultipart.class);
			if (nested != null)
			{
				MimePart inner = nested.findChildById(id);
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
