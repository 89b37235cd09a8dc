/*
 * Searches the children of an AnimationNode for an extension whose root element has a uri
 * attribute matching a given string, compared with StringHelper.isSameName, and returns the first
 * match. findExtensionNode returns the match's document and findExtension returns the item itself.
 * Items without a uri attribute are passed over, and a null container yields null.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlAttribute;

public class ExtensionLookup2
{
	public static com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument findExtensionNode(AnimationNode container, String uri)
	{
		if (container == null)
			return null;

		// Each child is cast to ExtensionItem, so the container must hold only that type.
		for (XmlFragmentNamespaces child : container.getChildren())
		{
			ExtensionItem e = (ExtensionItem)child;

			XmlAttribute uriAttrib = e.getDocument().getDocumentElement().getAttributes().getAttribute("uri");

			if (uriAttrib == null)
				continue;

			if (StringHelper.isSameName(uriAttrib.getValue(), uri))
				return e.getDocument();
		}

		return null;
	}

	public static ExtensionItem findExtension(AnimationNode container, String uri)
	{
		if (container == null)
			return null;

		for (XmlFragmentNamespaces child : container.getChildren())
		{
			ExtensionItem e = (ExtensionItem)child;

			XmlAttribute uriAttrib = e.getDocument().getDocumentElement().getAttributes().getAttribute("uri");

			if (uriAttrib == null)
				continue;

			if (StringHelper.isSameName(uriAttrib.getValue(), uri))
				return e;
		}

		return null;
	}

	public static ExtensionItem getOrCreateExtension(AnimationNode container, String uri)
	{
		ExtensionItem e = findExtension(container, uri);

		// no extension with this uri yet: add an empty one
		if (e == null)
		{
			// The item is created through the container's extensionRef. Its content is then set to
			// an empty p:ext element that carries the given uri and declares the p prefix.
			e = (ExtensionItem)container.extensionRef.create();
			e.setDeclarations(StringHelper.concat("<p:ext uri=\"", uri, "\" xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"></p:ext>"));
		}

		return e;
	}
}
