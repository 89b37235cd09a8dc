/*
 * Models a presentation view-properties element: two attributes, lastView and showComments, plus
 * at most one of each of eight child elements covering the normal, slide, outline, notes-text,
 * sorter and notes views, grid spacing and an extension list. Reading applies the attribute
 * defaults, parses attributes, then builds a child object for each recognised start tag until the
 * matching end tag. Writing emits namespace declarations where they are missing, writes each
 * attribute only when it differs from its default, and writes the children in a fixed order. Each
 * constructor also creates sixteen handler and writer helpers, each given this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class ViewProperties2 extends XmlElementBase
{
	public CellTextStyle normalViewPrHandler;
	public CellFrame normalViewPrWriter;
	public CellTextStyle slideViewPrHandler;
	public CellFrame slideViewPrWriter;
	public OutlineViewHandler outlineViewPrHandler;
	public OutlineViewWriter outlineViewPrWriter;
	public CellTextStyle notesTextViewPrHandler;
	public CellFrame notesTextViewPrWriter;
	public CellTextStyle sorterViewPrHandler;
	public CellFrame sorterViewPrWriter;
	public CellTextStyle notesViewPrHandler;
	public CellFrame notesViewPrWriter;
	public ExtentCxProperty gridSpacingHandler;
	public ExtentCyProperty gridSpacingWriter;
	public ChildHandler2 extLstHandler;
	public ChildWriter extLstWriter;
	/**
	 * Boxed attribute values; readElement and writeElement replace null with DEFAULT_LAST_VIEW and
	 * DEFAULT_SHOW_COMMENTS before use.
	 */
	private Integer lastView;
	private Boolean showComments;
	private NormalViewPr normalViewPr;
	private SlideViewPr slideViewPr;
	private ViewProperties outlineViewPr;
	private NotesTextViewPr notesTextViewPr;
	private SorterViewPr sorterViewPr;
	private NotesViewPr notesViewPr;
	private Extent gridSpacing;
	private ExtensionList2 extLst;

	/**
	 * The default is whatever ViewTypeConverter yields for "sldView", so a document that names
	 * sldView is written back without a lastView attribute.
	 */
	public static final int DEFAULT_LAST_VIEW = ViewTypeConverter.parseViewType("sldView");
	public static final boolean DEFAULT_SHOW_COMMENTS = true;
	/**
	 * One table serves both lookups: indexes 0 to 7 are the child tags matched in readElement, and
	 * 8 and 9 are the lastView and showComments attributes matched in readAttributes.
	 */
	private static final DrawingElementNames CHILD_NAMES = new DrawingElementNames(
		new String[] { "normalViewPr", "slideViewPr", "outlineViewPr", "notesTextViewPr", "sorterViewPr", "notesViewPr", "gridSpacing", "extLst",
			"lastView", "showComments" });

	@Override
	protected void readElement(XmlReader reader)
	{
		// Defaults are set before attributes are read, so an absent attribute keeps its default
		// while a present one overrides it.
		if (lastView == null)
			lastView = DEFAULT_LAST_VIEW;
		if (showComments == null)
			showComments = DEFAULT_SHOW_COMMENTS;

		String startTag = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean abort = false;

		// When abort is true and the reader is open, hasNext() is not evaluated, so the next pass
		// inspects the node the reader already sits on instead of advancing.
		while ((abort && !reader.isClosed()) || reader.hasNext())
		{
			// stop at the end tag that matches the start tag
			if (reader.getEventType() == 15 && StringHelper.isSameName(reader.getName(), startTag))
			{
				break;
			}

			abort = false;

			if (reader.getEventType() == 1)
			{
				// Cases 0, 1, 3, 4 and 5 set abort after building the child, so the following pass
				// starts from the reader's current node; cases 2, 6 and 7 leave abort false, so
				// hasNext() moves on first. A repeated child tag replaces the earlier object.
				switch (CHILD_NAMES.indexOf(reader.getName()))
				{
					case 0:
						normalViewPr = new NormalViewPr(reader);
						abort = true;
						break;
					case 1:
						slideViewPr = new SlideViewPr(reader);
						abort = true;
						break;
					case 2:
						outlineViewPr = new ViewProperties(reader);
						break;
					case 3:
						notesTextViewPr = new NotesTextViewPr(reader);
						abort = true;
						break;
					case 4:
						sorterViewPr = new SorterViewPr(reader);
						abort = true;
						break;
					case 5:
						notesViewPr = new NotesViewPr(reader);
						abort = true;
						break;
					case 6:
						gridSpacing = new Extent(reader);
						break;
					case 7:
						extLst = new ExtensionList2(reader);
						break;
					// Unknown child elements are skipped whole and not stored.
					default:
						reader.skip();
						abort = true;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.hasNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			switch (CHILD_NAMES.indexOf(qualifyName(reader)))
			{
				case 8:
					lastView = ViewTypeConverter.parseViewType(reader.getAttributeValue());
					break;
				case 9:
					showComments = ValueFactory.parseBoolean(reader.getAttributeValue());
					break;
				default:
					break;
			}
		}
		reader.endAttributes();
	}

	public ViewProperties2(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public ViewProperties2()
	{
		initChildren();
	}

	/**
	 * One helper is built for each of the sixteen handler and writer fields, and every helper is
	 * given this instance.
	 */
	private void initChildren()
	{
		normalViewPrHandler = new NormalViewPrHandler(this);
		normalViewPrWriter = new NormalViewPrWriter(this);
		slideViewPrHandler = new SlideViewPrHandler(this);
		slideViewPrWriter = new SlideViewPrWriter(this);
		outlineViewPrHandler = new OutlineViewPrHandler(this);
		outlineViewPrWriter = new OutlineViewPrWriter(this);
		notesTextViewPrHandler = new NotesTextViewPrHandler(this);
		notesTextViewPrWriter = new NotesTextViewPrWriter(this);
		sorterViewPrHandler = new SorterViewPrHandler(this);
		sorterViewPrWriter = new SorterViewPrWriter(this);
		notesViewPrHandler = new NotesViewPrHandler(this);
		notesViewPrWriter = new NotesViewPrWriter(this);
		gridSpacingHandler = new GridSpacingHandler(this);
		gridSpacingWriter = new GridSpacingWriter(this);
		extLstHandler = new ExtLstHandler(this);
		extLstWriter = new ExtLstWriter(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName)
	{
		if (lastView == null)
			lastView = DEFAULT_LAST_VIEW;
		if (showComments == null)
			showComments = DEFAULT_SHOW_COMMENTS;

		// The prefix argument is not used: the element is always written with the p prefix in the
		// presentationml namespace.
		writer.writeStartElement("p", localName, "http://schemas.openxmlformats.org/presentationml/2006/main");

		// The r and a prefixes are declared here only when the writer has no prefix bound to those
		// namespaces yet.
		if (writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			writer.writeNamespacedAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");

		if (writer.lookupPrefix("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
			writer.writeNamespacedAttribute("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");

		// Attributes at their defaults are omitted: lastView is written only when it differs from
		// DEFAULT_LAST_VIEW, and showComments only when it is false, in which case it is always
		// written as "0".
		if (lastView != DEFAULT_LAST_VIEW)
			writer.writeAttribute("lastView", ViewTypeConverter.formatViewType(lastView));

		if (!showComments)
			writer.writeAttribute("showComments", (boolean)showComments ? "1" : "0");

		// Children are written in this fixed order whatever order they were read in, and absent
		// ones are left out.
		if (normalViewPr != null)
			normalViewPr.writeElement("p", writer, "normalViewPr");

		if (slideViewPr != null)
			slideViewPr.writeElement("p", writer, "slideViewPr");

		if (outlineViewPr != null)
			outlineViewPr.writeElement("p", writer, "outlineViewPr");

		if (notesTextViewPr != null)
			notesTextViewPr.writeElement("p", writer, "notesTextViewPr");

		if (sorterViewPr != null)
			sorterViewPr.writeElement("p", writer, "sorterViewPr");

		if (notesViewPr != null)
			notesViewPr.writeElement("p", writer, "notesViewPr");

		if (gridSpacing != null)
			gridSpacing.writeElement("p", writer, "gridSpacing");

		if (extLst != null)
			extLst.writeElement("p", writer, "extLst");

		writer.writeEndElement();
	}

	/**
	 * The create methods build an empty child for callers assembling the element in code and throw
	 * ParseException if that child already exists; the set methods replace it without that check.
	 */
	final NamespaceDeclarations createNormalViewPr()
	{
		if (normalViewPr != null)
			throw new ParseException("Only one <normalViewPr> element can be added.");

		normalViewPr = new NormalViewPr();
		return normalViewPr;
	}

	/**
	 * The argument must be a NormalViewPr or null; any other NamespaceDeclarations subtype fails
	 * the cast with ClassCastException.
	 */
	final void setNormalViewPr(NamespaceDeclarations value)
	{
		normalViewPr = (NormalViewPr)value;
	}

	final NamespaceDeclarations createSlideViewPr()
	{
		if (slideViewPr != null)
			throw new ParseException("Only one <slideViewPr> element can be added.");

		slideViewPr = new SlideViewPr();
		return slideViewPr;
	}

	final void setSlideViewPr(NamespaceDeclarations value)
	{
		slideViewPr = (SlideViewPr)value;
	}

	final ViewProperties createOutlineViewPr()
	{
		if (outlineViewPr != null)
			throw new ParseException("Only one <outlineViewPr> element can be added.");

		outlineViewPr = new ViewProperties();
		return outlineViewPr;
	}

	final void setOutlineViewPr(ViewProperties value)
	{
		outlineViewPr = value;
	}

	final NamespaceDeclarations createNotesTextViewPr()
	{
		if (notesTextViewPr != null)
			throw new ParseException("Only one <notesTextViewPr> element can be added.");

		notesTextViewPr = new NotesTextViewPr();
		return notesTextViewPr;
	}

	final void setNotesTextViewPr(NamespaceDeclarations value)
	{
		notesTextViewPr = (NotesTextViewPr)value;
	}

	final NamespaceDeclarations createSorterViewPr()
	{
		if (sorterViewPr != null)
			throw new ParseException("Only one <sorterViewPr> element can be added.");

		sorterViewPr = new SorterViewPr();
		return sorterViewPr;
	}

	final void setSorterViewPr(NamespaceDeclarations value)
	{
		sorterViewPr = (SorterViewPr)value;
	}

	final NamespaceDeclarations createNotesViewPr()
	{
		if (notesViewPr != null)
			throw new ParseException("Only one <notesViewPr> element can be added.");

		notesViewPr = new NotesViewPr();
		return notesViewPr;
	}

	final void setNotesViewPr(NamespaceDeclarations value)
	{
		notesViewPr = (NotesViewPr)value;
	}

	final Extent createGridSpacing()
	{
		if (gridSpacing != null)
			throw new ParseException("Only one <gridSpacing> element can be added.");

		gridSpacing = new Extent();
		return gridSpacing;
	}

	final void setGridSpacing(Extent value)
	{
		gridSpacing = value;
	}

	/**
	 * Returns the new ExtensionList2 through its AnimationNode type; setExtLst likewise casts back
	 * to ExtensionList2.
	 */
	final AnimationNode createExtLst()
	{
		if (extLst != null)
			throw new ParseException("Only one <extLst> element can be added.");

		extLst = new ExtensionList2();
		return extLst;
	}

	final void setExtLst(AnimationNode value)
	{
		extLst = (ExtensionList2)value;
	}

	public int getLastView()
	{
		return lastView;
	}

	public void setLastView(int value)
	{
		lastView = value;
	}

	public boolean getShowComments()
	{
		return showComments;
	}

	public void setShowComments(boolean value)
	{
		showComments = value;
	}

	public NormalViewPr getNormalViewPr()
	{
		return normalViewPr;
	}

	public SlideViewPr getSlideViewPr()
	{
		return slideViewPr;
	}

	public ViewProperties getOutlineViewPr()
	{
		return outlineViewPr;
	}

	public NotesTextViewPr getNotesTextViewPr()
	{
		return notesTextViewPr;
	}

	public SorterViewPr getSorterViewPr()
	{
		return sorterViewPr;
	}

	public NotesViewPr getNotesViewPr()
	{
		return notesViewPr;
	}

	public Extent getGridSpacing()
	{
		return gridSpacing;
	}

	public AnimationNode getExtLst()
	{
		return extLst;
	}
}
