/*
 * Reads one hyperlink element from an XmlReader into string and int fields plus an ordered list of
 * children. The reading constructor first gives skipAttributes a handler that stores the nine
 * known attributes by their position in elementNames. Unless the element is empty, it then reads
 * nodes until an end element whose local name matches its own. Each known child element is built
 * by handing the same reader to that child type's constructor and is stored with its qualified
 * name as a NamedChoice. Text and whitespace nodes are stored as strings under "_TEXT", and
 * unknown elements are skipped. Both constructors start from initFields, and getHref and
 * getChildren return what was read.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.shared.internal.names.AttributeNames;

/// <summary>
/// The text:a element: a hyperlink.
/// The text:a element has the following attributes:
/// An office:name attribute; an office:title attribute;
/// the xlink:href, xlink:type, xlink:actuate and xlink:show attributes;
/// an office:target-frame-name attribute;
/// a text:style-name attribute and a text:visited-style-name attribute.
/// Its child elements and text are kept in reading order.
/// </summary>
public class Hyperlink extends XmlParserBase
{
    /**
     * Value of office:name; stays null when the attribute is absent, because initFields does not
     * set it.
     */
    private String officeName;
	/**
	 * Value of office:title, stored as written; null when absent.
	 */
	private String officeTitle;
	/// <summary>
	/// xlink:href attribute
	/// </summary>
	private String href;
	/**
	 * xlink:type as the int returned by SimpleKeyParser; starts at defaultType and is replaced
	 * only if the attribute is present.
	 */
	private int type;
	/**
	 * xlink:actuate as the int returned by ShowModeParser; 0 until the attribute is read.
	 */
	private int actuate;
	/**
	 * office:target-frame-name as a raw string; null when absent.
	 */
	private String targetFrameName;
	/**
	 * xlink:show as the int returned by ChartFormatDefault; 0 until the attribute is read.
	 */
	private int show;
	/**
	 * text:style-name as a raw string; nothing in this class resolves it to a style.
	 */
	private String styleName;
	/**
	 * text:visited-style-name as a raw string; null when absent.
	 */
	private String visitedStyleName;
	
	/**
	 * Children in document order; each entry pairs a qualified name such as "text:span" with the
	 * parsed child object. The value is a String instead for "_TEXT" nodes and for
	 * text:sheet-name. It is created by initFields, so it is not null after either constructor.
	 */
	private GenericList<NamedChoice> children;
	
	/**
	 * Value xlink:type takes when the attribute is missing. It is computed with the same parser
	 * the attribute uses, so an absent attribute and an explicit "simple" give the same number.
	 */
	public static final int defaultType = SimpleKeyParser.parse("simple");
	
	/** names of the attributes and child elements of the 'text:a' element, followed by the text marker */
	private static final AttributeNames elementNames = new AttributeNames(
		"office:name",
		"office:title",
		"xlink:href",
		"xlink:type",
		"xlink:actuate",
		"office:target-frame-name",
		"xlink:show",
		"text:style-name",
		"text:visited-style-name",
		"office:event-listeners",
		"text:s",
		"text:tab",
		"text:line-break",
		"text:soft-page-break",
		"text:span",
		"text:a",
		"text:bookmark",
		"text:bookmark-start",
		"text:bookmark-end",
		"text:reference-mark",
		"text:reference-mark-start",
		"text:reference-mark-end",
		"text:note",
		"text:ruby",
		"office:annotation",
		"text:change-marks",
		"draw:rect",
		"draw:line",
		"draw:polyline",
		"draw:polygon",
		"draw:regular-polygon",
		"draw:path",
		"draw:circle",
		"draw:ellipse",
		"draw:g",
		"draw:page-thumbnail",
		"draw:frame",
		"draw:measure",
		"draw:caption",
		"draw:connector",
		"draw:control",
		"dr3d:scene",
		"draw:custom-shape",
		"draw:a",
		"text:date",
		"text:time",
		"text:page-number",
		"text:page-continuation",
		"text:sender-firstname",
		"text:sender-lastname",
		"text:sender-initials",
		"text:sender-title",
		"text:sender-position",
		"text:sender-email",
		"text:sender-phone-private",
		"text:sender-fax",
		"text:sender-company",
		"text:sender-phone-work",
		"text:sender-street",
		"text:sender-city",
		"text:sender-postal-code",
		"text:sender-country",
		"text:sender-state-or-province",
		"text:author-name",
		"text:author-initials",
		"text:chapter",
		"text:file-name",
		"text:template-name",
		"text:sheet-name",
		"text:variable-set",
		"text:variable-get",
		"text:variable-input",
		"text:user-field-get",
		"text:user-field-input",
		"text:sequence",
		"text:expression",
		"text:text-input",
		"text:initial-creator",
		"text:creation-date",
		"text:creation-time",
		"text:description",
		"text:user-defined",
		"text:print-time",
		"text:print-date",
		"text:printed-by",
		"text:title",
		"text:subject",
		"text:keywords",
		"text:editing-cycles",
		"text:editing-duration",
		"text:modification-time",
		"text:modification-date",
		"text:creator",
		"text:page-count",
		"text:paragraph-count",
		"text:word-count",
		"text:character-count",
		"text:table-count",
		"text:image-count",
		"text:object-count",
		"text:database-display",
		"text:database-next",
		"text:database-row-select",
		"text:database-row-number",
		"text:database-name",
		"text:page-variable-set",
		"text:page-variable-get",
		"text:placeholder",
		"text:conditional-text",
		"text:hidden-text",
		"text:reference-ref",
		"text:bookmark-ref",
		"text:note-ref",
		"text:sequence-ref",
		"text:script",
		"text:execute-macro",
		"text:hidden-paragraph",
		"text:dde-connection",
		"text:measure",
		"text:table-formula",
		"text:toc-mark-start",
		"text:toc-mark-end",
		"text:toc-mark",
		"text:user-index-mark-start",
		"text:user-index-mark-end",
		"text:user-index-mark",
		"text:alphabetical-index-mark-start",
		"text:alphabetical-index-mark-end",
		"text:alphabetical-index-mark",
		"text:bibliography-mark",
		"presentation:header",
		"presentation:footer",
		"presentation:date-time",
		"_TEXT"
		);

	/// <summary>
    /// Initializes a new instance of the {@link Hyperlink} class.
    /// </summary>
    public Hyperlink()
    {
        // Leaves every string attribute null, type at defaultType, actuate and show at 0 and
        // children empty; nothing is read from any document.
        initFields();
    }
    
    /**
     * Initialize undefined values of attributes.
     */
    private void initFields()
    {
    	// Defaults live here so both constructors share them; the reading constructor then
    	// overwrites only the attributes it actually finds.
    	this.type = defaultType;
    	// 0 marks actuate and show as not given; the attribute handler replaces them only when
    	// xlink:actuate or xlink:show appears.
    	this.actuate = 0;
    	this.show = 0;
    	// A fresh list per instance. The reading constructor appends to it, and getChildren hands
    	// out this same list.
    	this.children = new GenericList<NamedChoice>();
    }
	
    /**
     * Initializes a new instance of the {@link Hyperlink} class from the XML document.
     * @param reader Source of the XML document.
     */
    public Hyperlink(final XmlReader reader)
	{
    	// Must run before skipAttributes: the handler writes into the fields, and calling
    	// initFields afterwards would reset type, actuate, show and children.
    	initFields();
		// The anonymous handler receives a name and a value and writes them into this instance's
		// fields. If it is given the same name twice, the later value replaces the earlier one.
		skipAttributes(reader, new AttributeHandler() {
			@Override
			public boolean handleAttribute(String name, String value)
			{
				// The attribute lookup uses the same list as the child elements, so only positions
				// 0 to 8 are handled here. A child-element name, or a name not in the list at all,
				// falls to the default branch.
				switch (elementNames.indexOf(name))
				{
					// office:name and office:title are kept as raw strings without any parsing.
					case 0:  //office:name
						officeName = value;
						break;
					case 1:  //office:title
						officeTitle = value;
						break;
					case 2: //xlink:href
						// The href is kept exactly as written; getHref returns it unchanged.
						href = value;
						break;
					case 3: //xlink:type
						// Replaces defaultType with the parser's int for the given value.
						type = SimpleKeyParser.parse(value);
						break;
					case 4: //xlink:actuate
						// The stored int is whatever ShowModeParser returns for the text;
						// xlink:show below uses ChartFormatDefault in the same way.
						actuate = ShowModeParser.parse(value);
						break;
					case 5: //office:target-frame-name
						targetFrameName = value;
						break;
					case 6: //xlink:show
						show = ChartFormatDefault.parse(value);
						break;
					case 7: //text:style-name
						// Style names are kept only as strings and are not looked up anywhere in
						// this class.
						styleName = value;
						break;
					case 8: //text:visited-style-name
						visitedStyleName = value;
						break;
					default:
						// unknown attribute
						return false;
				}
				// Reached only after one of the nine known names was stored; any other name has
				// already returned false in the default branch.
				return true;
			}
		});
		
		// An empty element such as <text:a xlink:href="x"/> has no children and no end tag.
		// Without this return, the loop below would look for a matching end tag and read on into
		// the parent's content. Returning here leaves children empty.
		if (reader.isEmptyElement())
			return; // empty element
		
		// Captured while the reader still stands on this element, before the loop moves it. The
		// exit test below compares only this local name ("a" for text:a) and ignores the prefix.
		String rootName = reader.getLocalName();
		// set after skipping an unknown element: the reader already stands on the next node
		boolean skippedUnknown = false;
		
		// read other child elements
		while (skippedUnknown && !reader.isEOF()
				|| reader.read())
		{
			// Each pass starts on a new node. Because && binds tighter than ||, the loop skips
			// read() only when an unknown element was just skipped and the input is not at its
			// end. Otherwise read() advances the reader, and a false return ends the loop at the
			// end of input.
			if (reader.getNodeType() == 15 // EndElement
				&& StringHelper.equals(reader.getLocalName(), rootName))
			{
				// break leaves the reader on this end tag. For a nested Hyperlink built at case
				// 15, the outer loop's next read() therefore moves past the inner element's end
				// tag and continues with its following sibling.
				break;	
			}
			
			// Cleared on every node, so the next pass calls read() again unless this node is an
			// unknown element that gets skipped below.
			skippedUnknown = false;
			
			// Only element nodes are dispatched. End tags of children and any node type other than
			// text or whitespace fall through both branches and add nothing.
			if (reader.getNodeType() == 1) // Element
			{
				// Stays false for any index without a case below, including the attribute names at
				// 0 to 8 and a name not found in the list.
				boolean knownLocalName = false;
				// Matching uses the prefix as written in the document, not the namespace URI. If a
				// document binds the text namespace to "t", the lookup string is "t:span", which
				// is not in the list, so the element is skipped. The string always holds a colon,
				// so it never equals "_TEXT".
				int nameID = elementNames.indexOf(
					StringHelper.concatAll(reader.getPrefix(), ":", reader.getLocalName()));
				
				// Each case label must equal the name's position in elementNames; adding or
				// removing a name in that list shifts every later label.
				switch (nameID)
				{
					case 9: //office:event-listeners
                        // The child type's constructor is given the shared reader while it stands
                        // on the child's start tag. The loop resumes with read() from wherever
                        // that constructor leaves the reader, so each child constructor determines
                        // how far reading advances.
                        EventListeners eventListeners = new EventListeners(reader);
						// The stored name is a fixed qualified name; it equals the looked-up name,
						// because the lookup required exactly this prefix. Callers can tell
						// children apart by this name regardless of the value's type.
						children.addItem(new NamedChoice("office:" + "event-listeners", eventListeners));
						knownLocalName = true;
						break;
					case 10: //text:s
                        SpaceElement s = new SpaceElement(reader);
						children.addItem(new NamedChoice("text:" + "s", s));
						knownLocalName = true;
						break;
					case 11: //text:tab
                        TabElement tab = new TabElement(reader);
						children.addItem(new NamedChoice("text:" + "tab", tab));
						knownLocalName = true;
						break;
					case 12: //text:line-break
                        LineBreak lineBreak = new LineBreak(reader);
						children.addItem(new NamedChoice("text:" + "line-break", lineBreak));
						knownLocalName = true;
						break;
					case 13: //text:soft-page-break
                        SoftPageBreak softPageBreak = new SoftPageBreak(reader);
						children.addItem(new NamedChoice("text:" + "soft-page-break", softPageBreak));
						knownLocalName = true;
						break;
					case 14: //text:span
                        Span span = new Span(reader);
						children.addItem(new NamedChoice("text:" + "span", span));
						knownLocalName = true;
						break;
					case 15: //text:a
                        // A nested hyperlink is read recursively by this same constructor, which
                        // stops on its own end tag and appends to its own children list, not to
                        // this one.
                        Hyperlink link = new Hyperlink(reader);
						children.addItem(new NamedChoice("text:" + "a", link));
						knownLocalName = true;
						break;
					case 16: //text:bookmark
                        // Bookmarks are stored as separate children, and so are a start, its end
                        // and a single bookmark; this loop does not pair a start with its end.
                        Bookmark bookmark = new Bookmark(reader);
						children.addItem(new NamedChoice("text:" + "bookmark", bookmark));
						knownLocalName = true;
						break;
					case 17: //text:bookmark-start
                        BookmarkStart bookmarkStart = new BookmarkStart(reader);
						children.addItem(new NamedChoice("text:" + "bookmark-start", bookmarkStart));
						knownLocalName = true;
						break;
					case 18: //text:bookmark-end
                        BookmarkEnd bookmarkEnd = new BookmarkEnd(reader);
						children.addItem(new NamedChoice("text:" + "bookmark-end", bookmarkEnd));
						knownLocalName = true;
						break;
					case 19: //text:reference-mark
                        // Reference marks are handled the same way: start, end and single marks
                        // each become an independent entry in children.
                        ReferenceMark referenceMark = new ReferenceMark(reader);
						children.addItem(new NamedChoice("text:" + "reference-mark", referenceMark));
						knownLocalName = true;
						break;
					case 20: //text:reference-mark-start
                        ReferenceMarkStart referenceMarkStart = new ReferenceMarkStart(reader);
						children.addItem(new NamedChoice("text:" + "reference-mark-start", referenceMarkStart));
						knownLocalName = true;
						break;
					case 21: //text:reference-mark-end
                        ReferenceMarkEnd referenceMarkEnd = new ReferenceMarkEnd(reader);
						children.addItem(new NamedChoice("text:" + "reference-mark-end", referenceMarkEnd));
						knownLocalName = true;
						break;
					case 22: //text:note
                        // The note's content is read by the Note constructor, not by this loop, so
                        // none of it appears directly in this element's children.
                        Note note = new Note(reader);
						children.addItem(new NamedChoice("text:" + "note", note));
						knownLocalName = true;
						break;
					case 23: //text:ruby
                        Ruby ruby = new Ruby(reader);
						children.addItem(new NamedChoice("text:" + "ruby", ruby));
						knownLocalName = true;
						break;
					case 24: //office:annotation
                        Annotation annotation = new Annotation(reader);
						children.addItem(new NamedChoice("office:" + "annotation", annotation));
						knownLocalName = true;
						break;
					case 25: //text:change-marks
                        ChangeMarks changeMarks = new ChangeMarks(reader);
						children.addItem(new NamedChoice("text:" + "change-marks", changeMarks));
						knownLocalName = true;
						break;
					case 26: //draw:rect
                        DrawingShape rect = new DrawingShape(reader);
						children.addItem(new NamedChoice("draw:" + "rect", rect));
						knownLocalName = true;
						break;
					case 27: //draw:line
                        DrawShape line = new DrawShape(reader);
						children.addItem(new NamedChoice("draw:" + "line", line));
						knownLocalName = true;
						break;
					case 28: //draw:polyline
                        Polyline polyline = new Polyline(reader);
						children.addItem(new NamedChoice("draw:" + "polyline", polyline));
						knownLocalName = true;
						break;
					case 29: //draw:polygon
                        Polygon polygon = new Polygon(reader);
						children.addItem(new NamedChoice("draw:" + "polygon", polygon));
						knownLocalName = true;
						break;
					case 30: //draw:regular-polygon
                        RegularPolygon p = new RegularPolygon(reader);
						children.addItem(new NamedChoice("draw:" + "regular-polygon", p));
						knownLocalName = true;
						break;
					case 31: //draw:path
                        DrawPath path = new DrawPath(reader);
						children.addItem(new NamedChoice("draw:" + "path", path));
						knownLocalName = true;
						break;
					case 32: //draw:circle
                        CompleteName circle = new CompleteName(reader);
						children.addItem(new NamedChoice("draw:" + "circle", circle));
						knownLocalName = true;
						break;
					case 33: //draw:ellipse
                        Ellipse ellipse = new Ellipse(reader);
						children.addItem(new NamedChoice("draw:" + "ellipse", ellipse));
						knownLocalName = true;
						break;
					case 34: //draw:g
                        RootFolderId g = new RootFolderId(reader);
						children.addItem(new NamedChoice("draw:" + "g", g));
						knownLocalName = true;
						break;
					case 35: //draw:page-thumbnail
                        PageThumbnail pageThumbnail = new PageThumbnail(reader);
						children.addItem(new NamedChoice("draw:" + "page-thumbnail", pageThumbnail));
						knownLocalName = true;
						break;
					case 36: //draw:frame
                        Frame frame = new Frame(reader);
						children.addItem(new NamedChoice("draw:" + "frame", frame));
						knownLocalName = true;
						break;
					case 37: //draw:measure
                        DrawMeasure measure = new DrawMeasure(reader);
						children.addItem(new NamedChoice("draw:" + "measure", measure));
						knownLocalName = true;
						break;
					case 38: //draw:caption
                        Caption caption = new Caption(reader);
						children.addItem(new NamedChoice("draw:" + "caption", caption));
						knownLocalName = true;
						break;
					case 39: //draw:connector
                        Connector connector = new Connector(reader);
						children.addItem(new NamedChoice("draw:" + "connector", connector));
						knownLocalName = true;
						break;
					case 40: //draw:control
                        DrawControl control = new DrawControl(reader);
						children.addItem(new NamedChoice("draw:" + "control", control));
						knownLocalName = true;
						break;
					case 41: //dr3d:scene
                        DecodeOptions scene = new DecodeOptions(reader);
						children.addItem(new NamedChoice("dr3d:" + "scene", scene));
						knownLocalName = true;
						break;
					case 42: //draw:custom-shape
                        CustomShape customShape = new CustomShape(reader);
						children.addItem(new NamedChoice("draw:" + "custom-shape", customShape));
						knownLocalName = true;
						break;
					case 43: //draw:a
                        DrawAnchor a = new DrawAnchor(reader);
						children.addItem(new NamedChoice("draw:" + "a", a));
						knownLocalName = true;
						break;
					case 44: //text:date
                        DateField date = new DateField(reader);
						children.addItem(new NamedChoice("text:" + "date", date));
						knownLocalName = true;
						break;
					case 45: //text:time
                        TimeField time = new TimeField(reader);
						children.addItem(new NamedChoice("text:" + "time", time));
						knownLocalName = true;
						break;
					case 46: //text:page-number
                        PageNumberFormat pageNumber = new PageNumberFormat(reader);
						children.addItem(new NamedChoice("text:" + "page-number", pageNumber));
						knownLocalName = true;
						break;
					case 47: //text:page-continuation
                        SelectPageField pageContinuation = new SelectPageField(reader);
						children.addItem(new NamedChoice("text:" + "page-continuation", pageContinuation));
						knownLocalName = true;
						break;
					case 48: //text:sender-firstname
                        FixedText senderFirstname = new FixedText(reader);
						children.addItem(new NamedChoice("text:" + "sender-firstname", senderFirstname));
						knownLocalName = true;
						break;
					case 49: //text:sender-lastname
                        TextElement2 senderLastname = new TextElement2(reader);
						children.addItem(new NamedChoice("text:" + "sender-lastname", senderLastname));
						knownLocalName = true;
						break;
					case 50: //text:sender-initials
                        SenderInitials senderInitials = new SenderInitials(reader);
						children.addItem(new NamedChoice("text:" + "sender-initials", senderInitials));
						knownLocalName = true;
						break;
					case 51: //text:sender-title
                        SenderTitle senderTitle = new SenderTitle(reader);
						children.addItem(new NamedChoice("text:" + "sender-title", senderTitle));
						knownLocalName = true;
						break;
					case 52: //text:sender-position
                        SenderPosition senderPosition = new SenderPosition(reader);
						children.addItem(new NamedChoice("text:" + "sender-position", senderPosition));
						knownLocalName = true;
						break;
					case 53: //text:sender-email
                        SenderEmail senderEmail = new SenderEmail(reader);
						children.addItem(new NamedChoice("text:" + "sender-email", senderEmail));
						knownLocalName = true;
						break;
					case 54: //text:sender-phone-private
                        SenderPhonePrivate senderPhonePrivate = new SenderPhonePrivate(reader);
						children.addItem(new NamedChoice("text:" + "sender-phone-private", senderPhonePrivate));
						knownLocalName = true;
						break;
					case 55: //text:sender-fax
                        SenderFax senderFax = new SenderFax(reader);
						children.addItem(new NamedChoice("text:" + "sender-fax", senderFax));
						knownLocalName = true;
						break;
					case 56: //text:sender-company
                        SenderCompany senderCompany = new SenderCompany(reader);
						children.addItem(new NamedChoice("text:" + "sender-company", senderCompany));
						knownLocalName = true;
						break;
					case 57: //text:sender-phone-work
                        SenderPhoneWork senderPhoneWork = new SenderPhoneWork(reader);
						children.addItem(new NamedChoice("text:" + "sender-phone-work", senderPhoneWork));
						knownLocalName = true;
						break;
					case 58: //text:sender-street
                        SenderStreet senderStreet = new SenderStreet(reader);
						children.addItem(new NamedChoice("text:" + "sender-street", senderStreet));
						knownLocalName = true;
						break;
					case 59: //text:sender-city
                        SenderCity senderCity = new SenderCity(reader);
						children.addItem(new NamedChoice("text:" + "sender-city", senderCity));
						knownLocalName = true;
						break;
					case 60: //text:sender-postal-code
                        SenderPostalCode senderPostalCode = new SenderPostalCode(reader);
						children.addItem(new NamedChoice("text:" + "sender-postal-code", senderPostalCode));
						knownLocalName = true;
						break;
					case 61: //text:sender-country
                        SenderCountry senderCountry = new SenderCountry(reader);
						children.addItem(new NamedChoice("text:" + "sender-country", senderCountry));
						knownLocalName = true;
						break;
					case 62: //text:sender-state-or-province
                        SenderStateOrProvince senderStateOrProvince = new SenderStateOrProvince(reader);
						children.addItem(new NamedChoice("text:" + "sender-state-or-province", senderStateOrProvince));
						knownLocalName = true;
						break;
					case 63: //text:author-name
                        AuthorName authorName = new AuthorName(reader);
						children.addItem(new NamedChoice("text:" + "author-name", authorName));
						knownLocalName = true;
						break;
					case 64: //text:author-initials
                        AuthorInitials authorInitials = new AuthorInitials(reader);
						children.addItem(new NamedChoice("text:" + "author-initials", authorInitials));
						knownLocalName = true;
						break;
					case 65: //text:chapter
                        Chapter chapter = new Chapter(reader);
						children.addItem(new NamedChoice("text:" + "chapter", chapter));
						knownLocalName = true;
						break;
					case 66: //text:file-name
                        FileNameField fileName = new FileNameField(reader);
						children.addItem(new NamedChoice("text:" + "file-name", fileName));
						knownLocalName = true;
						break;
					case 67: //text:template-name
                        TemplateName templateName = new TemplateName(reader);
						children.addItem(new NamedChoice("text:" + "template-name", templateName));
						knownLocalName = true;
						break;
					case 68: //text:sheet-name
						// This is the only case that builds no child object. One read() moves to
						// the node after the start tag, which is expected to hold the sheet name,
						// and its value is stored as a plain String.
						reader.read();
						// The end tag of text:sheet-name is left for the loop. The next read()
						// reaches it, and because its local name differs from rootName it is
						// ignored.
						String sheetName = reader.getValue();
						children.addItem(new NamedChoice("text:" + "sheet-name", sheetName));
						knownLocalName = true;
						break;
					case 69: //text:variable-set
                        VariableSet variableSet = new VariableSet(reader);
						children.addItem(new NamedChoice("text:" + "variable-set", variableSet));
						knownLocalName = true;
						break;
					case 70: //text:variable-get
                        VariableGet variableGet = new VariableGet(reader);
						children.addItem(new NamedChoice("text:" + "variable-get", variableGet));
						knownLocalName = true;
						break;
					case 71: //text:variable-input
                        VariableInput variableInput = new VariableInput(reader);
						children.addItem(new NamedChoice("text:" + "variable-input", variableInput));
						knownLocalName = true;
						break;
					case 72: //text:user-field-get
                        UserFieldGet userFieldGet = new UserFieldGet(reader);
						children.addItem(new NamedChoice("text:" + "user-field-get", userFieldGet));
						knownLocalName = true;
						break;
					case 73: //text:user-field-input
                        UserFieldInput userFieldInput = new UserFieldInput(reader);
						children.addItem(new NamedChoice("text:" + "user-field-input", userFieldInput));
						knownLocalName = true;
						break;
					case 74: //text:sequence
                        SequenceField sequence = new SequenceField(reader);
						children.addItem(new NamedChoice("text:" + "sequence", sequence));
						knownLocalName = true;
						break;
					case 75: //text:expression
                        Expression expression = new Expression(reader);
						children.addItem(new NamedChoice("text:" + "expression", expression));
						knownLocalName = true;
						break;
					case 76: //text:text-input
                        TextInput textInput = new TextInput(reader);
						children.addItem(new NamedChoice("text:" + "text-input", textInput));
						knownLocalName = true;
						break;
					case 77: //text:initial-creator
                        InitialCreator initialCreator = new InitialCreator(reader);
						children.addItem(new NamedChoice("text:" + "initial-creator", initialCreator));
						knownLocalName = true;
						break;
					case 78: //text:creation-date
                        CreationDate creationDate = new CreationDate(reader);
						children.addItem(new NamedChoice("text:" + "creation-date", creationDate));
						knownLocalName = true;
						break;
					case 79: //text:creation-time
                        CreationTime creationTime = new CreationTime(reader);
						children.addItem(new NamedChoice("text:" + "creation-time", creationTime));
						knownLocalName = true;
						break;
					case 80: //text:description
                        Description description = new Description(reader);
						children.addItem(new NamedChoice("text:" + "description", description));
						knownLocalName = true;
						break;
					case 81: //text:user-defined
                        UserDefined userDefined = new UserDefined(reader);
						children.addItem(new NamedChoice("text:" + "user-defined", userDefined));
						knownLocalName = true;
						break;
					case 82: //text:print-time
                        PrintTime printTime = new PrintTime(reader);
						children.addItem(new NamedChoice("text:" + "print-time", printTime));
						knownLocalName = true;
						break;
					case 83: //text:print-date
                        PrintDate printDate = new PrintDate(reader);
						children.addItem(new NamedChoice("text:" + "print-date", printDate));
						knownLocalName = true;
						break;
					case 84: //text:printed-by
                        PrintedBy printedBy = new PrintedBy(reader);
						children.addItem(new NamedChoice("text:" + "printed-by", printedBy));
						knownLocalName = true;
						break;
					case 85: //text:title
                        TitleField title = new TitleField(reader);
						children.addItem(new NamedChoice("text:" + "title", title));
						knownLocalName = true;
						break;
					case 86: //text:subject
                        TextFixed subject = new TextFixed(reader);
						children.addItem(new NamedChoice("text:" + "subject", subject));
						knownLocalName = true;
						break;
					case 87: //text:keywords
                        Keywords keywords = new Keywords(reader);
						children.addItem(new NamedChoice("text:" + "keywords", keywords));
						knownLocalName = true;
						break;
					case 88: //text:editing-cycles
                        EditingCycles editingCycles = new EditingCycles(reader);
						children.addItem(new NamedChoice("text:" + "editing-cycles", editingCycles));
						knownLocalName = true;
						break;
					case 89: //text:editing-duration
                        EditingDuration editingDuration = new EditingDuration(reader);
						children.addItem(new NamedChoice("text:" + "editing-duration", editingDuration));
						knownLocalName = true;
						break;
					case 90: //text:modification-time
                        TimeValueField modificationTime = new TimeValueField(reader);
						children.addItem(new NamedChoice("text:" + "modification-time", modificationTime));
						knownLocalName = true;
						break;
					case 91: //text:modification-date
                        ModificationDate modificationDate = new ModificationDate(reader);
						children.addItem(new NamedChoice("text:" + "modification-date", modificationDate));
						knownLocalName = true;
						break;
					case 92: //text:creator
                        EmailAddress creator = new EmailAddress(reader);
						children.addItem(new NamedChoice("text:" + "creator", creator));
						knownLocalName = true;
						break;
					case 93: //text:page-count
                        PageCount pageCount = new PageCount(reader);
						children.addItem(new NamedChoice("text:" + "page-count", pageCount));
						knownLocalName = true;
						break;
					case 94: //text:paragraph-count
                        ParagraphCount paragraphCount = new ParagraphCount(reader);
						children.addItem(new NamedChoice("text:" + "paragraph-count", paragraphCount));
						knownLocalName = true;
						break;
					case 95: //text:word-count
                        WordCount wordCount = new WordCount(reader);
						children.addItem(new NamedChoice("text:" + "word-count", wordCount));
						knownLocalName = true;
						break;
					case 96: //text:character-count
                        CharacterCount characterCount = new CharacterCount(reader);
						children.addItem(new NamedChoice("text:" + "character-count", characterCount));
						knownLocalName = true;
						break;
					case 97: //text:table-count
                        TableCount tableCount = new TableCount(reader);
						children.addItem(new NamedChoice("text:" + "table-count", tableCount));
						knownLocalName = true;
						break;
					case 98: //text:image-count
                        ImageCount imageCount = new ImageCount(reader);
						children.addItem(new NamedChoice("text:" + "image-count", imageCount));
						knownLocalName = true;
						break;
					case 99: //text:object-count
                        ObjectCount objectCount = new ObjectCount(reader);
						children.addItem(new NamedChoice("text:" + "object-count", objectCount));
						knownLocalName = true;
						break;
					case 100: //text:database-display
                        DatabaseDisplay databaseDisplay = new DatabaseDisplay(reader);
						children.addItem(new NamedChoice("text:" + "database-display", databaseDisplay));
						knownLocalName = true;
						break;
					case 101: //text:database-next
                        DatabaseNext databaseNext = new DatabaseNext(reader);
						children.addItem(new NamedChoice("text:" + "database-next", databaseNext));
						knownLocalName = true;
						break;
					case 102: //text:database-row-select
                        TableRange databaseRowSelect = new TableRange(reader);
						children.addItem(new NamedChoice("text:" + "database-row-select", databaseRowSelect));
						knownLocalName = true;
						break;
					case 103: //text:database-row-number
                        DatabaseRowNumber databaseRowNumber = new DatabaseRowNumber(reader);
						children.addItem(new NamedChoice("text:" + "database-row-number", databaseRowNumber));
						knownLocalName = true;
						break;
					case 104: //text:database-name
                        DatabaseName databaseName = new DatabaseName(reader);
						children.addItem(new NamedChoice("text:" + "database-name", databaseName));
						knownLocalName = true;
						break;
					case 105: //text:page-variable-set
                        PageVariableSet pageVariableSet = new PageVariableSet(reader);
						children.addItem(new NamedChoice("text:" + "page-variable-set", pageVariableSet));
						knownLocalName = true;
						break;
					case 106: //text:page-variable-get
                        NumberFormatStyle pageVariableGet = new NumberFormatStyle(reader);
						children.addItem(new NamedChoice("text:" + "page-variable-get", pageVariableGet));
						knownLocalName = true;
						break;
					case 107: //text:placeholder
                        Placeholder placeholder = new Placeholder(reader);
						children.addItem(new NamedChoice("text:" + "placeholder", placeholder));
						knownLocalName = true;
						break;
					case 108: //text:conditional-text
                        ConditionalText conditionalText = new ConditionalText(reader);
						children.addItem(new NamedChoice("text:" + "conditional-text", conditionalText));
						knownLocalName = true;
						break;
					case 109: //text:hidden-text
                        PostalAddressIndex hiddenText = new PostalAddressIndex(reader);
						children.addItem(new NamedChoice("text:" + "hidden-text", hiddenText));
						knownLocalName = true;
						break;
					case 110: //text:reference-ref
                        ReferenceRef referenceRef = new ReferenceRef(reader);
						children.addItem(new NamedChoice("text:" + "reference-ref", referenceRef));
						knownLocalName = true;
						break;
					case 111: //text:bookmark-ref
                        BookmarkRef bookmarkRef = new BookmarkRef(reader);
						children.addItem(new NamedChoice("text:" + "bookmark-ref", bookmarkRef));
						knownLocalName = true;
						break;
					case 112: //text:note-ref
                        PhysicalAddress noteRef = new PhysicalAddress(reader);
						children.addItem(new NamedChoice("text:" + "note-ref", noteRef));
						knownLocalName = true;
						break;
					case 113: //text:sequence-ref
                        SequenceRef sequenceRef = new SequenceRef(reader);
						children.addItem(new NamedChoice("text:" + "sequence-ref", sequenceRef));
						knownLocalName = true;
						break;
					case 114: //text:script
                        Script script = new Script(reader);
						children.addItem(new NamedChoice("text:" + "script", script));
						knownLocalName = true;
						break;
					case 115: //text:execute-macro
                        ExecuteMacro executeMacro = new ExecuteMacro(reader);
						children.addItem(new NamedChoice("text:" + "execute-macro", executeMacro));
						knownLocalName = true;
						break;
					case 116: //text:hidden-paragraph
                        HiddenParagraph hiddenParagraph = new HiddenParagraph(reader);
						children.addItem(new NamedChoice("text:" + "hidden-paragraph", hiddenParagraph));
						knownLocalName = true;
						break;
					case 117: //text:dde-connection
                        DdeConnection ddeConnection = new DdeConnection(reader);
						children.addItem(new NamedChoice("text:" + "dde-connection", ddeConnection));
						knownLocalName = true;
						break;
					case 118: //text:measure
                        TextMeasure textMeasure = new TextMeasure(reader);
						children.addItem(new NamedChoice("text:" + "measure", textMeasure));
						knownLocalName = true;
						break;
					case 119: //text:table-formula
                        TableFormula tableFormula = new TableFormula(reader);
						children.addItem(new NamedChoice("text:" + "table-formula", tableFormula));
						knownLocalName = true;
						break;
					// Table-of-contents, user-index and alphabetical-index marks each come as
					// start, end and single forms, stored as separate unpaired entries.
					case 120: //text:toc-mark-start
                        HeadingElement tocMarkStart = new HeadingElement(reader);
						children.addItem(new NamedChoice("text:" + "toc-mark-start", tocMarkStart));
						knownLocalName = true;
						break;
					case 121: //text:toc-mark-end
                        TocMarkEnd tocMarkEnd = new TocMarkEnd(reader);
						children.addItem(new NamedChoice("text:" + "toc-mark-end", tocMarkEnd));
						knownLocalName = true;
						break;
					case 122: //text:toc-mark
                        TocMark tocMark = new TocMark(reader);
						children.addItem(new NamedChoice("text:" + "toc-mark", tocMark));
						knownLocalName = true;
						break;
					case 123: //text:user-index-mark-start
                        UserIndexMarkStart userIndexMarkStart = new UserIndexMarkStart(reader);
						children.addItem(new NamedChoice("text:" + "user-index-mark-start", userIndexMarkStart));
						knownLocalName = true;
						break;
					case 124: //text:user-index-mark-end
                        UserIndexMarkEnd userIndexMarkEnd = new UserIndexMarkEnd(reader);
						children.addItem(new NamedChoice("text:" + "user-index-mark-end", userIndexMarkEnd));
						knownLocalName = true;
						break;
					case 125: //text:user-index-mark
                        UserIndexMark userIndexMark = new UserIndexMark(reader);
						children.addItem(new NamedChoice("text:" + "user-index-mark", userIndexMark));
						knownLocalName = true;
						break;
					case 126: //text:alphabetical-index-mark-start
                        AlphabeticalIndexMarkStart alphabeticalIndexMarkStart = new AlphabeticalIndexMarkStart(reader);
						children.addItem(new NamedChoice("text:" + "alphabetical-index-mark-start", alphabeticalIndexMarkStart));
						knownLocalName = true;
						break;
					case 127: //text:alphabetical-index-mark-end
                        AlphabeticalIndexMarkEnd alphabeticalIndexMarkEnd = new AlphabeticalIndexMarkEnd(reader);
						children.addItem(new NamedChoice("text:" + "alphabetical-index-mark-end", alphabeticalIndexMarkEnd));
						knownLocalName = true;
						break;
					case 128: //text:alphabetical-index-mark
                        AlphabeticalIndexMark alphabeticalIndexMark = new AlphabeticalIndexMark(reader);
						children.addItem(new NamedChoice("text:" + "alphabetical-index-mark", alphabeticalIndexMark));
						knownLocalName = true;
						break;
					case 129: //text:bibliography-mark
                        BibliographyMark bibliographyMark = new BibliographyMark(reader);
						children.addItem(new NamedChoice("text:" + "bibliography-mark", bibliographyMark));
						knownLocalName = true;
						break;
					// The three presentation: names are the last elements handled. The final list
					// entry, "_TEXT", has no case and serves only as the name for text entries.
					case 130: //presentation:header
                        PresentationHeader header = new PresentationHeader(reader);
						children.addItem(new NamedChoice("presentation:" + "header", header));
						knownLocalName = true;
						break;
					case 131: //presentation:footer
                        PresentationFooter footer = new PresentationFooter(reader);
						children.addItem(new NamedChoice("presentation:" + "footer", footer));
						knownLocalName = true;
						break;
					case 132: //presentation:date-time
                        PresentationDateTime dateTime = new PresentationDateTime(reader);
						children.addItem(new NamedChoice("presentation:" + "date-time", dateTime));
						knownLocalName = true;
						break;
				}
				
				// Runs for every element without a case, so that element and its content are
				// passed over; known names nested inside it are not added to children.
				if (!knownLocalName)
				{
					// unknown element
					skippedUnknown = true;
					// skip() already moves the reader to the next node, and the flag set above
					// makes the loop test use that node instead of reading past it.
					reader.skip();
				}
			}
			else if (reader.getNodeType() == 
				3 // Text
				|| reader.getNodeType() 
				== 13 // Whitespace
				|| reader.getNodeType() 
				== 14) // SignificantWhitespace
			{
				// Whitespace-only nodes are kept too, so spaces between child elements stay in the
				// child list in their original order.
				String text = reader.getValue();
				// Text entries carry the name "_TEXT" and hold the raw string rather than an
				// element object. Consecutive nodes are stored as separate entries without
				// merging.
				children.addItem(new NamedChoice("_TEXT", text));
			}
		}
	}

    /// <summary>
    /// Gets the XLink target URI
    /// </summary>
    public final String getHref()
    {
        // Returns null when the element had no xlink:href, or for an instance made with the
        // no-argument constructor.
        return this.href;
    }

    /// <summary>
    /// Gets the children of this element.
    /// </summary>
    public final GenericList<NamedChoice> getChildren()
    {
        // Returns the instance's own list, not a copy, so changes made through it appear in this
        // object. The list is empty for an empty element or for an instance made with the
        // no-argument constructor.
        return this.children;
    }
}
