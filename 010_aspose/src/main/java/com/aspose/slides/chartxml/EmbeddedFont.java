/*
 * Reads and writes an element that holds one font child and up to four relationship references
 * named regular, bold, italic and boldItalic. readElement dispatches each child by its index in
 * childNames to FontData or RelationshipRef and skips the rest, and a repeated child replaces the
 * earlier one. writeElement emits font first, then whichever references are set, in a fixed order
 * and all with the prefix p. Both constructors bind the eight public handler fields to this
 * instance, and each new* method creates a reference only when its slot is empty.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class EmbeddedFont extends XmlElementBase
{
	public FontProperty fontFamilyInfo;

	public FontPropertyRef fontFamilyExt;

	public FontProperty pitchInfo;

	public FontPropertyRef pitchExt;

	public FontProperty charsetInfo;

	public FontPropertyRef charsetExt;

	public FontProperty panoseInfo;

	public FontPropertyRef panoseExt;

	private FontData fontData;

	private RelationshipRef regularRef;

	private RelationshipRef boldRef;

	private RelationshipRef italicRef;

	private RelationshipRef boldItalicRef;

	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames childNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("font", "regular", "bold", "italic",
			"boldItalic");

	@Override
	protected void readElement(XmlReader reader)
	{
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
						switch (childNames.getIndex(reader.getName()))
						{
							case 0:
								fontData = new FontData(reader);
								break;

							case 1:
								regularRef = new RelationshipRef(reader);
								break;

							case 2:
								boldRef = new RelationshipRef(reader);
								break;

							case 3:
								italicRef = new RelationshipRef(reader);
								break;

							case 4:
								boldItalicRef = new RelationshipRef(reader);
								break;
							default:
								skipElement(reader);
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

	/**
	 * For a non-empty child, depth counts nested open tags, and the end tag that finds depth at 0
	 * belongs to the child itself. For <x><y></y></x>, y raises depth to 1, y's end lowers it to
	 * 0, and x's end stops the loop. The trailing moveNext then steps past it (past the element
	 * itself when it is empty), so the caller marks the node as skipped.
	 */
	private static void skipElement(XmlReader reader)
	{
		if (!reader.isEmptyElement())
		{
			int depth = 0;
			while (reader.moveNext())
			{
				if (reader.getNodeType() == 1 && !reader.isEmptyElement())
					depth++;
				else if (reader.getNodeType() == 15 && depth-- == 0)
					break;
			}
		}
		reader.moveNext();
	}

	private void readAttributes(XmlReader reader)
	{

	}

	public EmbeddedFont(XmlReader reader)
	{
		super(reader);

		initFields();
	}

	/**
	 * Only this constructor supplies an empty FontData. An instance built from a reader has
	 * fontData only if a font child was read, and writeElement calls fontData without a null
	 * check.
	 */
	public EmbeddedFont()
	{
		initFields();
		fontData = new FontData();
	}

	private void initFields()
	{
		fontFamilyInfo = new FontFamilyHandler(this);
		fontFamilyExt = new FontRegularHandler(this);
		pitchInfo = new FontPitchHandler(this);
		pitchExt = new FontPitchExtHandler(this);
		charsetInfo = new FontCharsetHandler(this);
		charsetExt = new FontCharsetExtHandler(this);
		panoseInfo = new PanoseHandler(this);
		panoseExt = new PanoseExtHandler(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		// The prefix argument applies only to this element; the children are always written with
		// p.
		writer.writeStartElement(prefix, name, null);

		fontData.writeElement("p", writer, "font");

		if (regularRef != null)
			regularRef.writeElement("p", writer, "regular");

		if (boldRef != null)
			boldRef.writeElement("p", writer, "bold");

		if (italicRef != null)
			italicRef.writeElement("p", writer, "italic");

		if (boldItalicRef != null)
			boldItalicRef.writeElement("p", writer, "boldItalic");

		writer.writeEndElement();
	}

	/**
	 * Each new* method throws ParseException when its reference already exists, while the matching
	 * set* method overwrites it without a check.
	 */
	final RelationshipRef newRegular()
	{
		if (regularRef != null)
			throw new ParseException("Only one <regular> element can be added.");

		regularRef = new RelationshipRef();
		return regularRef;
	}

	final void setRegular(RelationshipRef item)
	{
		regularRef = item;
	}

	final RelationshipRef newBold()
	{
		if (boldRef != null)
			throw new ParseException("Only one <bold> element can be added.");

		boldRef = new RelationshipRef();
		return boldRef;
	}

	final void setBold(RelationshipRef item)
	{
		boldRef = item;
	}

	final RelationshipRef newItalic()
	{
		if (italicRef != null)
			throw new ParseException("Only one <italic> element can be added.");

		italicRef = new RelationshipRef();
		return italicRef;
	}

	final void setItalic(RelationshipRef item)
	{
		italicRef = item;
	}

	final RelationshipRef newBoldItalic()
	{
		if (boldItalicRef != null)
			throw new ParseException("Only one <boldItalic> element can be added.");

		boldItalicRef = new RelationshipRef();
		return boldItalicRef;
	}

	final void setBoldItalic(RelationshipRef item)
	{
		boldItalicRef = item;
	}

	public FontData getFontData()
	{
		return fontData;
	}

	public RelationshipRef getRegular()
	{
		return regularRef;
	}

	public RelationshipRef getBold()
	{
		return boldRef;
	}

	public RelationshipRef getItalic()
	{
		return italicRef;
	}

	public RelationshipRef getBoldItalic()
	{
		return boldItalicRef;
	}
}
