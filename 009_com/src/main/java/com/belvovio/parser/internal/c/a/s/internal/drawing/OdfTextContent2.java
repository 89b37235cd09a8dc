/*
 * Builds an in-memory model of one ODF text-content element from a streaming XmlReader. The reader
 * constructor first takes the element's text:style-name and text:class-names attributes, then
 * walks its child nodes until it reaches the end tag with the same local name. Each child element
 * is looked up by its prefixed name in the shared elementNames table and parsed by the matching
 * class's reader constructor, and the result is appended to items as a NamedChoice tagged with
 * that name. Text and whitespace nodes are appended under the tag "_TEXT", and unrecognised
 * elements are skipped whole, so the list mixes text runs with fields, marks, shapes and nested
 * spans in document order. Nested text:span children are parsed recursively by this same class,
 * all sharing one reader whose position carries from call to call.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.engine.office.runtime.ms.System.StringHelper;
import com.belvovio.parser.internal.engine.office.runtime.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.engine.office.runtime.Collections.Generic.GenericList;
import com.belvovio.parser.internal.engine.office.runtime.internal.lookup.AttributeNames;

/**
 * ODF text content
 */
public class OdfTextContent2 extends XmlParserBase {

    /**
     * Value of the text:style-name attribute, kept as given; it stays null unless the attribute
     * handler sees that name.
     */
    private String styleName;

    /**
     * Raw value of the text:class-names attribute, stored as one string without splitting; null
     * unless the attribute handler sees that name.
     */
    private String classNames;

    /**
     * Children in document order. Each entry pairs a qualified tag such as "text:tab" or "_TEXT"
     * with its payload: a parsed element object for child elements, and a String for text runs and
     * for text:sheet-name.
     */
    private GenericList<NamedChoice> items;
    /**
     * Positions in this table are the switch labels used below: indexes 0 and 1 are the two
     * attribute names, and 2 to 124 are the child element names in the same order as the cases.
     * Inserting or removing an entry shifts every later index, so each case label after it would
     * have to move too. The last entry, "_TEXT", sits at index 125, which no case handles; text
     * items use that literal directly.
     */
    private final static AttributeNames elementNames = new AttributeNames("text:style-name", "text:class-names", "text:s", "text:tab", "text:line-break", "text:soft-page-break", "text:span", "text:a", "text:bookmark", "text:bookmark-start", "text:bookmark-end", "text:reference-mark", "text:reference-mark-start", "text:reference-mark-end", "text:note", "text:ruby", "office:annotation", "text:change-marks", "draw:rect", "draw:line", "draw:polyline", "draw:polygon", "draw:regular-polygon", "draw:path", "draw:circle", "draw:ellipse", "draw:g", "draw:page-thumbnail", "draw:frame", "draw:measure", "draw:caption", "draw:connector", "draw:control", "dr3d:scene", "draw:custom-shape", "draw:a", "text:date", "text:time", "text:page-number", "text:page-continuation", "text:sender-firstname", "text:sender-lastname", "text:sender-initials", "text:sender-title", "text:sender-position", "text:sender-email", "text:sender-phone-private", "text:sender-fax", "text:sender-company", "text:sender-phone-work", "text:sender-street", "text:sender-city", "text:sender-postal-code", "text:sender-country", "text:sender-state-or-province", "text:author-name", "text:author-initials", "text:chapter", "text:file-name", "text:template-name", "text:sheet-name", "text:variable-set", "text:variable-get", "text:variable-input", "text:user-field-get", "text:user-field-input", "text:sequence", "text:expression", "text:text-input", "text:initial-creator", "text:creation-date", "text:creation-time", "text:description", "text:user-defined", "text:print-time", "text:print-date", "text:printed-by", "text:title", "text:subject", "text:keywords", "text:editing-cycles", "text:editing-duration", "text:modification-time", "text:modification-date", "text:creator", "text:page-count", "text:paragraph-count", "text:word-count", "text:character-count", "text:table-count", "text:image-count", "text:object-count", "text:database-display", "text:database-next", "text:database-row-select", "text:database-row-number", "text:database-name", "text:page-variable-set", "text:page-variable-get", "text:placeholder", "text:conditional-text", "text:hidden-text", "text:reference-ref", "text:bookmark-ref", "text:note-ref", "text:sequence-ref", "text:script", "text:execute-macro", "text:hidden-paragraph", "text:dde-connection", "text:measure", "text:table-formula", "text:toc-mark-start", "text:toc-mark-end", "text:toc-mark", "text:user-index-mark-start", "text:user-index-mark-end", "text:user-index-mark", "text:alphabetical-index-mark-start", "text:alphabetical-index-mark-end", "text:alphabetical-index-mark", "text:bibliography-mark", "presentation:header", "presentation:footer", "presentation:date-time", "_TEXT");

