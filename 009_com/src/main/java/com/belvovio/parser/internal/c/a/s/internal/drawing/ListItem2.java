/*
 * Builds an in-memory list item from an XML reader that stands on the item's start tag. The reader
 * constructor first applies defaults through initialize, then copies eight recognised attributes
 * into fields, then walks the element's content until its own end tag. Each child element is
 * looked up by its prefixed name in the shared ELEMENT_NAMES table and is either handed to a
 * type-specific constructor that reads from the same reader, stored as plain text, or skipped.
 * Text and whitespace nodes between children are kept too, so items holds the whole direct content
 * in document order as name/value pairs. Table indices double as case labels in both the attribute
 * handler and the child loop, so the table order and the case numbers must change together.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;

/**
 * Inherits skipAttributes, parseUnsignedInt and the AttributeHandler callback type from
 * XmlParserBase. All state lives in the private fields below, which are filled during
 * construction: attributes first, then content.
 */
public class ListItem2
        extends XmlParserBase {
    // Properties
    private long outlineLevel;
    private boolean restartNumbering;
    /**
     * Kept as a long so that the default set in initialize, 4294967295, fits; a Java int stops at
     * 2147483647. A text:start-value attribute replaces that default with whatever
     * parseUnsignedInt returns for the text.
     */
    private long startValue;
    /**
     * Set from text:is-list-header through XmlConvert.toBoolean. Both initialize and Java's field
     * default make it false when the attribute is absent.
     */
    private boolean isListHeader;
    /**
     * This field and the next three keep raw attribute text exactly as the reader hands it over,
     * with no trimming or checking. Initialize does not touch them, so each stays null when its
     * attribute is absent, for example on an item built with the no-argument constructor.
     */
    private String styleName;
    private String classNames;
    private String condStyleName;
    private String id;
    /**
     * Direct content in document order. The value is a String for entries named text:number,
     * text:sheet-name and _TEXT, and a parsed child object for every other name, so code reading
     * the list must check the name before casting. Initialize creates the list, so it is non-null
     * after either constructor, and it stays empty for an empty element or one with no recognised
     * content.
     */
    private GenericList<NamedChoice> items;
    // Attribute-names
    private final static AttributeNames ELEMENT_NAMES = new AttributeNames("text:outline-level", // 0
            "text:restart-numbering", // 1
            "text:start-value", // 2
            "text:is-list-header", // 3
            "text:style-name", // 4
            "text:class-names", // 5
            "text:cond-style-name", // 6
            "text:id", // 7
            // Child element names
            "text:number", // 8
            "text:s", // 9
            "text:tab", // 10
            "text:line-break", // 11
            "text:soft-page-break", // 12
            "text:span", // 13
            "text:a", // 14
            "text:bookmark", // 15
            "text:bookmark-start", // 16
            "text:bookmark-end", // 17
            "text:reference-mark", // 18
            "text:reference-mark-start", // 19
            "text:reference-mark-end", // 20
            "text:note", // 21
            "text:ruby", // 22
            "office:annotation", // 23
            "text:change-marks", // 24
            "draw:rect", // 25
            "draw:line", // 26
            "draw:polyline", // 27
            "draw:polygon", // 28
            "draw:regular-polygon", // 29
            "draw:path", // 30
            "draw:circle", // 31
            "draw:ellipse", // 32
            "draw:g", // 33
            "draw:page-thumbnail", // 34
            "draw:frame", // 35
            "draw:measure", // 36
            "draw:caption", // 37
            "draw:connector", // 38
            "draw:control", // 39
            "dr3d:scene", // 40
            "draw:custom-shape", // 41
            "draw:a", // 42
            "text:date", // 43
            "text:time", // 44
            "text:page-number", // 45
            "text:page-continuation", // 46
            "text:sender-firstname", // 47
            "text:sender-lastname", // 48
            "text:sender-initials", // 49
            "text:sender-title", // 50
            "text:sender-position", // 51
            "text:sender-email", // 52
            "text:sender-phone-private", // 53
            "text:sender-fax", // 54
            "text:sender-company", // 55
            "text:sender-phone-work", // 56
            "text:sender-street", // 57
            "text:sender-city", // 58
            "text:sender-postal-code", // 59
            "text:sender-country", // 60
            "text:sender-state-or-province", // 61
            "text:author-name", // 62
            "text:author-initials", // 63
            "text:chapter", // 64
            "text:file-name", // 65
            "text:template-name", // 66
            "text:sheet-name", // 67
            "text:variable-set", // 68
            "text:variable-get", // 69
            "text:variable-input", // 70
            "text:user-field-get", // 71
            "text:user-field-input", // 72
            "text:sequence", // 73
            "text:expression", // 74
            "text:text-input", // 75
            "text:initial-creator", // 76
            "text:creation-date", // 77
            "text:creation-time", // 78
            "text:description", // 79
            "text:user-defined", // 80
            "text:print-time", // 81
            "text:print-date", // 82
            "text:printed-by", // 83
            "text:title", // 84
            "text:subject", // 85
            "text:keywords", // 86
            "text:editing-cycles", // 87
            "text:editing-duration", // 88
            "text:modification-time", // 89
            "text:modification-date", // 90
            "text:creator", // 91
            "text:page-count", // 92
            "text:paragraph-count", // 93
            "text:word-count", // 94
            "text:character-count", // 95
            "text:table-count", // 96
            "text:image-count", // 97
            "text:object-count", // 98
            "text:database-display", // 99
            "text:database-next", // 100
            "text:database-row-select", // 101
            "text:database-row-number", // 102
            "text:database-name", // 103
            "text:page-variable-set", // 104
            "text:page-variable-get", // 105
            "text:placeholder", // 106
            "text:conditional-text", // 107
            "text:hidden-text", // 108
            "text:reference-ref", // 109
            "text:bookmark-ref", // 110
            "text:note-ref", // 111
            "text:sequence-ref", // 112
            "text:script", // 113
            "text:execute-macro", // 114
            "text:hidden-paragraph", // 115
            "text:dde-connection", // 116
            "text:measure", // 117
            "text:table-formula", // 118
            "text:toc-mark-start", // 119
            "text:toc-mark-end", // 120
            "text:toc-mark", // 121
            "text:user-index-mark-start", // 122
            "text:user-index-mark-end", // 123
            "text:user-index-mark", // 124
            "text:alphabetical-index-mark-start", // 125
            "text:alphabetical-index-mark-end", // 126
            "text:alphabetical-index-mark", // 127
            "text:bibliography-mark", // 128
            "presentation:header", // 129
            "presentation:footer", // 130
            "presentation:date-time", // 131
            "_TEXT");
    // Constructors
    public ListItem2(XmlReader reader) {
        // initializer
        this.initialize();
        // read attributes
        this.skipAttributes(reader, new AttributeHandler() {
            // Called by skipAttributes with each attribute's qualified name and value. It returns
            // true for the eight names it stores and false for any other. Writes go through
            // ListItem2.this because this handler is an anonymous inner class, not the item
            // itself.
            @Override
            public boolean handleAttribute(String name,
                                           String value) {
                // Starts true and only the default branch clears it, so every recognised attribute
                // reports success.
                boolean result = true;
                // Attributes are matched against the same table as child elements, but only
                // indices 0 to 7 are handled here. An attribute whose name equals a child entry,
                // such as text:span at index 13, falls to default just like a name that is not in
                // the table. Matching uses the full prefixed text, so an attribute must carry
                // exactly the prefix written in the table.
                switch (ListItem2.ELEMENT_NAMES.indexOf(name)) {
                    // text:outline-level goes through parseUnsignedInt into a long. Without this
                    // attribute the field keeps Java's default of 0, because initialize does not
                    // set it.
                    case 0:
                        // long
                        ListItem2.this.outlineLevel = parseUnsignedInt(value);
                        break;
                    // text:restart-numbering is converted by XmlConvert.toBoolean. Nothing here
                    // catches an exception from that conversion, so any exception ends
                    // construction of the whole item.
                    case 1:
                        // boolean
                        ListItem2.this.restartNumbering = XmlConvert.toBoolean(value);
                        break;
                    // text:start-value overwrites the default that initialize set just before
                    // skipAttributes ran. If initialize were called after the attributes were
                    // read, this parsed value would be lost and the item would report 4294967295.
                    case 2:
                        // long
                        ListItem2.this.startValue = parseUnsignedInt(value);
                        break;
                    // text:is-list-header, converted the same way as restart-numbering.
                    case 3:
                        // boolean
                        ListItem2.this.isListHeader = XmlConvert.toBoolean(value);
                        break;
                    // Indices 4 to 7 are string attributes and are stored without conversion. A
                    // repeated attribute name is not possible in well-formed XML, so each field is
                    // written at most once per item.
                    case 4:
                        // String
                        ListItem2.this.styleName = value;
                        break;
                    case 5:
                        // String
                        ListItem2.this.classNames = value;
                        break;
                    case 6:
                        // String
                        ListItem2.this.condStyleName = value;
                        break;
                    case 7:
                        // String
                        ListItem2.this.id = value;
                        break;
                    // Any name outside 0 to 7, including every child-element name in the table,
                    // reports false and leaves the field values as they were.
                    default:
                        result = false;
                        break;
                }
                // True only when one of the eight cases above stored the value.
                return result;
            }
        });
        // Check for empty element
        if (reader.isEmptyElement()) {
            // An empty element such as <text:list-item/> has no end tag of its own. The loop below
            // would keep reading into the following siblings looking for one, so construction
            // returns here with only attributes set and items empty.
            return;
        }
        // Captured while the reader still sits on the start tag. The loop stops at the first end
        // tag with this local name. The prefix is not compared, so for <text:list-item> the name
        // is list-item.
        String endName = reader.getLocalName();
        // False on entry, so the first pass calls read() to step off the start tag. It is set to
        // true only after a skip, when the reader already stands on an unexamined node.
        boolean skipReading = false;
        // After a skip the reader already stands on the next node; stop at this element's end tag
        while (((skipReading && !reader.isEOF()) ||
                reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), endName))) {
            // Cleared at the top of every pass, so only the pass directly after a skip avoids
            // read(). The default branch sets it again if the next node is also skipped.
            skipReading = false;
            // Node type 1 is an element start in the System.Xml numbering this reader follows. End
            // tags (15) of children and all other node kinds go to the else branch.
            if (reader.getNodeType() == 1) {
                // Child item-name
                switch (ELEMENT_NAMES.indexOf(StringHelper.concat(reader.getPrefix(), ":", reader.getLocalName()))) {
                    // The key is prefix, colon and local name, so matching depends on the literal
                    // prefix in the document. For example, <text:span> gives text:span, index 13.
                    // The same element under another prefix gives a key outside 8 to 131 and goes
                    // to default. An element named like an attribute, such as text:style-name at
                    // index 4, also matches no case here and is skipped.
                    case 8:
                        // string
                    {
                        // Moves from the child's start tag onto the next node and takes that
                        // node's value as the content. For example, <text:number>2.</text:number>
                        // stores "2.". The child's end tag is then met by a later pass; it is
                        // neither an element nor text, so it adds nothing.
                        reader.read();
                        String number = reader.getValue();
                        // Stored as a plain String rather than a parsed object, so consumers read
                        // the text directly for this name.
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "number"), number));
                    }
                    break;
                    case 9:
                        // TextSpaceElement
                    {
                        // From here on, each recognised child is handed to its own class's
                        // constructor together with the shared reader, which starts on the child's
                        // start tag. The loop then calls read() from wherever that constructor
                        // left the reader. Any node of the child that is left unread would be seen
                        // by this loop and added to items as if it belonged to the list item.
                        TextSpaceElement s = new TextSpaceElement(reader);
                        // The label is rebuilt from literals and equals table entry 9, so every
                        // entry carries the same qualified name that selected its case. Later code
                        // can switch on that name to know which class the value holds.
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "s"), s));
                    }
                    break;
                    case 10:
                        // TabReferenceElement
                    {
                        TabReferenceElement tab = new TabReferenceElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "tab"), tab));
                    }
                    break;
                    case 11:
                        // LineBreakElement
                    {
                        LineBreakElement lineBreak = new LineBreakElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "line-break"), lineBreak));
                    }
                    break;
                    case 12:
                        // SoftPageBreakElement
                    {
                        SoftPageBreakElement softPageBreak = new SoftPageBreakElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "soft-page-break"), softPageBreak));
                    }
                    break;
                    case 13:
                        // OdfTextContent2
                    {
                        OdfTextContent2 span = new OdfTextContent2(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "span"), span));
                    }
                    break;
                    case 14:
                        // Hyperlink
                    {
                        // text:a (index 14) and draw:a (index 42) share the local name a and
                        // differ only in prefix. The full prefixed key is what chooses Hyperlink
                        // here and DrawHyperlink there; a lookup by local name alone could not
                        // tell them apart.
                        Hyperlink a = new Hyperlink(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "a"), a));
                    }
                    break;
                    case 15:
                        // TextNameRef
                    {
                        TextNameRef bookmark = new TextNameRef(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "bookmark"), bookmark));
                    }
                    break;
                    case 16:
                        // CellRange
                    {
                        CellRange bookmarkStart = new CellRange(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "bookmark-start"), bookmarkStart));
                    }
                    break;
                    case 17:
                        // TextNameElement
                    {
                        TextNameElement bookmarkEnd = new TextNameElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "bookmark-end"), bookmarkEnd));
                    }
                    break;
                    case 18:
                        // ReferenceMarkElement
                    {
                        ReferenceMarkElement referenceMark = new ReferenceMarkElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "reference-mark"), referenceMark));
                    }
                    break;
                    case 19:
                        // ReferenceMarkStartElement
                    {
                        ReferenceMarkStartElement referenceMarkStart = new ReferenceMarkStartElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "reference-mark-start"), referenceMarkStart));
                    }
                    break;
                    case 20:
                        // ReferenceMarkEndElement
                    {
                        ReferenceMarkEndElement referenceMarkEnd = new ReferenceMarkEndElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "reference-mark-end"), referenceMarkEnd));
                    }
                    break;
                    case 21:
                        // Note
                    {
                        // Each case adds exactly one entry, in the order the child appears. A note
                        // that sits between two runs of text therefore lands between their two
                        // _TEXT entries.
                        Note note = new Note(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "note"), note));
                    }
                    break;
                    case 22:
                        // RubyElement
                    {
                        RubyElement ruby = new RubyElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "ruby"), ruby));
                    }
                    break;
                    case 23:
                        // AnnotationElement
                    {
                        AnnotationElement annotation = new AnnotationElement(reader);
                        // This is the only office-prefixed entry among these children. Its label
                        // is rebuilt with office: so that it stays equal to table entry 23 rather
                        // than taking the text: prefix of its neighbours.
                        this.items.addItem(new NamedChoice(StringHelper.concat("office:", "annotation"), annotation));
                    }
                    break;
                    case 24:
                        // ChangeMarksElement
                    {
                        ChangeMarksElement changeMarks = new ChangeMarksElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "change-marks"), changeMarks));
                    }
                    break;
                    case 25:
                        // DrawingShape
                    {
                        // Indices 25 to 42 are the drawing children, draw: plus one dr3d: entry.
                        // Each is parsed by the class named in its case. The label stored beside
                        // the object, not the object's class, is what names the element in items.
                        DrawingShape rect = new DrawingShape(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "rect"), rect));
                    }
                    break;
                    case 26:
                        // DrawShape
                    {
                        DrawShape line = new DrawShape(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "line"), line));
                    }
                    break;
                    case 27:
                        // PolylineShape
                    {
                        PolylineShape polyline = new PolylineShape(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "polyline"), polyline));
                    }
                    break;
                    case 28:
                        // PolygonShape
                    {
                        PolygonShape polygon = new PolygonShape(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "polygon"), polygon));
                    }
                    break;
                    case 29:
                        // RegularPolygonShape
                    {
                        RegularPolygonShape regularPolygon = new RegularPolygonShape(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "regular-polygon"), regularPolygon));
                    }
                    break;
                    case 30:
                        // PathShape
                    {
                        PathShape path = new PathShape(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "path"), path));
                    }
                    break;
                    case 31:
                        // CompleteName
                    {
                        CompleteName circle = new CompleteName(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "circle"), circle));
                    }
                    break;
                    case 32:
                        // EllipseShape
                    {
                        EllipseShape ellipse = new EllipseShape(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "ellipse"), ellipse));
                    }
                    break;
                    case 33:
                        // RootFolderId
                    {
                        RootFolderId g = new RootFolderId(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "g"), g));
                    }
                    break;
                    case 34:
                        // PageThumbnailShape
                    {
                        PageThumbnailShape pageThumbnail = new PageThumbnailShape(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "page-thumbnail"), pageThumbnail));
                    }
                    break;
                    case 35:
                        // FrameShape
                    {
                        FrameShape frame = new FrameShape(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "frame"), frame));
                    }
                    break;
                    case 36:
                        // MeasureShape
                    {
                        MeasureShape measure = new MeasureShape(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "measure"), measure));
                    }
                    break;
                    case 37:
                        // CaptionShape
                    {
                        CaptionShape caption = new CaptionShape(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "caption"), caption));
                    }
                    break;
                    case 38:
                        // ConnectorShape
                    {
                        ConnectorShape connector = new ConnectorShape(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "connector"), connector));
                    }
                    break;
                    case 39:
                        // DrawControl
                    {
                        DrawControl control = new DrawControl(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "control"), control));
                    }
                    break;
                    case 40:
                        // DecodeOptions
                    {
                        // The only dr3d-prefixed key. Its concat uses dr3d: so that the stored
                        // label matches entry 40 exactly.
                        DecodeOptions scene = new DecodeOptions(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("dr3d:", "scene"), scene));
                    }
                    break;
                    case 41:
                        // CustomShape
                    {
                        CustomShape customShape = new CustomShape(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "custom-shape"), customShape));
                    }
                    break;
                    case 42:
                        // DrawHyperlink
                    {
                        DrawHyperlink a = new DrawHyperlink(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("draw:", "a"), a));
                    }
                    break;
                    case 43:
                        // DateField
                    {
                        // Field children from index 43 onward are recorded as objects in the same
                        // way. Any value they display is whatever their own classes read; nothing
                        // is computed or formatted in this loop.
                        DateField date = new DateField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "date"), date));
                    }
                    break;
                    case 44:
                        // TimeField
                    {
                        TimeField time = new TimeField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "time"), time));
                    }
                    break;
                    case 45:
                        // PageNumberFormat
                    {
                        PageNumberFormat pageNumber = new PageNumberFormat(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "page-number"), pageNumber));
                    }
                    break;
                    case 46:
                        // SelectPageField
                    {
                        SelectPageField pageContinuation = new SelectPageField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "page-continuation"), pageContinuation));
                    }
                    break;
                    case 47:
                        // FixedText
                    {
                        // Indices 47 to 61 are a consecutive run of sender-* fields. Inserting or
                        // removing a table name anywhere before or inside this run shifts every
                        // later index by one, and each case from there on would then build the
                        // wrong class.
                        FixedText senderFirstname = new FixedText(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sender-firstname"), senderFirstname));
                    }
                    break;
                    case 48:
                        // TextElement2
                    {
                        TextElement2 senderLastname = new TextElement2(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sender-lastname"), senderLastname));
                    }
                    break;
                    case 49:
                        // SenderInitialsField
                    {
                        SenderInitialsField senderInitials = new SenderInitialsField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sender-initials"), senderInitials));
                    }
                    break;
                    case 50:
                        // SenderTitleField
                    {
                        SenderTitleField senderTitle = new SenderTitleField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sender-title"), senderTitle));
                    }
                    break;
                    case 51:
                        // SenderPositionField
                    {
                        SenderPositionField senderPosition = new SenderPositionField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sender-position"), senderPosition));
                    }
                    break;
                    case 52:
                        // SenderEmailField
                    {
                        SenderEmailField senderEmail = new SenderEmailField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sender-email"), senderEmail));
                    }
                    break;
                    case 53:
                        // SenderPhonePrivateField
                    {
                        SenderPhonePrivateField senderPhonePrivate = new SenderPhonePrivateField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sender-phone-private"), senderPhonePrivate));
                    }
                    break;
                    case 54:
                        // SenderFaxField
                    {
                        SenderFaxField senderFax = new SenderFaxField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sender-fax"), senderFax));
                    }
                    break;
                    case 55:
                        // SenderCompanyField
                    {
                        SenderCompanyField senderCompany = new SenderCompanyField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sender-company"), senderCompany));
                    }
                    break;
                    case 56:
                        // SenderPhoneWorkField
                    {
                        SenderPhoneWorkField senderPhoneWork = new SenderPhoneWorkField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sender-phone-work"), senderPhoneWork));
                    }
                    break;
                    case 57:
                        // SenderStreetField
                    {
                        SenderStreetField senderStreet = new SenderStreetField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sender-street"), senderStreet));
                    }
                    break;
                    case 58:
                        // SenderCityField
                    {
                        SenderCityField senderCity = new SenderCityField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sender-city"), senderCity));
                    }
                    break;
                    case 59:
                        // SenderPostalCodeField
                    {
                        SenderPostalCodeField senderPostalCode = new SenderPostalCodeField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sender-postal-code"), senderPostalCode));
                    }
                    break;
                    case 60:
                        // SenderCountryField
                    {
                        SenderCountryField senderCountry = new SenderCountryField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sender-country"), senderCountry));
                    }
                    break;
                    case 61:
                        // SenderStateOrProvinceField
                    {
                        SenderStateOrProvinceField senderStateOrProvince = new SenderStateOrProvinceField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sender-state-or-province"), senderStateOrProvince));
                    }
                    break;
                    case 62:
                        // AuthorNameField
                    {
                        AuthorNameField authorName = new AuthorNameField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "author-name"), authorName));
                    }
                    break;
                    case 63:
                        // AuthorInitialsField
                    {
                        AuthorInitialsField authorInitials = new AuthorInitialsField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "author-initials"), authorInitials));
                    }
                    break;
                    case 64:
                        // ChapterField
                    {
                        ChapterField chapter = new ChapterField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "chapter"), chapter));
                    }
                    break;
                    case 65:
                        // FileNameField
                    {
                        FileNameField fileName = new FileNameField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "file-name"), fileName));
                    }
                    break;
                    case 66:
                        // TemplateNameField
                    {
                        TemplateNameField templateName = new TemplateNameField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "template-name"), templateName));
                    }
                    break;
                    case 67:
                        // string
                    {
                        // Handled like text:number at index 8: the next node's value is stored as
                        // a String. These two are the only child names whose values are not parsed
                        // objects.
                        reader.read();
                        String sheetName = reader.getValue();
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sheet-name"), sheetName));
                    }
                    break;
                    case 68:
                        // VariableSetField
                    {
                        VariableSetField variableSet = new VariableSetField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "variable-set"), variableSet));
                    }
                    break;
                    case 69:
                        // VariableGetField
                    {
                        VariableGetField variableGet = new VariableGetField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "variable-get"), variableGet));
                    }
                    break;
                    case 70:
                        // VariableInputField
                    {
                        VariableInputField variableInput = new VariableInputField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "variable-input"), variableInput));
                    }
                    break;
                    case 71:
                        // UserFieldGetField
                    {
                        UserFieldGetField userFieldGet = new UserFieldGetField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "user-field-get"), userFieldGet));
                    }
                    break;
                    case 72:
                        // UserFieldInputField
                    {
                        UserFieldInputField userFieldInput = new UserFieldInputField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "user-field-input"), userFieldInput));
                    }
                    break;
                    case 73:
                        // SequenceField
                    {
                        SequenceField sequence = new SequenceField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sequence"), sequence));
                    }
                    break;
                    case 74:
                        // ExpressionField
                    {
                        ExpressionField expression = new ExpressionField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "expression"), expression));
                    }
                    break;
                    case 75:
                        // TextInputField
                    {
                        TextInputField textInput = new TextInputField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "text-input"), textInput));
                    }
                    break;
                    case 76:
                        // InitialCreatorField
                    {
                        InitialCreatorField initialCreator = new InitialCreatorField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "initial-creator"), initialCreator));
                    }
                    break;
                    case 77:
                        // CreationDateField
                    {
                        CreationDateField creationDate = new CreationDateField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "creation-date"), creationDate));
                    }
                    break;
                    case 78:
                        // CreationTimeField
                    {
                        CreationTimeField creationTime = new CreationTimeField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "creation-time"), creationTime));
                    }
                    break;
                    case 79:
                        // DescriptionField
                    {
                        DescriptionField description = new DescriptionField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "description"), description));
                    }
                    break;
                    case 80:
                        // UserDefinedField
                    {
                        UserDefinedField userDefined = new UserDefinedField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "user-defined"), userDefined));
                    }
                    break;
                    case 81:
                        // PrintTimeField
                    {
                        PrintTimeField printTime = new PrintTimeField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "print-time"), printTime));
                    }
                    break;
                    case 82:
                        // PrintDateField
                    {
                        PrintDateField printDate = new PrintDateField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "print-date"), printDate));
                    }
                    break;
                    case 83:
                        // PrintedByField
                    {
                        PrintedByField printedBy = new PrintedByField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "printed-by"), printedBy));
                    }
                    break;
                    case 84:
                        // TitleField
                    {
                        TitleField title = new TitleField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "title"), title));
                    }
                    break;
                    case 85:
                        // TextFixed
                    {
                        TextFixed subject = new TextFixed(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "subject"), subject));
                    }
                    break;
                    case 86:
                        // KeywordsField
                    {
                        KeywordsField keywords = new KeywordsField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "keywords"), keywords));
                    }
                    break;
                    case 87:
                        // EditingCyclesField
                    {
                        EditingCyclesField editingCycles = new EditingCyclesField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "editing-cycles"), editingCycles));
                    }
                    break;
                    case 88:
                        // EditingDurationField
                    {
                        EditingDurationField editingDuration = new EditingDurationField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "editing-duration"), editingDuration));
                    }
                    break;
                    case 89:
                        // TimeValueField
                    {
                        TimeValueField modificationTime = new TimeValueField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "modification-time"), modificationTime));
                    }
                    break;
                    case 90:
                        // ModificationDateField
                    {
                        ModificationDateField modificationDate = new ModificationDateField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "modification-date"), modificationDate));
                    }
                    break;
                    case 91:
                        // CreatorField
                    {
                        CreatorField creator = new CreatorField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "creator"), creator));
                    }
                    break;
                    case 92:
                        // PageCountField
                    {
                        PageCountField pageCount = new PageCountField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "page-count"), pageCount));
                    }
                    break;
                    case 93:
                        // ParagraphCountField
                    {
                        ParagraphCountField paragraphCount = new ParagraphCountField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "paragraph-count"), paragraphCount));
                    }
                    break;
                    case 94:
                        // WordCountField
                    {
                        WordCountField wordCount = new WordCountField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "word-count"), wordCount));
                    }
                    break;
                    case 95:
                        // CharacterCountField
                    {
                        CharacterCountField characterCount = new CharacterCountField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "character-count"), characterCount));
                    }
                    break;
                    case 96:
                        // TableCountField
                    {
                        TableCountField tableCount = new TableCountField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "table-count"), tableCount));
                    }
                    break;
                    case 97:
                        // ImageCountField
                    {
                        ImageCountField imageCount = new ImageCountField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "image-count"), imageCount));
                    }
                    break;
                    case 98:
                        // ObjectCountField
                    {
                        ObjectCountField objectCount = new ObjectCountField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "object-count"), objectCount));
                    }
                    break;
                    case 99:
                        // DatabaseDisplayField
                    {
                        DatabaseDisplayField databaseDisplay = new DatabaseDisplayField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "database-display"), databaseDisplay));
                    }
                    break;
                    case 100:
                        // DatabaseNextField
                    {
                        DatabaseNextField databaseNext = new DatabaseNextField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "database-next"), databaseNext));
                    }
                    break;
                    case 101:
                        // TableRange
                    {
                        TableRange databaseRowSelect = new TableRange(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "database-row-select"), databaseRowSelect));
                    }
                    break;
                    case 102:
                        // DatabaseRowNumberField
                    {
                        DatabaseRowNumberField databaseRowNumber = new DatabaseRowNumberField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "database-row-number"), databaseRowNumber));
                    }
                    break;
                    case 103:
                        // DatabaseNameField
                    {
                        DatabaseNameField databaseName = new DatabaseNameField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "database-name"), databaseName));
                    }
                    break;
                    case 104:
                        // PageVariableSetField
                    {
                        PageVariableSetField pageVariableSet = new PageVariableSetField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "page-variable-set"), pageVariableSet));
                    }
                    break;
                    case 105:
                        // NumberFormatStyle
                    {
                        NumberFormatStyle pageVariableGet = new NumberFormatStyle(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "page-variable-get"), pageVariableGet));
                    }
                    break;
                    case 106:
                        // PlaceholderField
                    {
                        PlaceholderField placeholder = new PlaceholderField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "placeholder"), placeholder));
                    }
                    break;
                    case 107:
                        // ConditionalTextField
                    {
                        ConditionalTextField conditionalText = new ConditionalTextField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "conditional-text"), conditionalText));
                    }
                    break;
                    case 108:
                        // PostalAddressIndex
                    {
                        PostalAddressIndex hiddenText = new PostalAddressIndex(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "hidden-text"), hiddenText));
                    }
                    break;
                    case 109:
                        // ReferenceRefField
                    {
                        ReferenceRefField referenceRef = new ReferenceRefField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "reference-ref"), referenceRef));
                    }
                    break;
                    case 110:
                        // BookmarkRefField
                    {
                        BookmarkRefField bookmarkRef = new BookmarkRefField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "bookmark-ref"), bookmarkRef));
                    }
                    break;
                    case 111:
                        // PhysicalAddress
                    {
                        PhysicalAddress noteRef = new PhysicalAddress(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "note-ref"), noteRef));
                    }
                    break;
                    case 112:
                        // SequenceRefField
                    {
                        SequenceRefField sequenceRef = new SequenceRefField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "sequence-ref"), sequenceRef));
                    }
                    break;
                    case 113:
                        // ScriptField
                    {
                        ScriptField script = new ScriptField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "script"), script));
                    }
                    break;
                    case 114:
                        // ExecuteMacroField
                    {
                        ExecuteMacroField executeMacro = new ExecuteMacroField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "execute-macro"), executeMacro));
                    }
                    break;
                    case 115:
                        // HiddenParagraphField
                    {
                        HiddenParagraphField hiddenParagraph = new HiddenParagraphField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "hidden-paragraph"), hiddenParagraph));
                    }
                    break;
                    case 116:
                        // DdeConnectionField
                    {
                        DdeConnectionField ddeConnection = new DdeConnectionField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "dde-connection"), ddeConnection));
                    }
                    break;
                    case 117:
                        // TextMeasureField
                    {
                        // text:measure (index 117) shares its local name with draw:measure (index
                        // 36). The prefix sends it to TextMeasureField instead of MeasureShape,
                        // and the rebuilt label keeps the two apart in items.
                        TextMeasureField measure = new TextMeasureField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "measure"), measure));
                    }
                    break;
                    case 118:
                        // TableFormulaField
                    {
                        TableFormulaField tableFormula = new TableFormulaField(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "table-formula"), tableFormula));
                    }
                    break;
                    case 119:
                        // HeadingElement
                    {
                        // Start, end and single mark children each become a separate entry.
                        // Nothing here pairs a start with its end, so code that needs the marked
                        // range must walk items and match them itself.
                        HeadingElement tocMarkStart = new HeadingElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "toc-mark-start"), tocMarkStart));
                    }
                    break;
                    case 120:
                        // TocMarkEndElement
                    {
                        TocMarkEndElement tocMarkEnd = new TocMarkEndElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "toc-mark-end"), tocMarkEnd));
                    }
                    break;
                    case 121:
                        // TocMarkElement
                    {
                        TocMarkElement tocMark = new TocMarkElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "toc-mark"), tocMark));
                    }
                    break;
                    case 122:
                        // UserIndexMarkStartElement
                    {
                        UserIndexMarkStartElement userIndexMarkStart = new UserIndexMarkStartElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "user-index-mark-start"), userIndexMarkStart));
                    }
                    break;
                    case 123:
                        // UserIndexMarkEndElement
                    {
                        UserIndexMarkEndElement userIndexMarkEnd = new UserIndexMarkEndElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "user-index-mark-end"), userIndexMarkEnd));
                    }
                    break;
                    case 124:
                        // UserIndexMarkElement
                    {
                        UserIndexMarkElement userIndexMark = new UserIndexMarkElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "user-index-mark"), userIndexMark));
                    }
                    break;
                    case 125:
                        // AlphabeticalIndexMarkStartElement
                    {
                        AlphabeticalIndexMarkStartElement alphabeticalIndexMarkStart = new AlphabeticalIndexMarkStartElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "alphabetical-index-mark-start"), alphabeticalIndexMarkStart));
                    }
                    break;
                    case 126:
                        // AlphabeticalIndexMarkEndElement
                    {
                        AlphabeticalIndexMarkEndElement alphabeticalIndexMarkEnd = new AlphabeticalIndexMarkEndElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "alphabetical-index-mark-end"), alphabeticalIndexMarkEnd));
                    }
                    break;
                    case 127:
                        // AlphabeticalIndexMarkElement
                    {
                        AlphabeticalIndexMarkElement alphabeticalIndexMark = new AlphabeticalIndexMarkElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "alphabetical-index-mark"), alphabeticalIndexMark));
                    }
                    break;
                    case 128:
                        // BibliographyMarkElement
                    {
                        BibliographyMarkElement bibliographyMark = new BibliographyMarkElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("text:", "bibliography-mark"), bibliographyMark));
                    }
                    break;
                    case 129:
                        // PresentationHeaderElement
                    {
                        PresentationHeaderElement header = new PresentationHeaderElement(reader);
                        // The presentation-prefixed children, indices 129 to 131, are the last
                        // handled cases. Any new child type needs both a table entry and a case
                        // carrying the same index.
                        this.items.addItem(new NamedChoice(StringHelper.concat("presentation:", "header"), header));
                    }
                    break;
                    case 130:
                        // PresentationFooterElement
                    {
                        PresentationFooterElement footer = new PresentationFooterElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("presentation:", "footer"), footer));
                    }
                    break;
                    case 131:
                        // PresentationDateTimeElement
                    {
                        PresentationDateTimeElement dateTime = new PresentationDateTimeElement(reader);
                        this.items.addItem(new NamedChoice(StringHelper.concat("presentation:", "date-time"), dateTime));
                    }
                    break;
                    default:
                        // Any child without a case, including every key outside 8 to 131, is
                        // passed over by reader.skip(). With System.Xml reader behaviour, skip
                        // moves past the whole subtree onto the node after it, so nothing inside
                        // the unknown child reaches items.
                        reader.skip();
                        // The node after the skip has not been examined yet, so this flag tells
                        // the loop test not to call read() again. Without it, a text run or a
                        // recognised sibling right after an unknown element would be lost. If the
                        // unknown child was the last one, this also lets the test see the item's
                        // own end tag and stop. At end of input, isEOF makes the test fall back to
                        // read(), which ends the loop.
                        skipReading = true;
                        break;
                }
            } else {
                // Text and whitespace nodes
                if (reader.getNodeType() == 3 || reader.getNodeType() == 13 ||
                        reader.getNodeType() == 14) {
                    // Types 3, 13 and 14 are text, whitespace and significant whitespace in
                    // System.Xml numbering. Any other node type, such as a child's end tag, adds
                    // nothing. Whitespace between child tags, for example a newline and an indent
                    // between two spans, is kept as its own _TEXT entry.
                    String textValue = reader.getValue();
                    // No element entry can carry this label, because every element label is built
                    // with a colon. Consumers can therefore treat _TEXT as marking raw character
                    // data.
                    this.items.addItem(new NamedChoice("_TEXT", textValue));
                }
            }
        }
    }

    // Public Constructors
    public ListItem2() {
        // initializer
        this.initialize();
    }

    /**
     * Shared by both constructors. In the reader constructor it must run first: it creates items,
     * which every add below needs, and the attribute handler then overwrites its defaults.
     */
    private void initialize() {
        // Default values
        restartNumbering = false;
        // 4294967295 is 2^32 − 1, the largest unsigned 32-bit value. It stays in place unless
        // text:start-value was present.
        startValue = 4294967295L;
        isListHeader = false;
        // Each call creates a fresh list, so calling initialize again on a parsed item would
        // discard all collected content.
        this.items = new GenericList<NamedChoice>();
    }
}
