/*
 * Reads the rdf:RDF element of an XML document into an XmpRdfRoot by copying each of its
 * attributes by name and value. The document must be non-null. The result is null unless exactly
 * one rdf:RDF node exists and it is an element. A wrong namespace throws XmpException carrying the
 * document's XML, whereas the x:xmpmeta lookup in AdobeXmpMetaReader returns null in that case.
 */
package com.aspose.email.internal.xmpreaders;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.exceptions.XmpException;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.xml.XPathCompiler;
import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlNodeList;
import com.aspose.email.internal.xmp.XmpRdfRoot;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

class RdfXmpReader extends XmpReaderBase implements RdfReader
{
	/// <summary>
	/// Reads the specified XML document and 
	/// translates it into an XMP RDF root.
	/// </summary>
	/// <param name="xmlDocument">The XML document containing the XMP data.</param>
	/// <returns>XMP metadata</returns>
	@Override
	public final XmpRdfRoot read(XPathCompiler xmlDocument)
	{
		if (xmlDocument == null)
		{
			throw new ArgumentNullException("xmlDocument");
		}

		XmlNodeList nodes = xmlDocument.selectNodes("rdf:RDF");
		// Zero or several matching nodes give null rather than an error.
		if (nodes.getCount() != 1)
		{
			return null;
		}

		XmlElement mainValue =
			TypeHelper.as(nodes.item(0), XmlElement.class);
		if (mainValue == null)
		{
			return null;
		}

		if (!("http://www.w3.org/1999/02/22-rdf-syntax-ns#".equals(mainValue.getNamespaceURI())))
		{
			throw new XmpException(StringHelper.format("XmpMeta does not contain correct uri. XMP: {0}",
																	 new Object[]{xmlDocument.getOuterXml()}));
		}

		XmpRdfRoot xmp = new XmpRdfRoot();
		if (mainValue.hasAttributes())
		{
			Iterator iterator = mainValue.getAttributes().iterator();
			try
			{
				while (iterator.hasNext())
				{
					XmlAttribute attr = (XmlAttribute) iterator.next();
					xmp.addAttribute(attr.getName(), attr.getValue());
				}
			}
			finally
			{
				// Disposal runs even if reading an attribute throws, and only for iterators that
				// implement IDisposable.
				if (TypeHelper.is(iterator, IDisposable.class))
				{
					((IDisposable) iterator).dispose();
				}
			}
		}
		return xmp;
	}
}
