/*
 * Holds a list of embeddedFont children, parsed into EmbeddedFont objects and written back in list
 * order under the prefix p. readElement collects matching children and passes any other child to
 * reader.skip(). The list is created lazily by reading, writing, newFont or getFonts. Both
 * constructors bind the two public handler fields to this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class EmbeddedFontList extends XmlElementBase
	{
	public FontDataRef fontProperties;

	public FontRef fontRef;

	private com.aspose.slides.Collections.Generic.List<EmbeddedFont> fonts;

	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames childName = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("embeddedFont");

	@Override
	protected void readElement(XmlReader reader)
	{
		if (fonts == null)
			fonts = new com.aspose.slides.Collections.Generic.List<EmbeddedFont>();

		String elementName = reader.getName();
		boolean needMoveNext = false;

		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		while ((needMoveNext && !reader.isEnd()) || reader.moveNext())
		{
			needMoveNext = false;
			if (reader.getNodeType() != 15 /* end element */)
			{
				Boolean skipped = false;
				switch (reader.getNodeType())
				{
					case 1: // element
					{
						EmbeddedFont font;

						switch (childName.getIndex(reader.getName()))
						{
							case 0:
								font = new EmbeddedFont(reader);
								fonts.addItem(font);
								break;
							default:
								// skipped makes the loop examine the node that skip() leaves the
								// reader on, instead of advancing again first.
								reader.skip();
								skipped = true;
								break;
						}
						break;
					}
				}

				needMoveNext = skipped;
			}
			else if (StringHelper.isSameName(reader.getName(), elementName))
				return;
		}
	}

	private void readAttributes(XmlReader reader)
	{

	}

	public EmbeddedFontList(XmlReader reader)
	{
		super(reader);

		initFields();
	}

	public EmbeddedFontList()
	{
		initFields();
	}

	private void initFields()
	{
		fontProperties = new FontDataHandler(this);
		fontRef = new FontRefHandler(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		if (fonts == null)
			fonts = new com.aspose.slides.Collections.Generic.List<EmbeddedFont>();

		writer.writeStartElement(prefix, name, null);

		for (EmbeddedFont font : fonts)
		{
			font.writeElement("p", writer, "embeddedFont");
		}

		writer.writeEndElement();
	}

	final EmbeddedFont newFont()
	{
		if (fonts == null)
			fonts = new com.aspose.slides.Collections.Generic.List<EmbeddedFont>();

		EmbeddedFont font = new EmbeddedFont();
		fonts.addItem(font);
		return font;
	}

	/**
	 * Needs the list to exist already, which follows a read, a write, newFont or getFonts.
	 */
	final void addFont(EmbeddedFont font)
	{
		fonts.addItem(font);
	}

	/**
	 * The list is created here if it does not exist yet.
	 */
	public EmbeddedFont[] getFonts()
	{
		if (fonts == null)
			fonts = new com.aspose.slides.Collections.Generic.List<EmbeddedFont>();

		// Returns a new array, though the EmbeddedFont objects in it are the ones held by the
		// list.
		return fonts.toArray(new EmbeddedFont[0]);
	}
}
