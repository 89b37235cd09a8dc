/*
 * Builds an XmlDocument from parser events and saves it to the stream given at construction.
 * currentNode marks the insertion point: startElement appends a new element and descends into it,
 * endElement climbs back to its parent, and text, whitespace and instructions are appended where
 * the pointer stands. startDocument must come first because it creates the document the other
 * callbacks use.
 */
package com.aspose.internal.xml;

import com.aspose.slides.p6a2feef8.convert.Console;
import com.aspose.slides.internal.system.StringUtils;
import com.aspose.slides.internal.system.xml.ValueSet;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlAttribute;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.internal.system.xml.XmlText;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class DomBuilder extends DefaultContentHandler
{

	private XmlDocument document;

	private XmlNode currentNode;

	private SeekableStream outStream;

	@Override
	public void startDocument()
	{
		this.document = new XmlDocument();
		this.currentNode = this.document;
	}

	@Override
	public void endDocument()
	{
		// Output happens only here, so nothing is written if the parse stops before endDocument.
		this.document.save(outStream);
	}

	@Override
	public void startElement(String nsuri, String localName, String qName, CodecConstants atts)
	{
		int max = 0;

		XmlElement elem = this.document.createElement(qName, nsuri);
		{
			for (; max < atts.getSize(); max++)
			{
				String attName = atts.getName(max);
				String attValue = atts.getValue(max);
				// The attribute's namespace depends only on whether its name contains a colon:
				// "a:x" takes the element's namespace URI, while "x" gets an empty one.
				XmlAttribute att = this.document.createAttribute(attName, attName.indexOf(':') < 0 ? "" : nsuri);
				att.setValue(attValue);
				elem.setAttributeNode(att);

			}

		}
		this.currentNode.appendChild(elem);
		this.currentNode = elem;
	}

	@Override
	public void endElement(String nsuri, String localName, String qName)
	{
		// Moves back up one level, undoing the descent done by startElement.
		this.currentNode = this.currentNode.getParentNode();
	}

	@Override
	public void characters(char[]  ch, int start, int end)
	{
		XmlText text = this.document.createTextNode(StringUtils.fromChars(ch, start, end));
		this.currentNode.appendChild(text);
	}

	@Override
	public void ignorableWhitespace(char[]  ch, int start, int end)
	{
		XmlText text = this.document.createTextNode(StringUtils.fromChars(ch, start, end));
		this.currentNode.appendChild(text);
	}

	@Override
	public void processingInstruction(String target, String data)
	{
		ValueSet ist = this.document.createProcessingInstruction(target, data);
		this.currentNode.appendChild(ist);
	}

	@Override
	public void error(XmlParseException e)
	{
		Console.getOut().writeLine(StringUtils.concat("Erreur non fatale  (ligne ", e.getLine(), ") : ", e.getMessage()));
	}

	@Override
	public void fatalError(XmlParseException e)
	{
		// Unlike the inherited default, a fatal error is only printed, not rethrown, so control
		// returns to the caller of the handler.
		Console.getOut().writeLine(StringUtils.concat("Erreur fatale : ", e.getMessage()));
	}

	@Override
	public void warning(XmlParseException e)
	{
		Console.getOut().writeLine(StringUtils.concat("Warning : ", e.getMessage()));
	}

	public DomBuilder(SeekableStream dest)
	{
		this.outStream = dest;

	}
}
