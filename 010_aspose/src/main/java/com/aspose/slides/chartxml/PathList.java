/*
 * Reads and writes an element holding any number of path children, each a PathElement kept in
 * document order. readElement appends each path child and skips any other child. writeElement
 * writes them back in the same order under the a prefix. Both constructors attach fill and line
 * handler objects that refer back to this list.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class PathList extends XmlElementBase
{
	/**
	 * Created on first use by readElement, writeElement or newPath; when it is empty, writeElement
	 * emits an element with no children.
	 */
	private List<PathElement> paths;
	
	public FillSpecBase fillSpec;
	
	public LineSpecBase lineSpec;
	
	@Override
	protected void readElement(XmlReader reader)
	{
		if (paths == null)
		{
			paths = new List<PathElement>();
		}
		
		String elementName = reader.getLocalName();
		parseHeader(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		boolean fail = false;

		while (true)
		{
			if ((!fail || reader.isEnd()) && !reader.hasNext()) break;
			// stop at this element's end tag (node type 15)
			if ((reader.getNodeType() == 15) && StringHelper.matches(reader.getLocalName(), elementName))
				break;

			fail = false;

			if (reader.getNodeType() == 1)
				switch (pathTag.indexOf(reader.getLocalName()))
			{
				case 0: // path
					{
						PathElement child = new PathElement(reader);
						// Every path child is kept, duplicates included, with no limit on the
						// count.
						paths.addItem(child);
					}
					break;
					
				default:
					reader.skip();
					fail = true;
					break;
				
				
			}
		}
	}

	private void parseHeader(XmlReader reader)
	{
	}

	public PathList(XmlReader reader)
	{
		super(reader);

		initSubElements();
	}

	public PathList()
	{
		initSubElements();
	}
	
	private void initSubElements()
	{
		fillSpec = new FillSpecElement(this);
		lineSpec = new LineSpecElement(this);
	}

	
	@Override
	public void writeElement(String ns, XmlWriter writer, String elementName)
	{
		// Lets an instance that was never read or filled write an empty element, where iterating a
		// null list would otherwise fail.
		if (paths == null)
		{
			paths = new List<PathElement>();
		}
		
		writer.startElement(ns, elementName, null);
		
		for (PathElement path : paths)
		{
			path.writeElement("a", writer, "path");
		}
		
		writer.endElement();
	}
	
	final PathElement newPath()
	{
		if (paths == null)
		{
			paths = new List<PathElement>();
		}
		
		// Appends an empty PathElement and returns it for the caller to fill in; its position is
		// last in write order.
		PathElement element = new PathElement();
		paths.addItem(element);
		
		return element;
	}

	final void addPath(PathElement path)
	{
		paths.addItem(path);
	}
	
	public PathElement[] getPaths()
	{
		return paths.toArray(new PathElement[0]);
	}
	
	private static final DrawingElementNames pathTag = new DrawingElementNames("path");
}
