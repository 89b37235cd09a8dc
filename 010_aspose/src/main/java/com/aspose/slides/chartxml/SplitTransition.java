/*
 * Reads and writes a split effect element with two coded attributes: orient, converted by
 * DirectionCodec, and dir, converted by InOutCodec. Both are boxed, with null meaning unset.
 * readElement sets the codes for "horz" and "out" before reading attributes. writeElement sets
 * them for unset values, then writes each attribute only when it differs from its default. Child
 * elements are skipped.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class SplitTransition extends XmlElementBase
{

	/**
	 * These default codes are computed from the codecs when the class loads. They are compared
	 * with the stored codes to decide whether orient and dir are written.
	 */
	public static final int DEFAULT_ORIENT = DirectionCodec.parse("horz");
	public static final int DEFAULT_DIR = InOutCodec.parse("out");

	private Integer orient;

	/**
	 * Unboxes orient, so it throws NullPointerException until readElement, writeElement or
	 * setOrient has given it a value; getDir behaves the same way.
	 */
	public int getOrient() { return orient; }

	public void setOrient(int value) { orient = value; }

	private Integer dir;

	public int getDir() { return dir; }

	public void setDir(int value) { dir = value; }

	@Override
	protected void readElement(XmlReader reader)
	{
		// Defaults go in before readAttributes so that a missing orient or dir attribute keeps its
		// default code.
		if (orient == null) { orient = DEFAULT_ORIENT; }
		if (dir == null) { dir = DEFAULT_DIR; }

		String elementName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean isUnknown = false;
		while ((isUnknown && (!reader.isEof())) || reader.read())
		{
			if ((reader.getNodeType() == 15) && (StringHelper.areEqual(reader.getLocalName(), elementName)))
			{
				break;
			}

			isUnknown = false;
			switch (reader.getNodeType())
			{
				case 1:
				{
					switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
					{
						default:
						{
							reader.skip();
							isUnknown = true;
							break;
						}
					}

					break;
				}
				default:
				{
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			// Index 0 is "orient" and index 1 is "dir"; other attributes are ignored.
			switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader)))
			{
				case 0:
				{
					orient = DirectionCodec.parse(reader.getValue());
					break;
				}
				case 1:
				{
					dir = InOutCodec.parse(reader.getValue());
					break;
				}
				default:
				{
					continue;
				}
			}
		}
		reader.moveToElement();
	}

	public SplitTransition(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public SplitTransition()
	{
		initChildren();
	}

	private void initChildren()
	{
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		if (orient == null) { orient = DEFAULT_ORIENT; }
		if (dir == null) { dir = DEFAULT_DIR; }

		writer.writeStartElement(prefix, name, null);

		// A value equal to the default code is omitted. For example, input with orient="horz" is
		// written back without any orient attribute.
		if (orient != DEFAULT_ORIENT)
		{
			writer.writeAttributeString("orient", DirectionCodec.format(orient));
		}

		if (dir != DEFAULT_DIR)
		{
			writer.writeAttributeString("dir", InOutCodec.format(dir));
		}

		writer.writeEndElement();
	}

	private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(
		"orient",
		"dir");

}
