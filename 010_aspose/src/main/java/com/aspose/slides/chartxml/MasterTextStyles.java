/*
 * Holds up to three ListStyle children (title, body, other) and an optional extension list, read
 * from one XML element and written back out. The reader constructor reaches readElement through
 * the base constructor, which walks the children once and fills the matching fields. The default
 * constructor leaves all four fields null, for callers to fill with the add or set methods.
 * writeElement emits only the non-null fields under the "p" prefix, in a fixed order that does not
 * depend on the order they were read. Both constructors build the handler fields after any reading
 * and pass each of them this instance.
 */
package com.aspose.slides.chartxml;

public class MasterTextStyles extends XmlElementBase
{

	private ListStyle titleStyle;
	private ListStyle bodyStyle;
	private ListStyle otherStyle;

	private ExtensionList2 extList;

	@Override
	protected void readElement(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		String start = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean skipNext = false;
		// Each pass handles one node. When an unrecognised child has set skipNext, the next test
		// calls reader.skip() before reader.read() is reached.
		while ((skipNext && !reader.skip()) || reader.read())
		{
			skipNext = false;
			// Reading stops at a node of type 15 whose local name equals the start element's name.
			if (reader.getNodeType() == 15 && com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getLocalName(), start))
				return;

			if (reader.getNodeType() == 1)
			{
				// The case numbers are the positions of the names in the static knownNames list,
				// so reordering that list changes which field a child fills. A repeated child
				// replaces the earlier one here, whereas the add methods throw.
				switch (knownNames.indexOf(reader.getLocalName()))
				{
					case 0: // titleStyle
						this.titleStyle = new ListStyle(reader);
						break;
					case 1: // bodyStyle
						this.bodyStyle = new ListStyle(reader);
						break;
					case 2: // otherStyle
						this.otherStyle = new ListStyle(reader);
						break;
					case 3: //extLst
						this.extList = new ExtensionList2(reader);
						break;
					default:
						skipNext = true;
						break;
				}
			}
		}
	}

	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames knownNames;

	/**
	 * No attribute of this element is kept, and writeElement writes none.
	 */
	private void readAttributes(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
	}

	public NoAutofit titleStyleHandler;

	public NormAutofit titleStyleTextHandler;

	public NoAutofit bodyStyleHandler;

	public NormAutofit bodyStyleTextHandler;

	public NoAutofit otherStyleHandler;

	public NormAutofit otherStyleTextHandler;

	public ChildHandler2 extListHandler;

	public ChildWriter extListTextHandler;

	public MasterTextStyles(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		super(reader);
		initHandlers();
	}

	public MasterTextStyles()
	{
		initHandlers();
	}

	private void initHandlers()
	{
		titleStyleHandler = new MasterTextStylesTitleStyleHandler(this);
		titleStyleTextHandler = new MasterTextStylesTitleStyleTextHandler(this);
		bodyStyleHandler = new MasterTextStylesBodyStyleHandler(this);
		bodyStyleTextHandler = new MasterTextStylesBodyStyleTextHandler(this);
		otherStyleHandler = new MasterTextStylesOtherStyleHandler(this);
		otherStyleTextHandler = new MasterTextStylesOtherStyleTextHandler(this);
		extListHandler = new MasterTextStylesExtListHandler(this);
		extListTextHandler = new MasterTextStylesExtListTextHandler(this);
	}

	@Override
	public void writeElement(String prefix, com.aspose.slides.runtime.convert.dtd.XmlWriter writer, String tagName)
	{
		// Children go out in the fixed order title, body, other, extLst, each with the "p" prefix.
		// Null fields are left out.
		writer.writeStartElement(prefix, tagName, null);

		if (titleStyle != null)
			titleStyle.writeElement("p", writer, "titleStyle");

		if (bodyStyle != null)
			bodyStyle.writeElement("p", writer, "bodyStyle");

		if (otherStyle != null)
			otherStyle.writeElement("p", writer, "otherStyle");

		if (extList != null)
			extList.writeElement("p", writer, "extLst");

		writer.writeEndElement();
	}

	/**
	 * Throws ParseException when a title style already exists, so an existing one cannot be
	 * replaced by accident. setTitleStyle overwrites without this check, and accepts null.
	 */
	final ListStyle addTitleStyle()
	{
		if (this.titleStyle != null)
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <titleStyle> element can be added.");

		this.titleStyle = new ListStyle();
		return this.titleStyle;
	}

	final void setTitleStyle(ListStyle value)
	{
		this.titleStyle = value;
	}

	final ListStyle addBodyStyle()
	{
		if (this.bodyStyle != null)
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <bodyStyle> element can be added.");

		this.bodyStyle = new ListStyle();
		return this.bodyStyle;
	}

	final void setBodyStyle(ListStyle value)
	{
		this.bodyStyle = value;
	}

	final ListStyle addOtherStyle()
	{
		if (this.otherStyle != null)
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <otherStyle> element can be added.");

		this.otherStyle = new ListStyle();
		return this.otherStyle;
	}

	final void setOtherStyle(ListStyle value)
	{
		this.otherStyle = value;
	}

	/**
	 * Returns the new list typed as PathRange. setExtList expects that same concrete type back,
	 * and its cast fails for any other PathRange.
	 */
	final PathRange addExtList()
	{
		if (this.extList != null)
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <extLst> element can be added.");

		this.extList = new ExtensionList2();
		return this.extList;
	}

	final void setExtList(PathRange ext)
	{
		this.extList = (ExtensionList2)ext;
	}

	public ListStyle getTitleStyle()
	{
		return titleStyle;
	}

	public ListStyle getBodyStyle()
	{
		return bodyStyle;
	}

	public ListStyle getOtherStyle()
	{
		return otherStyle;
	}

	public PathRange getExtList()
	{
		return extList;
	}

	static
	{
		knownNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
				"titleStyle", "bodyStyle", "otherStyle", "extLst"
		);
	}
}
