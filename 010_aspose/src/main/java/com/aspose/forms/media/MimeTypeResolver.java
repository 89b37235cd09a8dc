/*
 * Finds the first import entry of the owning document whose mime attribute equals a given value,
 * searching the collection selected by the subclass's tag name.
 */
package com.aspose.forms.media;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public abstract class MimeTypeResolver
{
	private static String mimeAttribute = "mime";
	protected com.aspose.forms.xfaattr.FormNode parent = null;

	public MimeTypeResolver(com.aspose.forms.xfaattr.FormNode parent)
	{
		this.parent = parent;
	}

	protected CodecRegistry findChildByMime(String mime)
	{
		CodecRegistry importRoot = parent.getDocument().getImports();
		// No imports registry means nothing to search, so null is returned.
		if (importRoot == null)
			return null;

		CodecRegistry result = null;
		CodecRegistry[] nodes;

		String tagName = getTagName();
		nodes = importRoot.findAll(StringHelper.appendSuffix(tagName, "s")).getArray(tagName);
		for (int i = 0; i < ArrayUtil2.wrap(nodes).length(); i++)
		{
			CodecRegistry node = nodes[i];
			try
			{
				// First match wins; with no match the result stays null.
				if (StringHelper.equalsValue(node.getAttribute(mimeAttribute), mime))
				{
					result = node;
					break;
				}
			}
			catch (RuntimeException ex)
			{
				throw ex;
			}
		}
		return result;
	}

	public abstract String getTagName();
}
