/*
 * Reads an XML page description and writes it out through XpsWriter. parseContent drives an
 * ElementBuilder through the reader's node events, turning them into page boxes. importHtml then
 * passes each box to the writer, calls finish and saves the output under fileName, the same name
 * whose folder is used to resolve font and image paths. TAG_NAMES sets the indexes that
 * ElementBuilder switches on, so reordering it changes which handler each tag reaches.
 */
package com.aspose.htmlimport;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.export.DocumentInfo;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.export.page.writer.XpsState;
import com.aspose.slides.export.page.writer.XpsWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument2;

import java.util.Iterator;

public class PageImporter
{
	static final DrawingElementNames TAG_NAMES = new DrawingElementNames("page", "font", "text", "img");

	public void importHtml(SeekableStream source, String fileName)
	{
		// Relative src paths in the markup are resolved against the input file's folder.
		ElementBuilder builder = new ElementBuilder(PathUtils.getDirectoryName(fileName));
		parseContent(source, builder);
		DocumentInfo info = new DocumentInfo();
		info.setAuthor("ExampleCorp");
		info.setCreator("ExampleCorp");
		info.setTitle("test");
		info.setSubject("test");
		// All other metadata is fixed; only the creation time varies between runs.
		info.setCreated(DateValue.now().getValue());
		XpsState state = new XpsState();
		XpsWriter writer = new XpsWriter(info, state);
		Iterator iterator = builder.getItems().iterator();
		while (iterator.hasNext())
		{
			writer.addAnnotation((AnnotationNode)iterator.next());
		}

		// finish runs after every box has been added and before the output is saved.
		writer.finish();
		FileStream fs = new FileStream(fileName, 2);
		try
		{
			writer.getOutput().save(fs);
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	private static void parseContent(SeekableStream content, ElementBuilder out)
	{
		XmlDocument2 reader = new XmlDocument2(content);
		try
		{
			out.beginDocument();
			while (reader.read())
			{
				// Node type 1 goes to parseElement, 15 to closeElement and 3 to setText; other
				// node types are skipped.
				switch (reader.getNodeType())
				{
					case 3:
						out.setText(reader.getValue());
						if (reader.getNodeType() == 1){
							parseElement(out, reader);
						}

						if (reader.getNodeType() == 15){
							out.closeElement(reader.getNamespaceURI(), reader.getLocalName(), reader.getName());
						}

						break;
					case 1:
						parseElement(out, reader);
						break;
					case 15:
						out.closeElement(reader.getNamespaceURI(), reader.getLocalName(), reader.getName());
						break;
				}
			}

			out.endDocument();
		}
		finally
		{
			// The reader is closed in finally, so it is closed even when a handler throws, unless
			// its read state is already 4.
			if (reader.getReadState() != 4)
			{
				reader.close();
			}
		}
	}

	private static void parseElement(ElementBuilder out, XmlDocument2 reader)
	{
		ArrayList attributes = new ArrayList();
		// Attributes are gathered first; moveToElement then returns the reader to the element so
		// that its own name and namespace are passed on.
		while (reader.moveToNextAttribute())
		{
			attributes.addItem(new Attribute(reader.getLocalName(), reader.getValue()));
		}

		reader.moveToElement();
		out.applyElement(reader.getNamespaceURI(), reader.getLocalName(), reader.getName(), attributes);
		// A self-closing element is closed right away, so <page/> adds an empty box just as
		// <page></page> would.
		if (reader.isEmptyElement())
		{
			out.closeElement(reader.getNamespaceURI(), reader.getLocalName(), reader.getName());
		}
	}
}
