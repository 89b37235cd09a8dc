/*
 * Reads and writes a DrawingML theme element with an optional name attribute, a themeElements
 * child and optional objectDefaults, extraClrSchemeLst, custClrLst and extLst children, each held
 * as its own object. readElement sends each child name through elementKeys to the matching reader
 * constructor. writeElement writes the children back in a fixed order. The create methods build a
 * missing child and throw ParseException for a second one, while the set methods replace it
 * without any check.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ThemeDocument extends XmlElementBase
{

	public CellTextStyle themeElementsHandler;
	public CellFrame objectDefaultsHandler;
	public ExtraClrSchemeHandlerBase extraClrSchemeHandler;
	public CustomColorListHandlerBase customColorListHandler;
	public ExtensionListHandlerBase extensionListHandler;
	public FontSchemeHandlerBase colorMapHandler;
	public ChildHandler2 formatSchemeHandler;
	public ChildWriter extLstHandler;
	private String name;
	private ThemeElements3 themeElements;
	private ObjectDefaults objectDefaults;
	private ExtraColorSchemeList extraClrSchemeList;
	private CustomColorList customColorList;
	private ExtensionList extList;
	/**
	 * name uses EMPTY to mean that there is no name attribute: both readElement and writeElement
	 * turn null into EMPTY, and writeElement omits the attribute in that case.
	 */
	public final static String EMPTY = "";
	/**
	 * Indexes 0 to 4 are the children matched in readElement; index 5, name, is matched only
	 * against attributes in readAttributes.
	 */
	private final static DrawingElementNames elementKeys = new DrawingElementNames("themeElements", "objectDefaults", "extraClrSchemeLst", "custClrLst", "extLst", "name");

	@Override
	protected void readElement(XmlReader reader)
	{
		if (name == null) name = EMPTY;
		String endTag = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;
		boolean skip = false;
		boolean nextElementsEnded = !reader.isEof();
		boolean textEnded = reader.read();
		boolean closeTagMatch = reader.getNodeType() == 15 && StringHelper.areEqual(reader.getLocalName(), endTag);
		// The condition and the end-tag test use values taken before the loop and refreshed at the
		// end of each round. The loop continues while the last read() succeeded or, with skip set,
		// while input remained before that read.
		while ((skip && nextElementsEnded) || textEnded)
		{
			// stop at this element's end tag
			if (closeTagMatch)
				break;
			skip = false;
			if (reader.getNodeType() == 1)
			{
				switch (elementKeys.indexOf(reader.getLocalName()))
				{
					case 0:
						themeElements = new ThemeElements3(reader);
						break;
					case 1:
						objectDefaults = new ObjectDefaults(reader);
						skip = true;
						break;
					case 2:
						extraClrSchemeList = new ExtraColorSchemeList(reader);
						break;
					case 3:
						customColorList = new CustomColorList(reader);
						break;
					case 4:
						extList = new ExtensionList(reader);
						break;
					// This branch does not call reader.skip(), so the next read moves into an
					// unknown element's children, and their names are looked up as well.
					default:
						skip = true;
						break;
				}
			}
			nextElementsEnded = !reader.isEof();
			textEnded = reader.read();
			closeTagMatch = reader.getNodeType() == 15 && StringHelper.areEqual(reader.getLocalName(), endTag);
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			String namespace = reader.getPrefix();
			// Namespace declarations are never taken as data; other attributes are matched by the
			// name qualifyName returns, and only index 5 is stored.
			if ("xmlns".equals(namespace)) continue;
			switch (elementKeys.indexOf(qualifyName(reader)))
			{
				case 5:
					name = reader.getValue();
					break;
			}
		}
		// This returns the reader from the attributes to the element itself, so the isEmptyElement
		// and read calls that follow act on the element.
		reader.moveToElement();
	}

	public ThemeDocument(XmlReader reader)
	{
		super(reader);
		initHandlers();
	}

	/**
	 * Only this constructor creates an empty ThemeElements3, giving writeElement the child it
	 * writes without a null check.
	 */
	public ThemeDocument()
	{
		initHandlers();
		themeElements = new ThemeElements3();
	}

	private void initHandlers()
	{
		themeElementsHandler = new ThemeElementsHandler(this);
		objectDefaultsHandler = new ObjectDefaultsHandler(this);
		extraClrSchemeHandler = new ExtraClrSchemeHandler(this);
		customColorListHandler = new CustomColorListHandler(this);
		extensionListHandler = new ExtensionListHandler(this);
		colorMapHandler = new ColorMapHandler(this);
		formatSchemeHandler = new FormatSchemeHandler(this);
		extLstHandler = new ExtLstHandler(this);
	}

	@Override
	public void writeElement(String p, XmlWriter writer, String name)
	{
		if (this.name == null) this.name = EMPTY;
		writer.writeStartElement("a", name, "http://schemas.openxmlformats.org/drawingml/2006/main");
		// The r prefix is declared here only when no enclosing scope already maps the
		// relationships namespace.
		if (writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			writer.writeAttributeString("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		// Re-generate attributes
		if (!EMPTY.equals(this.name))
			writer.writeAttribute("name", this.name);
		// Children are always written in this order, whatever order they were read in; optional
		// children that are null are left out.
		themeElements.writeElement("a", writer, "themeElements");
		if (objectDefaults != null) objectDefaults.writeElement("a", writer, "objectDefaults");
		if (extraClrSchemeList != null) extraClrSchemeList.writeElement("a", writer, "extraClrSchemeLst");
		if (customColorList != null) customColorList.writeElement("a", writer, "custClrLst");
		if (extList != null) extList.writeElement("a", writer, "extLst");
		writer.writeEndElement();
	}

	final NamespaceDeclarations createObjectDefaults()
	{
		if (objectDefaults != null)
			throw new ParseException("Only one <objectDefaults> element can be added.");
		objectDefaults = new ObjectDefaults();
		return objectDefaults;
	}

	final void setObjectDefaults(NamespaceDeclarations value)
	{
		// The cast requires value to be an ObjectDefaults or null; any other NamespaceDeclarations
		// throws ClassCastException.
		objectDefaults = (ObjectDefaults) value;
	}

	final ExtraColorSchemeList createExtraClrSchemeList()
	{
		if (extraClrSchemeList != null)
			throw new ParseException("Only one <extraClrSchemeLst> element can be added.");
		extraClrSchemeList = new ExtraColorSchemeList();
		return extraClrSchemeList;
	}

	final void setExtraClrSchemeList(ExtraColorSchemeList extraClrSchemeList)
	{
		this.extraClrSchemeList = extraClrSchemeList;
	}

	final CustomColorList createCustomColorList()
	{
		if (customColorList != null)
			throw new ParseException("Only one <custClrLst> element can be added.");
		customColorList = new CustomColorList();
		return customColorList;
	}

	final void setCustomColorList(CustomColorList customColorList)
	{
		this.customColorList = customColorList;
	}

	final AnimationNode createExtList()
	{
		if (extList != null)
			throw new ParseException("Only one <extLst> element can be added.");
		extList = new ExtensionList();
		return extList;
	}

	final void setExtList(AnimationNode value)
	{
		extList = (ExtensionList) value;
	}

	/**
	 * This is null on a new instance until readElement or writeElement replaces null with EMPTY.
	 * setName also accepts null, which writeElement then treats as EMPTY.
	 */
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public ThemeElements3 getThemeElements()
	{
		return themeElements;
	}

	public ObjectDefaults getObjectDefaults()
	{
		return objectDefaults;
	}

	public ExtraColorSchemeList getExtraClrSchemeList()
	{
		return extraClrSchemeList;
	}

	public CustomColorList getCustomColorList()
	{
		return customColorList;
	}

	public AnimationNode getExtList()
	{
		return extList;
	}
}
