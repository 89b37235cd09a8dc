/*
 * Keeps an ordered list of CommentAuthor objects that are read from and written as cmAuthor
 * children. readElement appends one author per cmAuthor child in document order and skips any
 * other child. writeElement writes the authors back in list order under the p prefix in the
 * PresentationML main namespace. The list is created lazily by reading, by writing or by
 * createAuthor. The two public factory fields are built in initChildren, with this element as
 * their owner.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class CommentAuthorListElement extends XmlElementBase {
	public CommentAuthorFactory authorFactory;
	public CommentAuthorListFactory authorListFactory;
	/**
	 * Null until readElement, writeElement or createAuthor creates it; addAuthor and getAuthors do
	 * not create it.
	 */
	private List<CommentAuthor> authors;

	private static final DrawingElementNames ELEMENT_NAMES = new DrawingElementNames("cmAuthor");

	@Override
	protected void readElement(XmlReader reader)
	{
		if (authors == null)
		{
			authors = new List<CommentAuthor>();
		}
		String elementName = reader.getLocalName();

		parseAttributes(reader);

		if (reader.isEmptyElement())
		{
			// An empty element tag.
			return;
		}

		boolean alreadySkippedToNextElement = false;
		while ((alreadySkippedToNextElement && !reader.isEof())
				|| reader.read())
		{
			alreadySkippedToNextElement = false;
			if ((reader.getNodeType() == 15)
					&& (StringHelper.areEqual(reader.getLocalName(), elementName)))
			{
				// Reached the closing tag.
				break;
			}

			switch (reader.getNodeType())
			{
				case 1:

					// XmlNodeType.Element
					switch (ELEMENT_NAMES.indexOf(reader.getLocalName()))
					{
						case 0:
							CommentAuthor author = new CommentAuthor(reader);
							// Each cmAuthor child adds a new entry, so duplicate authors are all
							// kept, in the order they appear.
							authors.addItem(author);
							break;
						default:
							// Unknown children are skipped whole; the flag stops the loop header
							// from reading past the node that skip() lands on.
							reader.skip();
							alreadySkippedToNextElement = true;
							break;
					}
					break;
			}
		}
	}

	private void parseAttributes(XmlReader reader) {}

	public CommentAuthorListElement(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public CommentAuthorListElement()
	{
		initChildren();
	}

	private void initChildren() {
		authorFactory = new CommentAuthorListElementAuthorFactory(this);
		authorListFactory = new CommentAuthorListElementListFactory(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName) {
		if (authors == null)
		{
			authors = new List<CommentAuthor>();
		}

		// The prefix argument is not used here: the element always goes out as p:localName in the
		// PresentationML main namespace, and each author is written as p:cmAuthor.
		writer.writeStartElement("p", localName, "http://schemas.openxmlformats.org/presentationml/2006/main");

		for(CommentAuthor author : authors)
		{
			author.writeElement("p", writer, "cmAuthor");
		}

		writer.writeEndElement();
	}

	/**
	 * Each call creates an empty author, appends it to the end of the list and returns it for the
	 * caller to fill, so repeated calls add more authors.
	 */
	final CommentAuthor createAuthor()
	{
		if (this.authors == null)
		{
			this.authors = new List<CommentAuthor>();
		}

		CommentAuthor author = new CommentAuthor();
		this.authors.addItem(author);
		return author;
	}

	final void addAuthor(CommentAuthor value)
	{
		this.authors.addItem(value);
	}

	public CommentAuthor[] getAuthors() {
		// Returns the authors in list order as an array.
		return authors.toArray(new CommentAuthor[] {});
	}
}
