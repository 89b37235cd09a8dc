/*
 * Finds the single x:xmpmeta element of an XML document and turns its attributes into an XmpMeta.
 * findXmpMetaElement does the lookup for both public methods. It throws on a null document, and it
 * returns null unless exactly one matching node exists, that node is an element, and its namespace
 * is adobe:ns:meta/. readXmpMeta moves the x:xmptk attribute into the toolkit field and adds every
 * other attribute by name and value.
 */
package com.aspose.email.internal.xmpreaders;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.exceptions.XmpException;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.xml.XPathCompiler;
import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlNodeList;
import com.aspose.email.internal.xmp.XmpMeta;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

class AdobeXmpMetaReader extends XmpReaderBase implements XmpMetaReader
{
	/// <summary>
	/// Checks if XmpMeta is in XMPDocument.
	/// </summary>
	/// <param name="xmlDocument">Source of XMPMeta</param>
	@Override
	public final boolean hasXmpMeta(XPathCompiler xmlDocument)
	{
		return findXmpMetaElement(xmlDocument) != null;
	}

	@Override
	public final XmpMeta readXmpMeta(XPathCompiler xmlDocument)
	{
		XmlElement root = findXmpMetaElement(xmlDocument);
		if (root == null)
		{
			return null;
		}

		if (!("adobe:ns:meta/".equals(root.getNamespaceURI())))
		{
			throw new XmpException(StringHelper.format("XmpMeta does not contain correct URI. XMP: {0}",
					new Object[]{xmlDocument.getOuterXml()}));
		}

		XmpMeta xmp = new XmpMeta();
		if (root.hasAttributes())
		{
			Iterator iterator = root.getAttributes().iterator();
			try
			{
				while (iterator.hasNext())
				{
					XmlAttribute attr = (XmlAttribute) iterator.next();
					if ("x:xmptk".equals(attr.getName()))
					{
						//xmpmeta xmptk
						xmp.setXmpToolkit(StringHelper.isNullOrEmpty(attr.getValue()) ? null : attr.getValue());
					}
					else
					{
						xmp.addAttribute(attr.getName(), attr.getValue());
					}
				}
			}
			finally
			{
				// The iterator is disposed only when it implements IDisposable, and this runs even
				// if an attribute cast fails.
				if (TypeHelper.is(iterator, IDisposable.class))
				{
					((IDisposable) iterator).dispose();
				}
			}
		}
		return xmp;
	}

	private XmlElement findXmpMetaElement(XPathCompiler xmlDocument)
	{
		if (xmlDocument == null)
		{
			throw new ArgumentNullException("xmlDocument");
		}

		XmlNodeList nodes = xmlDocument.selectNodes("x:xmpmeta");
		// Zero or several x:xmpmeta nodes are both treated as absent.
		if (nodes.getCount() != 1)
		{
			return null;
		}

		XmlElement root =
			TypeHelper.as(nodes.item(0), XmlElement.class);
		if (root == null)
		{
			return null;
		}

		if (!("adobe:ns:meta/".equals(root.getNamespaceURI())))
		{
			return null;
		}
		return root;
	}
}