    /**
     * Leaves styleName and classNames null and items as an empty list, with nothing read from any
     * document.
     */
    public OdfTextContent2()
    {
        initItems();
    }

    /**
     * Gives each instance its own fresh list. Both constructors call this first and items is
     * assigned nowhere else, so getItems never returns null.
     */
    private void initItems() {
        items = new GenericList<NamedChoice>();
    }

    /**
     * Expects the reader on the element's start tag, because that tag's local name becomes the end
     * tag to stop at. Child constructors read from the same reader, so where each one leaves the
     * reader decides where this loop resumes.
     */
    public OdfTextContent2(XmlReader reader)
    {
        // The list must exist before the early return for a self-closed element, which leaves it
        // empty but not null.
        initItems();
        // The handler receives each attribute's name and value. It stores the two names it knows
        // and returns true for them, and returns false for every other name, reporting those as
        // not handled to skipAttributes.
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                // Attribute names are looked up in the whole table, so an attribute that shares a
                // child element's name gets an index of 2 or more and lands in default, as does
                // any name not in the table.
                switch (elementNames.indexOf(name))
                {
                    case 0:
                        styleName = value;
                        return true;
                    case 1:
                        classNames = value;
                        return true;
                    default:
                        return false;
                }
            }
        });
        // A self-closed element such as <text:span text:style-name="T1"/> has no children and no
        // end tag of its own. Reading on would consume the parent's following nodes until some end
        // tag with the same local name turned up, so the constructor returns here with only the
        // attributes set.
        if (reader.isEmptyElement())
        {
            return;
        }

        // Only the local name is kept, so the end test ignores prefixes: for <text:span> the loop
        // stops at the first end tag whose local name is "span" that reaches the test.
        String endName = reader.getLocalName();

        // after a skip the reader already stands on the next node, so no read is done
        boolean skipRead = false;
        // Traced cases: with skipRead true and input remaining, the left side is true and read()
        // is short-circuited. With skipRead true at end of input, read() is still called, returns
        // false, and the loop ends. With skipRead false, read() advances one node, and the loop
        // ends when no node is left.
        while ((skipRead && !reader.isEOF()) || reader.read())
        {
            // Node type 15 is an end tag in the XmlNodeType numbering this reader follows. Only an
            // end tag matching endName stops the loop. Other end tags fall through both checks
            // below and add nothing.
            if (reader.getNodeType() == 15)
            {
                if (StringHelper.equals(reader.getLocalName(), endName))
                {
                    // Breaking here leaves the reader on this element's own end tag. When this
                    // object is a nested span built by the text:span case, the parent loop's next
                    // read() moves past that tag.
                    break;
                }
            }

            // Cleared after the end test on every pass, so read() is skipped only on the pass
            // right after a skip(). The default branch sets it again.
            skipRead = false;

            // Node type 1 is a start tag. Every branch of the switch ends in continue, so start
            // tags never reach the text check at the bottom of the loop.
            if (reader.getNodeType() == 1)
            {
                // The key is the reader's prefix, a colon and the local name, so <text:s/> gives
                // "text:s" and index 2. Matching uses the literal prefix text, not the namespace
                // URI, so a document that binds the same namespace to another prefix yields keys
                // absent from the table, and those children are skipped. An element whose key
                // equals one of the two attribute entries gets 0 or 1, which this switch does not
                // handle, so it lands in default.
                switch (elementNames.indexOf(StringHelper.concatAll(reader.getPrefix(), ":", reader.getLocalName())))
                {

                    // Each case follows one pattern. It hands the shared reader to the child
                    // class's constructor, then appends the result under a tag rebuilt from the
                    // literal prefix and local name, which equals the lookup key. Here <text:s/>
                    // becomes a SpaceElement item tagged "text:s".
                    case 2:
                    {
                        SpaceElement spaceElement = new SpaceElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "s"), spaceElement));
                        // continue returns to the loop condition with skipRead false, so read()
                        // advances from wherever SpaceElement's constructor left the reader. If a
                        // child constructor stops on its own end tag, that read steps past it.
                        continue;
                    }

                    // A tab becomes its own item and is not joined to the neighbouring _TEXT
                    // strings, so the text on either side stays in separate items.
                    case 3:
                    {
                        TabReferenceElement tabElement = new TabReferenceElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "tab"), tabElement));
                        continue;
                    }

                    // For "a<text:line-break/>b" the list gets three items: _TEXT "a", the
                    // LineBreakElement tagged "text:line-break", and _TEXT "b".
                    case 4:
                    {
                        LineBreakElement lineBreakElement = new LineBreakElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "line-break"), lineBreakElement));
                        continue;
                    }

                    // Recorded like any other child, so the soft page break sits in the list
                    // between the text runs it divides.
                    case 5:
                    {
                        SoftPageBreakElement softPageBreakElement = new SoftPageBreakElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "soft-page-break"), softPageBreakElement));
                        continue;
                    }

                    // Spans recurse into this same class, giving one object per nesting level,
                    // each with its own style name and items. For <text:span
                    // text:style-name="T1">x<text:span>y</text:span></text:span>, the outer object
                    // holds _TEXT "x" and one "text:span" item whose own items hold _TEXT "y".
                    case 6:
                    {
                        OdfTextContent2 span = new OdfTextContent2(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "span"), span));
                        continue;
                    }

                    // Text hyperlinks are tagged "text:a" with a Hyperlink payload. The
                    // shape-level "draw:a" is a separate case with DrawAElement.
                    case 7:
                    {
                        Hyperlink hyperlink = new Hyperlink(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "a"), hyperlink));
                        continue;
                    }

                    // The three bookmark forms use three payload classes: text:bookmark parses as
                    // TextNameRef, text:bookmark-start as BookmarkStartElement and
                    // text:bookmark-end as TextNameElement. Code reading items should pick the
                    // cast by tag, not assume one bookmark class.
                    case 8:
                    {
                        TextNameRef bookmark = new TextNameRef(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "bookmark"), bookmark));
                        continue;
                    }

                    case 9:
                    {
                        BookmarkStartElement bookmarkStart = new BookmarkStartElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "bookmark-start"), bookmarkStart));
                        continue;
                    }

                    // Start and end bookmarks arrive as two separate items. The content between
                    // them stays flat in this list, between the two items, rather than nested
                    // inside either one.
                    case 10:
                    {
                        TextNameElement bookmarkEnd = new TextNameElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "bookmark-end"), bookmarkEnd));
                        continue;
                    }

                    // Reference marks follow the bookmark layout: a single point item, or a start
                    // and end pair of items with the enclosed runs between them in this flat list.
                    case 11:
                    {
                        ReferenceMarkElement referenceMark = new ReferenceMarkElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "reference-mark"), referenceMark));
                        continue;
                    }

                    case 12:
                    {
                        ReferenceMarkStartElement referenceMarkStart = new ReferenceMarkStartElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "reference-mark-start"), referenceMarkStart));
                        continue;
                    }

                    case 13:
                    {
                        ReferenceMarkEndElement referenceMarkEnd = new ReferenceMarkEndElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "reference-mark-end"), referenceMarkEnd));
                        continue;
                    }

                    // A note is parsed whole by Note and added as one item at the point where it
                    // is anchored in the text.
                    case 14:
                    {
                        Note note = new Note(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "note"), note));
                        continue;
                    }

                    case 15:
                    {
                        RubyElement ruby = new RubyElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "ruby"), ruby));
                        continue;
                    }

                    // Tagged with the "office:" prefix, the only entry in the table with that
                    // prefix, so filtering items by a "text:" prefix leaves annotations out.
                    case 16:
                    {
                        AnnotationElement annotation = new AnnotationElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("office:", "annotation"), annotation));
                        continue;
                    }

                    // Change marks are kept as items in place, so their position relative to the
                    // surrounding text runs is preserved.
                    case 17:
                    {
                        ChangeMarksElement changeMarks = new ChangeMarksElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "change-marks"), changeMarks));
                        continue;
                    }

                    // Cases 18 to 35 are drawing shapes placed inside the text, each added as one
                    // item between the neighbouring runs. Rectangles parse as DrawingShape and
                    // lines as DrawShape, which are two different payload classes.
                    case 18:
                    {
                        DrawingShape rect = new DrawingShape(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "rect"), rect));
                        continue;
                    }

                    case 19:
                    {
                        DrawShape line = new DrawShape(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "line"), line));
                        continue;
                    }

                    // Polylines, polygons and regular polygons each have their own payload class,
                    // matched by the full "draw:" key.
                    case 20:
                    {
                        PolylineElement polyline = new PolylineElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "polyline"), polyline));
                        continue;
                    }

                    case 21:
                    {
                        PolygonElement polygon = new PolygonElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "polygon"), polygon));
                        continue;
                    }

                    case 22:
                    {
                        RegularPolygonElement regularPolygon = new RegularPolygonElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "regular-polygon"), regularPolygon));
                        continue;
                    }

                    case 23:
                    {
                        PathElement path = new PathElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "path"), path));
                        continue;
                    }

                    // Circles and ellipses are separate keys with separate classes, CircleElement
                    // and EllipseElement.
                    case 24:
                    {
                        CircleElement circle = new CircleElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "circle"), circle));
                        continue;
                    }

                    case 25:
                    {
                        EllipseElement ellipse = new EllipseElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "ellipse"), ellipse));
                        continue;
                    }

                    case 26:
                    {
                        GroupElement group = new GroupElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "g"), group));
                        continue;
                    }

                    case 27:
                    {
                        PageThumbnailElement pageThumbnail = new PageThumbnailElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "page-thumbnail"), pageThumbnail));
                        continue;
                    }

                    // A draw:frame becomes a single FrameElement item, whatever it contains.
                    case 28:
                    {
                        FrameElement frame = new FrameElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "frame"), frame));
                        continue;
                    }

                    // This is the "draw:measure" shape. The "text:measure" field later in the
                    // table is a different key with a different class.
                    case 29:
                    {
                        MeasureElement measure = new MeasureElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "measure"), measure));
                        continue;
                    }

                    case 30:
                    {
                        CaptionElement caption = new CaptionElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "caption"), caption));
                        continue;
                    }

                    case 31:
                    {
                        ConnectorShape connector = new ConnectorShape(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "connector"), connector));
                        continue;
                    }

                    case 32:
                    {
                        DrawControl control = new DrawControl(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "control"), control));
                        continue;
                    }

                    // Tagged "dr3d:scene", the only "dr3d:" entry in the table.
                    case 33:
                    {
                        SceneElement scene = new SceneElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("dr3d:", "scene"), scene));
                        continue;
                    }

                    case 34:
                    {
                        CustomShapeElement customShape = new CustomShapeElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "custom-shape"), customShape));
                        continue;
                    }

                    // Shape-level "draw:a" is parsed by DrawAElement, while text-level "text:a"
                    // uses Hyperlink.
                    case 35:
                    {
                        DrawAElement drawA = new DrawAElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("draw:", "a"), drawA));
                        continue;
                    }

                    // From here through the templates case, each field tag has a payload class of
                    // its own, and the item marks where the field sits inside the surrounding
                    // text.
                    case 36:
                    {
                        DateField dateField = new DateField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "date"), dateField));
                        continue;
                    }

                    case 37:
                    {
                        TimeField timeField = new TimeField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "time"), timeField));
                        continue;
                    }

                    // text:page-number parses as PageNumberFormat and text:page-continuation as
                    // SelectPageField, so consumers should cast those two items to those classes.
                    case 38:
                    {
                        PageNumberFormat pageNumber = new PageNumberFormat(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "page-number"), pageNumber));
                        continue;
                    }

                    case 39:
                    {
                        SelectPageField pageContinuation = new SelectPageField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "page-continuation"), pageContinuation));
                        continue;
                    }

                    // The first two sender fields use general classes: text:sender-firstname
                    // parses as FixedText and text:sender-lastname as TextElement2. Cases 42 to 54
                    // each have a Sender…Field class.
                    case 40:
                    {
                        FixedText senderFirstname = new FixedText(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-firstname"), senderFirstname));
                        continue;
                    }

                    case 41:
                    {
                        TextElement2 senderLastname = new TextElement2(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-lastname"), senderLastname));
                        continue;
                    }

                    case 42:
                    {
                        SenderInitialsField senderInitials = new SenderInitialsField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-initials"), senderInitials));
                        continue;
                    }

                    case 43:
                    {
                        SenderTitleField senderTitle = new SenderTitleField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-title"), senderTitle));
                        continue;
                    }

                    case 44:
                    {
                        SenderPositionField senderPosition = new SenderPositionField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-position"), senderPosition));
                        continue;
                    }

                    case 45:
                    {
                        SenderEmailField senderEmail = new SenderEmailField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-email"), senderEmail));
                        continue;
                    }

                    case 46:
                    {
                        SenderPhonePrivateField senderPhonePrivate = new SenderPhonePrivateField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-phone-private"), senderPhonePrivate));
                        continue;
                    }

                    case 47:
                    {
                        SenderFaxField senderFax = new SenderFaxField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-fax"), senderFax));
                        continue;
                    }

                    case 48:
                    {
                        SenderCompanyField senderCompany = new SenderCompanyField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-company"), senderCompany));
                        continue;
                    }

                    case 49:
                    {
                        SenderPhoneWorkField senderPhoneWork = new SenderPhoneWorkField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-phone-work"), senderPhoneWork));
                        continue;
                    }

                    case 50:
                    {
                        SenderStreetField senderStreet = new SenderStreetField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-street"), senderStreet));
                        continue;
                    }

                    case 51:
                    {
                        SenderCityField senderCity = new SenderCityField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-city"), senderCity));
                        continue;
                    }

                    case 52:
                    {
                        SenderPostalCodeField senderPostalCode = new SenderPostalCodeField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-postal-code"), senderPostalCode));
                        continue;
                    }

                    case 53:
                    {
                        SenderCountryField senderCountry = new SenderCountryField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-country"), senderCountry));
                        continue;
                    }

                    case 54:
                    {
                        // The tag keeps the full name "text:sender-state-or-province", while the
                        // payload class is SenderStateField.
                        SenderStateField senderState = new SenderStateField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-state-or-province"), senderState));
                        continue;
                    }

                    case 55:
                    {
                        AuthorNameField authorName = new AuthorNameField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "author-name"), authorName));
                        continue;
                    }

                    case 56:
                    {
                        // The author fields, chapter, file name and template name each get a Field
                        // class named after the tag.
                        AuthorInitialsField authorInitials = new AuthorInitialsField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "author-initials"), authorInitials));
                        continue;
                    }

                    case 57:
                    {
                        ChapterField chapter = new ChapterField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "chapter"), chapter));
                        continue;
                    }

                    case 58:
                    {
                        FileNameField fileName = new FileNameField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "file-name"), fileName));
                        continue;
                    }

                    case 59:
                    {
                        TemplateNameField templateName = new TemplateNameField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "template-name"), templateName));
                        continue;
                    }

                    // Unlike every other case, the payload is a plain String rather than a parsed
                    // object. The value of the single node after the start tag is stored, or an
                    // empty string when the element is self-closed. For
                    // <text:sheet-name>Sheet1</text:sheet-name> that is "Sheet1". The closing tag
                    // is read on the next pass and passed over, since it is an end tag whose name
                    // differs from endName.
                    case 60:
                    {
                        String sheetName = "";
                        if (!reader.isEmptyElement())
                        {
                            // read() moves from the start tag onto its first child node, whose
                            // value is taken as the sheet name. No further reads happen here, and
                            // the next pass of the loop continues from that node.
                            reader.read();
                            sheetName = reader.getValue();
                        }
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sheet-name"), sheetName));
                        continue;
                    }

                    // Cases 61 to 68 cover variable, user-field, sequence, expression and
                    // text-input fields, each parsed by a class named after its tag.
                    case 61:
                    {
                        VariableSetField variableSet = new VariableSetField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "variable-set"), variableSet));
                        continue;
                    }

                    case 62:
                    {
                        VariableGetField variableGet = new VariableGetField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "variable-get"), variableGet));
                        continue;
                    }

                    case 63:
                    {
                        VariableInputField variableInput = new VariableInputField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "variable-input"), variableInput));
                        continue;
                    }

                    case 64:
                    {
                        UserFieldGetField userFieldGet = new UserFieldGetField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "user-field-get"), userFieldGet));
                        continue;
                    }

                    case 65:
                    {
                        UserFieldInputField userFieldInput = new UserFieldInputField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "user-field-input"), userFieldInput));
                        continue;
                    }

                    case 66:
                    {
                        SequenceField sequence = new SequenceField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sequence"), sequence));
                        continue;
                    }

                    case 67:
                    {
                        ExpressionField expression = new ExpressionField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "expression"), expression));
                        continue;
                    }

                    case 68:
                    {
                        TextInputField textInput = new TextInputField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "text-input"), textInput));
                        continue;
                    }

                    // Cases 69 to 84 are document-property fields. text:subject parses as
                    // TextFixed and text:modification-time as TimeValueField; each other tag in
                    // this range has a Field class named after it.
                    case 69:
                    {
                        InitialCreatorField initialCreator = new InitialCreatorField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "initial-creator"), initialCreator));
                        continue;
                    }

                    case 70:
                    {
                        CreationDateField creationDate = new CreationDateField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "creation-date"), creationDate));
                        continue;
                    }

                    case 71:
                    {
                        CreationTimeField creationTime = new CreationTimeField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "creation-time"), creationTime));
                        continue;
                    }

                    case 72:
                    {
                        DescriptionField description = new DescriptionField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "description"), description));
                        continue;
                    }

                    case 73:
                    {
                        UserDefinedField userDefined = new UserDefinedField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "user-defined"), userDefined));
                        continue;
                    }

                    case 74:
                    {
                        PrintTimeField printTime = new PrintTimeField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "print-time"), printTime));
                        continue;
                    }

                    case 75:
                    {
                        PrintDateField printDate = new PrintDateField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "print-date"), printDate));
                        continue;
                    }

                    case 76:
                    {
                        PrintedByField printedBy = new PrintedByField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "printed-by"), printedBy));
                        continue;
                    }

                    case 77:
                    {
                        TitleField title = new TitleField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "title"), title));
                        continue;
                    }

                    case 78:
                    {
                        TextFixed subject = new TextFixed(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "subject"), subject));
                        continue;
                    }

                    case 79:
                    {
                        KeywordsField keywords = new KeywordsField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "keywords"), keywords));
                        continue;
                    }

                    case 80:
                    {
                        EditingCyclesField editingCycles = new EditingCyclesField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "editing-cycles"), editingCycles));
                        continue;
                    }

                    case 81:
                    {
                        EditingDurationField editingDuration = new EditingDurationField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "editing-duration"), editingDuration));
                        continue;
                    }

                    case 82:
                    {
                        TimeValueField modificationTime = new TimeValueField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "modification-time"), modificationTime));
                        continue;
                    }

                    case 83:
                    {
                        ModificationDateField modificationDate = new ModificationDateField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "modification-date"), modificationDate));
                        continue;
                    }

                    case 84:
                    {
                        CreatorField creator = new CreatorField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "creator"), creator));
                        continue;
                    }

                    // Cases 85 to 91 are the count fields, each parsed by a class ending in
                    // CountField that is named after its tag.
                    case 85:
                    {
                        PageCountField pageCount = new PageCountField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "page-count"), pageCount));
                        continue;
                    }

                    case 86:
                    {
                        ParagraphCountField paragraphCount = new ParagraphCountField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "paragraph-count"), paragraphCount));
                        continue;
                    }

                    case 87:
                    {
                        WordCountField wordCount = new WordCountField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "word-count"), wordCount));
                        continue;
                    }

                    case 88:
                    {
                        CharacterCountField characterCount = new CharacterCountField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "character-count"), characterCount));
                        continue;
                    }

                    case 89:
                    {
                        TableCountField tableCount = new TableCountField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "table-count"), tableCount));
                        continue;
                    }

                    case 90:
                    {
                        ImageCountField imageCount = new ImageCountField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "image-count"), imageCount));
                        continue;
                    }

                    case 91:
                    {
                        ObjectCountField objectCount = new ObjectCountField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "object-count"), objectCount));
                        continue;
                    }

                    // text:database-row-select parses as TableRange and text:database-row-number
                    // as CustomPropertyList. The display, next and name tags each have their own
                    // Database…Field class.
                    case 92:
                    {
                        DatabaseDisplayField databaseDisplay = new DatabaseDisplayField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "database-display"), databaseDisplay));
                        continue;
                    }

                    case 93:
                    {
                        DatabaseNextField databaseNext = new DatabaseNextField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "database-next"), databaseNext));
                        continue;
                    }

                    case 94:
                    {
                        TableRange databaseRowSelect = new TableRange(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "database-row-select"), databaseRowSelect));
                        continue;
                    }

                    case 95:
                    {
                        CustomPropertyList databaseRowNumber = new CustomPropertyList(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "database-row-number"), databaseRowNumber));
                        continue;
                    }

                    case 96:
                    {
                        DatabaseNameField databaseName = new DatabaseNameField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "database-name"), databaseName));
                        continue;
                    }

                    // text:page-variable-set goes to PageVariableSetField, while
                    // text:page-variable-get is parsed as NumberFormatStyle.
                    case 97:
                    {
                        PageVariableSetField pageVariableSet = new PageVariableSetField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "page-variable-set"), pageVariableSet));
                        continue;
                    }

                    case 98:
                    {
                        NumberFormatStyle pageVariableGet = new NumberFormatStyle(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "page-variable-get"), pageVariableGet));
                        continue;
                    }

                    // The placeholder, conditional-text and hidden-text cases each parse into a
                    // class named after the tag.
                    case 99:
                    {
                        PlaceholderElement placeholder = new PlaceholderElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "placeholder"), placeholder));
                        continue;
                    }

                    case 100:
                    {
                        ConditionalTextField conditionalText = new ConditionalTextField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "conditional-text"), conditionalText));
                        continue;
                    }

                    case 101:
                    {
                        HiddenTextField hiddenText = new HiddenTextField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "hidden-text"), hiddenText));
                        continue;
                    }

                    // Cases 102 to 105 are reference fields, each with a class ending in RefField
                    // that matches its tag.
                    case 102:
                    {
                        ReferenceRefField referenceRef = new ReferenceRefField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "reference-ref"), referenceRef));
                        continue;
                    }

                    case 103:
                    {
                        BookmarkRefField bookmarkRef = new BookmarkRefField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "bookmark-ref"), bookmarkRef));
                        continue;
                    }

                    case 104:
                    {
                        NoteRefField noteRef = new NoteRefField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "note-ref"), noteRef));
                        continue;
                    }

                    case 105:
                    {
                        SequenceRefField sequenceRef = new SequenceRefField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "sequence-ref"), sequenceRef));
                        continue;
                    }

                    // Script and macro elements are only turned into model objects here. Nothing
                    // in this class runs them.
                    case 106:
                    {
                        ScriptElement script = new ScriptElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "script"), script));
                        continue;
                    }

                    case 107:
                    {
                        ExecuteMacroElement executeMacro = new ExecuteMacroElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "execute-macro"), executeMacro));
                        continue;
                    }

                    case 108:
                    {
                        HiddenParagraphElement hiddenParagraph = new HiddenParagraphElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "hidden-paragraph"), hiddenParagraph));
                        continue;
                    }

                    case 109:
                    {
                        DdeConnectionElement ddeConnection = new DdeConnectionElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "dde-connection"), ddeConnection));
                        continue;
                    }

                    // Tagged "text:measure" with TextMeasureField, a different key and class from
                    // the "draw:measure" shape.
                    case 110:
                    {
                        TextMeasureField textMeasure = new TextMeasureField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "measure"), textMeasure));
                        continue;
                    }

                    case 111:
                    {
                        TableFormulaField tableFormula = new TableFormulaField(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "table-formula"), tableFormula));
                        continue;
                    }

                    // text:toc-mark-start parses as HeadingElement. The other index and
                    // bibliography marks in cases 113 to 121 each map to a class named after their
                    // tag, and start and end marks arrive as separate items with the marked text
                    // between them.
                    case 112:
                    {
                        HeadingElement tocMarkStart = new HeadingElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "toc-mark-start"), tocMarkStart));
                        continue;
                    }

                    case 113:
                    {
                        TocMarkEndElement tocMarkEnd = new TocMarkEndElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "toc-mark-end"), tocMarkEnd));
                        continue;
                    }

                    case 114:
                    {
                        TocMarkElement tocMark = new TocMarkElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "toc-mark"), tocMark));
                        continue;
                    }

                    case 115:
                    {
                        UserIndexMarkStartElement userIndexMarkStart = new UserIndexMarkStartElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "user-index-mark-start"), userIndexMarkStart));
                        continue;
                    }

                    case 116:
                    {
                        UserIndexMarkEndElement userIndexMarkEnd = new UserIndexMarkEndElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "user-index-mark-end"), userIndexMarkEnd));
                        continue;
                    }

                    case 117:
                    {
                        UserIndexMarkElement userIndexMark = new UserIndexMarkElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "user-index-mark"), userIndexMark));
                        continue;
                    }

                    case 118:
                    {
                        AlphabeticalIndexMarkStartElement alphabeticalIndexMarkStart = new AlphabeticalIndexMarkStartElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "alphabetical-index-mark-start"), alphabeticalIndexMarkStart));
                        continue;
                    }

                    case 119:
                    {
                        AlphabeticalIndexMarkEndElement alphabeticalIndexMarkEnd = new AlphabeticalIndexMarkEndElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "alphabetical-index-mark-end"), alphabeticalIndexMarkEnd));
                        continue;
                    }

                    case 120:
                    {
                        AlphabeticalIndexMarkElement alphabeticalIndexMark = new AlphabeticalIndexMarkElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "alphabetical-index-mark"), alphabeticalIndexMark));
                        continue;
                    }

                    case 121:
                    {
                        BibliographyMarkElement bibliographyMark = new BibliographyMarkElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("text:", "bibliography-mark"), bibliographyMark));
                        continue;
                    }

                    // The last three cases carry the "presentation:" prefix. Index 125 follows
                    // them in the table and has no case.
                    case 122:
                    {
                        PresentationHeaderElement presentationHeader = new PresentationHeaderElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("presentation:", "header"), presentationHeader));
                        continue;
                    }

                    case 123:
                    {
                        PresentationFooterElement presentationFooter = new PresentationFooterElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("presentation:", "footer"), presentationFooter));
                        continue;
                    }

                    case 124:
                    {
                        PresentationDateTimeElement presentationDateTime = new PresentationDateTimeElement(reader);
                        items.addItem(new NamedChoice(StringHelper.concatAll("presentation:", "date-time"), presentationDateTime));
                        continue;
                    }

                    // Any child not matched by a case, including one with no prefix or a prefix
                    // not in the table, is passed over whole by skip(). The reader moves past the
                    // element and all its content to the node after it, so none of that content
                    // becomes items here.
                    default:
                        reader.skip();
                        // The node skip() stopped on may be this element's own end tag. Without
                        // the flag, the next pass would read past it, the end test would miss it,
                        // and the loop would run on into the parent's content.
                        skipRead = true;
                        continue;
                }
            }

            // Reached only for nodes that are neither start tags nor the matching end tag. Types
            // 3, 13 and 14 are text, whitespace and significant whitespace in the XmlNodeType
            // numbering, so indentation between children becomes _TEXT items whenever the reader
            // reports it. Other node kinds, such as comments, CDATA and unmatched end tags, add
            // nothing.
            if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14)
            {
                String text = reader.getValue();
                // Text nodes are not merged: each one gives its own item. So "a <text:s/> b"
                // yields _TEXT "a ", the SpaceElement, and _TEXT " b".
                items.addItem(new NamedChoice("_TEXT", text));
            }
        }
    }

    /**
     * Returns the text:style-name value as read, or null when the attribute was absent or the
     * object came from the no-argument constructor.
     */
    public final String getStyleName() {
        return styleName;
    }

    /**
     * Returns the list object itself, not a copy, so changes made through it change this object.
     * The payload type depends on the tag: "_TEXT" and "text:sheet-name" carry Strings, and every
     * other tag carries the class its case constructed.
     */
    public final GenericList<NamedChoice> getItems() {
        return items;
    }
}
