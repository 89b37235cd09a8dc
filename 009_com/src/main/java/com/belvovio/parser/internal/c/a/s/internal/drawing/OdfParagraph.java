/*
 * Parses one paragraph element from an XML pull reader into four paragraph attributes and an
 * ordered list of child items. The reader constructor first passes the attributes to an inner
 * handler that writes them into this instance's fields. It then walks the child nodes up to the
 * matching closing tag, building a typed object for each recognized inline element and storing
 * text nodes as plain strings. One static name table supplies the lookup index for both the
 * attributes and the child elements. The reader is shared: each child constructor consumes nodes
 * from it, so this loop's position depends on where each child leaves the reader.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringExtensions;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;

/**
 * This class represents ODF paragraph.
 */
public class OdfParagraph extends XmlParserBase
{
	/**
	 * Filled from the text:style-name attribute, table index 0, by the attribute handler. It stays
	 * null when the attribute is absent or when the parameterless constructor is used.
	 */
	private String styleName;
	/**
	 * Gets named styles.
	 */
	public final String getStyleName()
	{
		// Returns the raw attribute string exactly as the handler received it. Nothing here
		// resolves it against any style collection.
		return this.styleName;
	}

	/**
	 * Filled from text:class-names, table index 1. The value is kept as one unsplit string.
	 */
	private String classNames;

	/**
	 * Filled from text:cond-style-name, table index 2. It is null unless that attribute appears on
	 * the element.
	 */
	private String conditionalStyleName;

	/**
	 * Filled from text:id, table index 3. It keeps the last value the handler was given for that
	 * name.
	 */
	private String id;
	/**
	 * Gets particular paragraph ID.
	 */
	public final String getId()
	{
		// Returns null when the element carries no text:id attribute.
		return this.id;
	}

	/**
	 * Holds the paragraph content in document order. Each entry pairs a prefixed name with either
	 * a parsed element object or a String. Both constructors set it to an empty list first, so it
	 * is never null after construction.
	 */
	private GenericList<NamedChoice> items;
	/**
	 * Gets a list of paragraph elements.
	 */
	public final GenericList<NamedChoice> getItems()
	{
		// Returns the field itself rather than a copy, so changes a caller makes to the list
		// change this paragraph's contents.
		return this.items;
	}

	/**
	 * One shared lookup table for attribute names and child element names. In the switches below,
	 * each case number equals that name's zero-based position here: 0 to 3 are the paragraph
	 * attributes, 4 to 126 are child elements, and 127 is the _TEXT label used for text items.
	 * Inserting or reordering an entry shifts every later index and would silently misroute cases
	 * in both switches.
	 */
	private static final AttributeNames knownNames = new AttributeNames("text:style-name",
																			"text:class-names",
																			"text:cond-style-name",
																			"text:id",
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
																			"_TEXT");
	/**
	 * Creates an instance of the class
	 */
	public OdfParagraph()
	{
		// Gives an empty paragraph with no attributes set. Only the items list is created.
		this.initItems();
	}

