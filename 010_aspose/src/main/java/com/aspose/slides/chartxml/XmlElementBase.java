/*
 * Base for the chart XML element classes. The reader constructor calls the subclass's readElement
 * at once, and each subclass implements writeElement to emit itself. It also provides helpers that
 * qualify attribute names by namespace and parse numbers with fallbacks.
 */
package com.aspose.slides.chartxml;

public abstract class XmlElementBase
{


	XmlElementBase(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		// readElement runs before the subclass constructor body and its field initializers.
		// Subclasses therefore create collections lazily and build their handlers after
		// super(reader) returns.
		readElement(reader);
	}

	XmlElementBase()
	{

	}

	protected abstract void readElement(com.aspose.slides.runtime.convert.dtd.XmlReader reader);

	public abstract void writeElement(String prefix, com.aspose.slides.runtime.convert.dtd.XmlWriter writer, String tagName);

	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames knownNamespaces;

	protected String qualifyName(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		// Example: an attribute named id, whose prefix is bound to the relationships namespace,
		// returns "r:id". A name with no namespace returns getName() unchanged. A namespace not in
		// the list gives just the local name.
		if ("".equals(reader.getNamespaceURI()))
		{
			return reader.getName();
		}
		else
			switch (knownNamespaces.indexOf(reader.getNamespaceURI()))
			{
				case 0:
					return com.aspose.slides.p6a2feef8.convert.StringHelper.concat("r:", reader.getLocalName());
				case 1:
					return com.aspose.slides.p6a2feef8.convert.StringHelper.concat("v:", reader.getLocalName());
				case 2:
					return com.aspose.slides.p6a2feef8.convert.StringHelper.concat("o:", reader.getLocalName());
				default:
					return reader.getLocalName();
			}
	}

	protected long parseUnsignedLong(String value)
	{
		try
		{
			// Tries the strict parse first and falls back to parseInteger only on
			// OverflowException2. Any other exception passes through.
			return com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseIntegerStrict(value);
		}
		catch (com.aspose.slides.p6a2feef8.convert.OverflowException2 ex)
		{
			return com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInteger(value);
		}
	}

	protected double parseDoubleValue(String value)
	{
		try
		{
			return com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseDouble(value);
		}
		catch (com.aspose.slides.p6a2feef8.convert.FormatException fe)
		{
			// When parseDouble rejects the text, the trimmed text is matched against "Infinity",
			// "-Infinity" and "NaN". For example, " NaN " returns Double.NaN, and anything else
			// rethrows the original FormatException.
			String s = com.aspose.slides.p6a2feef8.convert.StringHelper.trim(value);
			if (com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(s, "Infinity"))
				return Double.POSITIVE_INFINITY;

			if (com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(s, "-Infinity"))
				return Double.NEGATIVE_INFINITY;

			if (com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(s, "NaN"))
				return Double.NaN;

			throw fe;
		}
	}

	static
	{
		knownNamespaces = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"urn:schemas-microsoft-com:vml",
				"urn:schemas-microsoft-com:office:office"
		);

	}
}
