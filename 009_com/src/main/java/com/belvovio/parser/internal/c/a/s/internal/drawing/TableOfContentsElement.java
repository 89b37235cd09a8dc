/*
 * Reads a table-of-contents style index source element: nine text attributes and three kinds of
 * children, stored in one title template and two lists. One attributeNames table covers both
 * passes, where positions 0 to 8 are attributes and 9 to 11 are child elements. initDefaults must
 * run before parsing, because it sets the attribute defaults and creates the two lists that the
 * child handler appends to. The no-argument constructor produces the same default state with empty
 * lists and no title template.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.office.formats.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.office.formats.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.office.formats.core.internal.util.AttributeNames;
import com.belvovio.parser.internal.office.formats.core.Collections.Generic.GenericList;

public class TableOfContentsElement extends XmlParserBase {
    // Attributes
    private int indexScope;

    private boolean relativeTabStopPosition;

    private String indexName;

    private boolean useIndexMarks;

    private boolean useGraphics;

    private boolean useTables;

    private boolean useFloatingFrames;

    private boolean useObjects;

    private boolean copyOutlineLevels;

    // Elements
    private IndexTitleTemplate indexTitleTemplate;

    private GenericList<IndexEntryTemplate> entryTemplates;

    private GenericList<IndexSourceStyle> indexSourceStyles;

    /**
     * Computed once from the name "document"; an element without text:index-scope keeps this code.
     */
    public static final int DEFAULT_INDEX_SCOPE = DocumentPartTypes.parse("document");

    /**
     * Reordering these entries would shift the case numbers in both switch statements; attribute
     * cases stop at 8 and element cases start at 9.
     */
    private static final AttributeNames attributeNames = new AttributeNames(
        "text:index-scope",
        "text:relative-tab-stop-position",
        "text:index-name",
        "text:use-index-marks",
        "text:use-graphics",
        "text:use-tables",
        "text:use-floating-frames",
        "text:use-objects",
        "text:copy-outline-levels",
        "index-title-template",
        "user-index-entry-template",
        "index-source-styles"
    );

    // Constructors

    public TableOfContentsElement(final XmlReader reader)
    {
        initDefaults();

        // Each boolean attribute is parsed with XmlConvert.parseBoolean; an attribute that is
        // missing leaves the value set by initDefaults.
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeNames.parse(name)) {
                    default:
                        return false;

                    case 0:
                        // text:index-scope

                        indexScope = DocumentPartTypes.parse(value);

                        return true;

                    case 1:
                        // text:relative-tab-stop-position

                        relativeTabStopPosition = XmlConvert.parseBoolean(value);

                        return true;

                    case 2:
                        // text:index-name

                        indexName = value;

                        return true;

                    case 3:
                        // text:use-index-marks

                        useIndexMarks = XmlConvert.parseBoolean(value);

                        return true;

                    case 4:
                        // text:use-graphics

                        useGraphics = XmlConvert.parseBoolean(value);

                        return true;

                    case 5:
                        // text:use-tables

                        useTables = XmlConvert.parseBoolean(value);

                        return true;

                    case 6:
                        // text:use-floating-frames

                        useFloatingFrames = XmlConvert.parseBoolean(value);

                        return true;

                    case 7:
                        // text:use-objects

                        useObjects = XmlConvert.parseBoolean(value);

                        return true;

                    case 8:
                        // text:copy-outline-levels

                        copyOutlineLevels = XmlConvert.parseBoolean(value);

                        return true;
                }
            }
        });

        // Unknown child names return false; the three known ones fall through to the shared return
        // true below.
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (attributeNames.parse(reader.getName())) {
                    default:
                        return false;

                    // Only one title template is kept, so a repeated index-title-template replaces
                    // the earlier one.
                    case 9: {
                        // index-title-template

                        indexTitleTemplate = new IndexTitleTemplate(reader);

                        break;
                    }

                    // Entry templates accumulate in document order, so two
                    // user-index-entry-template children give a list of two.
                    case 10: {
                        // user-index-entry-template

                        IndexEntryTemplate entryTemplate = new IndexEntryTemplate(reader);

                        entryTemplates.addItem(entryTemplate);

                        break;
                    }

                    // Each index-source-styles child adds one IndexSourceStyle to the list, rather
                    // than replacing an earlier one.
                    case 11: {
                        // <index-source-styles>

                        IndexSourceStyle indexSourceStyle = new IndexSourceStyle(reader);

                        indexSourceStyles.addItem(indexSourceStyle);

                        break;
                    }
                }

                return true;
            }
        });
    }

    public TableOfContentsElement()
    {
        initDefaults();
    }

    private void initDefaults()
    {
        this.indexScope               = DEFAULT_INDEX_SCOPE;
        // relativeTabStopPosition is the only boolean that defaults to true; the other six default
        // to false.
        this.relativeTabStopPosition  = true;
        this.useIndexMarks            = false;
        this.useGraphics              = false;
        this.useTables                = false;
        this.useFloatingFrames        = false;
        this.useObjects               = false;
        this.copyOutlineLevels        = false;
        // The lists are created here rather than on demand, because the child handler appends to
        // them without a null check.
        this.entryTemplates           = new GenericList<>();
        this.indexSourceStyles        = new GenericList<>();
    }
}