	/**
	 * Initializes a new instance of the class.
	 * 
	 * @param reader An xml reader.
	 */
	public OdfParagraph(XmlReader reader)
	{
		// The list must exist before any child is parsed, because every branch below appends to
		// it. An empty element also returns with this empty list.
		this.initItems();
		// Attributes are handled before the empty-element check, so a self-closed paragraph still
		// gets its style name and id. The handler is an inner class, so it writes straight into
		// this object's fields.
		skipAttributes(reader, new AttributeHandlerOdfParagraph());
		// A self-closed paragraph has no children and no closing tag to find. The method returns
		// without reading, which leaves the reader on the start tag.
		if (reader.isEmptyElement())
		{
			return;
		}
		// The start tag's name is captured now, while the reader still stands on it. The loop
		// compares later nodes against this name to find the paragraph's own closing tag.
		String endName = reader.getName();
		// Starts false so the first loop test calls read() and moves the reader off the start tag
		// onto the first child node.
		boolean successfulRead = false;
		// After a skipped element the reader already stands on the next node, so no further read is needed
		while (successfulRead || reader.read())
		{
			// Cleared at once so that every later iteration reads again unless a skip sets it back
			// to true.
			successfulRead = false;
			// Loop exit: a node of this type whose name equals the saved start name is the
			// paragraph's closing tag. If the reader runs out of nodes first, read() returns false
			// and the loop ends without this match.
			if (reader.getNodeType() == 15 && StringExtensions.equals(reader.getName(), endName))
			{
				break;
			}
			// Element nodes go through the name table. Every branch of the switch ends in
			// continue, so an element never reaches the text-node check further down.
			if (reader.getNodeType() == 1)
			{
				// The lookup key joins the reader's prefix and name with a colon. For example,
				// prefix text and name span give text:span, which sits at position 8 in the table
				// and selects case 8.
				switch (knownNames.parse(StringExtensions.concatAll(reader.getPrefix(), ":", reader.getName())))
				{
					// Worked case: an element with prefix text and name s builds the key text:s.
					// That key is at position 4 in the table, so this branch builds a SpaceElement
					// and records it under the same text:s name.
					case 4:
					{
						SpaceElement spaceElement = new SpaceElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "s"), spaceElement));
						// continue rather than break: a break would fall through to the text check
						// below and could record the node the child constructor left the reader
						// on. After continue, successfulRead is false, so read() advances past
						// that node.
						continue;
					}
					case 5:
					{
						TabReferenceElement tabElement = new TabReferenceElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "tab"), tabElement));
						continue;
					}
					case 6:
					{
						LineBreakElement lineBreakElement = new LineBreakElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "line-break"), lineBreakElement));
						continue;
					}
					case 7:
					{
						SoftPageBreakElement softPageBreakElement = new SoftPageBreakElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "soft-page-break"), softPageBreakElement));
						continue;
					}
					case 8:
					{
						// The stored name is rebuilt from literal strings, not copied from the
						// reader. So each item's name always equals the table entry that selected
						// the branch.
						OdfTextContent2 spanElement = new OdfTextContent2(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "span"), spanElement));
						continue;
					}
					case 9:
					{
						Hyperlink hyperlink = new Hyperlink(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "a"), hyperlink));
						continue;
					}
					// text:a, at index 9, and draw:a, at index 37, share the local name a. They
					// are told apart only by the prefix in the key, and they build different
					// classes.
					case 10:
					{
						TextNameRef bookmarkElement = new TextNameRef(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "bookmark"), bookmarkElement));
						continue;
					}
					// Start and end markers are stored as separate items with no pairing done
					// here. Their positions in the ordered list bracket whatever content was
					// parsed between them.
					case 11:
					{
						CellRange bookmarkStartElement = new CellRange(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "bookmark-start"), bookmarkStartElement));
						continue;
					}
					case 12:
					{
						TextNameElement bookmarkEndElement = new TextNameElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "bookmark-end"), bookmarkEndElement));
						continue;
					}
					case 13:
					{
						ReferenceMark referenceMark = new ReferenceMark(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "reference-mark"), referenceMark));
						continue;
					}
					case 14:
					{
						ReferenceMarkStart referenceMarkStart = new ReferenceMarkStart(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "reference-mark-start"), referenceMarkStart));
						continue;
					}
					case 15:
					{
						ReferenceMarkEnd referenceMarkEnd = new ReferenceMarkEnd(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "reference-mark-end"), referenceMarkEnd));
						continue;
					}
					case 16:
					{
						Note note = new Note(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "note"), note));
						continue;
					}
					case 17:
					{
						RubyElement rubyElement = new RubyElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "ruby"), rubyElement));
						continue;
					}
					// The only branch whose key uses the office prefix. Its recorded name is
					// office:annotation, not a text: name.
					case 18:
					{
						AnnotationElement annotationElement = new AnnotationElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("office:", "annotation"), annotationElement));
						continue;
					}
					case 19:
					{
						ChangeMarks changeMarks = new ChangeMarks(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "change-marks"), changeMarks));
						continue;
					}
					// Indexes 20 to 37 are the draw and dr3d shape elements. Each one is recorded
					// under its draw or dr3d name, alongside the inline text items in the same
					// list.
					case 20:
					{
						DrawingShape rectElement = new DrawingShape(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "rect"), rectElement));
						continue;
					}
					case 21:
					{
						DrawShape lineElement = new DrawShape(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "line"), lineElement));
						continue;
					}
					case 22:
					{
						PolylineElement polylineElement = new PolylineElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "polyline"), polylineElement));
						continue;
					}
					case 23:
					{
						PolygonElement polygonElement = new PolygonElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "polygon"), polygonElement));
						continue;
					}
					case 24:
					{
						RegularPolygonElement regularPolygonElement = new RegularPolygonElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "regular-polygon"), regularPolygonElement));
						continue;
					}
					case 25:
					{
						PathElement pathElement = new PathElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "path"), pathElement));
						continue;
					}
					case 26:
					{
						CompleteName circleElement = new CompleteName(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "circle"), circleElement));
						continue;
					}
					case 27:
					{
						EllipseElement ellipseElement = new EllipseElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "ellipse"), ellipseElement));
						continue;
					}
					case 28:
					{
						RootFolderId groupElement = new RootFolderId(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "g"), groupElement));
						continue;
					}
					case 29:
					{
						PageThumbnailElement pageThumbnailElement = new PageThumbnailElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "page-thumbnail"), pageThumbnailElement));
						continue;
					}
					case 30:
					{
						FrameElement frameElement = new FrameElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "frame"), frameElement));
						continue;
					}
					case 31:
					{
						MeasureElement measureElement = new MeasureElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "measure"), measureElement));
						continue;
					}
					case 32:
					{
						CaptionElement captionElement = new CaptionElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "caption"), captionElement));
						continue;
					}
					case 33:
					{
						ConnectorShape connectorElement = new ConnectorShape(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "connector"), connectorElement));
						continue;
					}
					case 34:
					{
						DrawControl controlElement = new DrawControl(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "control"), controlElement));
						continue;
					}
					// The dr3d:scene key at index 35 is the only entry with that prefix. It is
					// recorded under dr3d:scene.
					case 35:
					{
						DecodeOptions sceneElement = new DecodeOptions(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("dr3d:", "scene"), sceneElement));
						continue;
					}
					case 36:
					{
						CustomShapeElement customShapeElement = new CustomShapeElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "custom-shape"), customShapeElement));
						continue;
					}
					// This is the draw-prefixed anchor at index 37. Keys of the form text:a went
					// to case 9 instead.
					case 37:
					{
						DrawAnchor drawAnchorElement = new DrawAnchor(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("draw:", "a"), drawAnchorElement));
						continue;
					}
					// Indexes 38 to 113 are the text field elements. Each branch hands the reader
					// to that field's constructor and stores the result under the field's text:
					// name.
					case 38:
					{
						DateField dateField = new DateField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "date"), dateField));
						continue;
					}
					case 39:
					{
						TimeField timeField = new TimeField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "time"), timeField));
						continue;
					}
					case 40:
					{
						PageNumberFormat pageNumberField = new PageNumberFormat(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "page-number"), pageNumberField));
						continue;
					}
					case 41:
					{
						SelectPageField pageContinuationField = new SelectPageField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "page-continuation"), pageContinuationField));
						continue;
					}
					case 42:
					{
						FixedText senderFirstNameField = new FixedText(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sender-firstname"), senderFirstNameField));
						continue;
					}
					case 43:
					{
						TextElement2 senderLastNameField = new TextElement2(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sender-lastname"), senderLastNameField));
						continue;
					}
					case 44:
					{
						SenderInitials senderInitialsField = new SenderInitials(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sender-initials"), senderInitialsField));
						continue;
					}
					case 45:
					{
						SenderTitle senderTitleField = new SenderTitle(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sender-title"), senderTitleField));
						continue;
					}
					case 46:
					{
						SenderPosition senderPositionField = new SenderPosition(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sender-position"), senderPositionField));
						continue;
					}
					case 47:
					{
						SenderEmail senderEmailField = new SenderEmail(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sender-email"), senderEmailField));
						continue;
					}
					case 48:
					{
						SenderPhone senderPhonePrivateField = new SenderPhone(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sender-phone-private"), senderPhonePrivateField));
						continue;
					}
					case 49:
					{
						SenderFax senderFaxField = new SenderFax(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sender-fax"), senderFaxField));
						continue;
					}
					case 50:
					{
						SenderCompany senderCompanyField = new SenderCompany(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sender-company"), senderCompanyField));
						continue;
					}
					case 51:
					{
						SenderPhoneWork senderPhoneWorkField = new SenderPhoneWork(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sender-phone-work"), senderPhoneWorkField));
						continue;
					}
					case 52:
					{
						SenderStreet senderStreetField = new SenderStreet(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sender-street"), senderStreetField));
						continue;
					}
					case 53:
					{
						SenderCity senderCityField = new SenderCity(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sender-city"), senderCityField));
						continue;
					}
					case 54:
					{
						SenderPostalCode senderPostalCodeField = new SenderPostalCode(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sender-postal-code"), senderPostalCodeField));
						continue;
					}
					case 55:
					{
						SenderCountry senderCountryField = new SenderCountry(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sender-country"), senderCountryField));
						continue;
					}
					case 56:
					{
						SenderStateOrProvince senderStateField = new SenderStateOrProvince(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sender-state-or-province"), senderStateField));
						continue;
					}
					case 57:
					{
						AuthorName authorNameField = new AuthorName(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "author-name"), authorNameField));
						continue;
					}
					case 58:
					{
						AuthorInitials authorInitialsField = new AuthorInitials(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "author-initials"), authorInitialsField));
						continue;
					}
					case 59:
					{
						ChapterField chapterField = new ChapterField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "chapter"), chapterField));
						continue;
					}
					case 60:
					{
						FileNameField fileNameField = new FileNameField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "file-name"), fileNameField));
						continue;
					}
					case 61:
					{
						TemplateNameField templateNameField = new TemplateNameField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "template-name"), templateNameField));
						continue;
					}
					case 62:
					{
						// For text:sheet-name no element object is built. Unless the element is
						// empty, the reader moves onto the single node after the start tag, and
						// that node's value is stored as a String payload; an empty element
						// stores an empty string.
						String sheetName = "";
						if (!reader.isEmptyElement())
						{
							reader.read();
							sheetName = reader.getValue();
						}
						// Like text nodes, this item carries a String payload rather than an
						// element object. So code that reads getItems must check each payload's
						// type before using it.
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sheet-name"), sheetName));
						continue;
					}
					case 63:
					{
						VariableSetField variableSetField = new VariableSetField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "variable-set"), variableSetField));
						continue;
					}
					case 64:
					{
						VariableGetField variableGetField = new VariableGetField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "variable-get"), variableGetField));
						continue;
					}
					case 65:
					{
						VariableInputField variableInputField = new VariableInputField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "variable-input"), variableInputField));
						continue;
					}
					case 66:
					{
						UserFieldGetField userFieldGetField = new UserFieldGetField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "user-field-get"), userFieldGetField));
						continue;
					}
					case 67:
					{
						UserFieldInputField userFieldInputField = new UserFieldInputField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "user-field-input"), userFieldInputField));
						continue;
					}
					case 68:
					{
						SequenceField sequenceField = new SequenceField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sequence"), sequenceField));
						continue;
					}
					case 69:
					{
						ExpressionField expressionField = new ExpressionField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "expression"), expressionField));
						continue;
					}
					case 70:
					{
						TextInputField textInputField = new TextInputField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "text-input"), textInputField));
						continue;
					}
					case 71:
					{
						InitialCreatorField initialCreatorField = new InitialCreatorField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "initial-creator"), initialCreatorField));
						continue;
					}
					case 72:
					{
						CreationDateField creationDateField = new CreationDateField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "creation-date"), creationDateField));
						continue;
					}
					case 73:
					{
						CreationTimeField creationTimeField = new CreationTimeField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "creation-time"), creationTimeField));
						continue;
					}
					case 74:
					{
						DescriptionField descriptionField = new DescriptionField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "description"), descriptionField));
						continue;
					}
					case 75:
					{
						UserDefinedField userDefinedField = new UserDefinedField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "user-defined"), userDefinedField));
						continue;
					}
					case 76:
					{
						PrintTimeField printTimeField = new PrintTimeField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "print-time"), printTimeField));
						continue;
					}
					case 77:
					{
						PrintDateField printDateField = new PrintDateField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "print-date"), printDateField));
						continue;
					}
					case 78:
					{
						PrintedByField printedByField = new PrintedByField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "printed-by"), printedByField));
						continue;
					}
					case 79:
					{
						TitleField titleField = new TitleField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "title"), titleField));
						continue;
					}
					case 80:
					{
						TextFixed subjectField = new TextFixed(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "subject"), subjectField));
						continue;
					}
					case 81:
					{
						KeywordsField keywordsField = new KeywordsField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "keywords"), keywordsField));
						continue;
					}
					case 82:
					{
						EditingCyclesField editingCyclesField = new EditingCyclesField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "editing-cycles"), editingCyclesField));
						continue;
					}
					case 83:
					{
						EditingDurationField editingDurationField = new EditingDurationField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "editing-duration"), editingDurationField));
						continue;
					}
					case 84:
					{
						TimeValueField modificationTimeField = new TimeValueField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "modification-time"), modificationTimeField));
						continue;
					}
					case 85:
					{
						ModificationDateField modificationDateField = new ModificationDateField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "modification-date"), modificationDateField));
						continue;
					}
					case 86:
					{
						CreatorField creatorField = new CreatorField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "creator"), creatorField));
						continue;
					}
					case 87:
					{
						PageCountField pageCountField = new PageCountField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "page-count"), pageCountField));
						continue;
					}
					case 88:
					{
						RecurrenceTransitionBase paragraphCountField = new RecurrenceTransitionBase(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "paragraph-count"), paragraphCountField));
						continue;
					}
					case 89:
					{
						WordCountField wordCountField = new WordCountField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "word-count"), wordCountField));
						continue;
					}
					case 90:
					{
						CharacterCountField characterCountField = new CharacterCountField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "character-count"), characterCountField));
						continue;
					}
					case 91:
					{
						TableCountField tableCountField = new TableCountField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "table-count"), tableCountField));
						continue;
					}
					case 92:
					{
						ImageCountField imageCountField = new ImageCountField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "image-count"), imageCountField));
						continue;
					}
					case 93:
					{
						ObjectCountField objectCountField = new ObjectCountField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "object-count"), objectCountField));
						continue;
					}
					case 94:
					{
						DatabaseDisplayField databaseDisplayField = new DatabaseDisplayField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "database-display"), databaseDisplayField));
						continue;
					}
					case 95:
					{
						DatabaseNextField databaseNextField = new DatabaseNextField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "database-next"), databaseNextField));
						continue;
					}
					case 96:
					{
						TableRange databaseRowSelectField = new TableRange(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "database-row-select"), databaseRowSelectField));
						continue;
					}
					case 97:
					{
						DatabaseRowNumberField databaseRowNumberField = new DatabaseRowNumberField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "database-row-number"), databaseRowNumberField));
						continue;
					}
					case 98:
					{
						DatabaseNameField databaseNameField = new DatabaseNameField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "database-name"), databaseNameField));
						continue;
					}
					case 99:
					{
						PageVariableSetField pageVariableSetField = new PageVariableSetField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "page-variable-set"), pageVariableSetField));
						continue;
					}
					case 100:
					{
						NumberFormatStyle pageVariableGetField = new NumberFormatStyle(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "page-variable-get"), pageVariableGetField));
						continue;
					}
					case 101:
					{
						PlaceholderField placeholderField = new PlaceholderField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "placeholder"), placeholderField));
						continue;
					}
					case 102:
					{
						ConditionalTextField conditionalTextField = new ConditionalTextField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "conditional-text"), conditionalTextField));
						continue;
					}
					case 103:
					{
						PostalAddressIndex hiddenTextField = new PostalAddressIndex(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "hidden-text"), hiddenTextField));
						continue;
					}
					case 104:
					{
						ReferenceRefField referenceRefField = new ReferenceRefField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "reference-ref"), referenceRefField));
						continue;
					}
					case 105:
					{
						BookmarkRefField bookmarkRefField = new BookmarkRefField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "bookmark-ref"), bookmarkRefField));
						continue;
					}
					case 106:
					{
						PhysicalAddress noteRefField = new PhysicalAddress(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "note-ref"), noteRefField));
						continue;
					}
					case 107:
					{
						SequenceRefField sequenceRefField = new SequenceRefField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "sequence-ref"), sequenceRefField));
						continue;
					}
					case 108:
					{
						ScriptField scriptField = new ScriptField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "script"), scriptField));
						continue;
					}
					case 109:
					{
						ExecuteMacroField executeMacroField = new ExecuteMacroField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "execute-macro"), executeMacroField));
						continue;
					}
					case 110:
					{
						HiddenParagraph hiddenParagraph = new HiddenParagraph(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "hidden-paragraph"), hiddenParagraph));
						continue;
					}
					case 111:
					{
						DdeConnection ddeConnection = new DdeConnection(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "dde-connection"), ddeConnection));
						continue;
					}
					// text:measure at index 112 is distinct from draw:measure at index 31. The two
					// build different classes and are recorded under different names.
					case 112:
					{
						MeasureField measureField = new MeasureField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "measure"), measureField));
						continue;
					}
					case 113:
					{
						TableFormulaField tableFormulaField = new TableFormulaField(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "table-formula"), tableFormulaField));
						continue;
					}
					// Indexes 114 to 116 give start, end and single-point table of contents marks.
					// The same start, end and point pattern repeats for user index marks at 117 to
					// 119 and alphabetical index marks at 120 to 122.
					case 114:
					{
						HeadingElement tocMarkStart = new HeadingElement(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "toc-mark-start"), tocMarkStart));
						continue;
					}
					case 115:
					{
						TocMarkEnd tocMarkEnd = new TocMarkEnd(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "toc-mark-end"), tocMarkEnd));
						continue;
					}
					case 116:
					{
						TocMark tocMark = new TocMark(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "toc-mark"), tocMark));
						continue;
					}
					case 117:
					{
						UserIndexMarkStart userIndexMarkStart = new UserIndexMarkStart(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "user-index-mark-start"), userIndexMarkStart));
						continue;
					}
					case 118:
					{
						UserIndexMarkEnd userIndexMarkEnd = new UserIndexMarkEnd(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "user-index-mark-end"), userIndexMarkEnd));
						continue;
					}
					case 119:
					{
						UserIndexMark userIndexMark = new UserIndexMark(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "user-index-mark"), userIndexMark));
						continue;
					}
					case 120:
					{
						AlphabeticalIndexMarkStart alphabeticalIndexMarkStart = new AlphabeticalIndexMarkStart(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "alphabetical-index-mark-start"), alphabeticalIndexMarkStart));
						continue;
					}
					case 121:
					{
						AlphabeticalIndexMarkEnd alphabeticalIndexMarkEnd = new AlphabeticalIndexMarkEnd(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "alphabetical-index-mark-end"), alphabeticalIndexMarkEnd));
						continue;
					}
					case 122:
					{
						AlphabeticalIndexMark alphabeticalIndexMark = new AlphabeticalIndexMark(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "alphabetical-index-mark"), alphabeticalIndexMark));
						continue;
					}
					case 123:
					{
						BibliographyMark bibliographyMark = new BibliographyMark(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("text:", "bibliography-mark"), bibliographyMark));
						continue;
					}
					// Indexes 124 to 126 use the presentation prefix. Their items are recorded
					// under presentation: names.
					case 124:
					{
						PresentationHeader headerElement = new PresentationHeader(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("presentation:", "header"), headerElement));
						continue;
					}
					case 125:
					{
						PresentationFooter footerElement = new PresentationFooter(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("presentation:", "footer"), footerElement));
						continue;
					}
					// 126 is the highest index that builds an element. Index 127, _TEXT, is never
					// produced from a prefix:name key here, because every key built at this point
					// contains a colon.
					case 126:
					{
						PresentationDateTime dateTimeElement = new PresentationDateTime(reader);
						this.items.addItem(new NamedChoice(StringExtensions.concatAll("presentation:", "date-time"), dateTimeElement));
						continue;
					}
					// Takes every key with no branch above. That includes unknown elements and any
					// element whose key matches an attribute entry (indexes 0 to 3), such as an
					// element named text:id.
					default:
						{
							// The unrecognized element's whole subtree is passed over. The reader
							// ends up on the node after it.
							reader.skip();
							// Setting the flag makes the while condition short-circuit, so read()
							// is not called. Calling it would step past the node the skip already
							// landed on, and that node could be the paragraph's closing tag.
							successfulRead = true;
							continue;
						}
				}
			}
			// Nodes of these three types are stored as text. Any node that is neither an element,
			// the closing tag, nor one of these types is ignored, and the loop reads on.
			if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14)
			{
				String text = reader.getValue();
				// Text items use the _TEXT label, the last table entry, with the node's value as a
				// String payload. Their position in the list follows document order relative to
				// the element items.
				this.items.addItem(new NamedChoice("_TEXT", text));
			}
		}
	}

	/**
	 * Shared by both constructors so that items is never null, even for a self-closed element or
	 * one built without a reader.
	 */
	private void initItems()
	{
		this.items = new GenericList<NamedChoice>();
	}

	/**
	 * A non-static inner class, so its writes to styleName, classNames, conditionalStyleName and
	 * id land on the enclosing paragraph being built.
	 */
	private class AttributeHandlerOdfParagraph implements AttributeHandler
	{
		@Override
		public boolean handleAttribute(String name, String value)
		{
			// The attribute name goes to the same table as the element keys. Only indexes 0 to 3
			// are taken; any other result reaches the default branch.
			switch (knownNames.parse(name))
			{
				// text:style-name: stored and reported as handled by returning true.
				case 0:
				{
					styleName = value;
					return true;
				}
				case 1:
				{
					classNames = value;
					return true;
				}
				case 2:
				{
					conditionalStyleName = value;
					return true;
				}
				case 3:
				{
					id = value;
					return true;
				}
				// Every attribute name other than the four above gets false, including names that
				// match element entries in the table.
				default:
					return false;
			}
		}
	}

}
