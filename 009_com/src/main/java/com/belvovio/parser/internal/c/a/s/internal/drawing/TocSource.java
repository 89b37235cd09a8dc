/*
 * Reads a table-of-contents source element: six attributes set the outline level, several byte
 * flags and the index scope, and three kinds of child element fill a title template and two lists.
 * A single name table holds the attribute names at indexes 0 to 5 and the child names at 6 to 8,
 * so both switch statements must stay in step with its order. applyDefaults runs in both
 * constructors before anything is read, giving each field its value for an absent attribute and
 * creating the lists the child pass adds to.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

public class TocSource extends XmlParserBase
{
    /**
     * Starts at 4294967295, the value the count fields in ReferenceList and WebPublishList treat
     * as not set; parseUnsignedInt replaces it when text:outline-level is present.
     */
    private long outlineLevel;

    /**
     * Parsed with XmlConvert.parseBoolean rather than the byte-returning parseBoolean, and
     * defaults to true when the attribute is missing.
     */
    private boolean useOutlineLevel;

    private byte useIndexMarks;

    private byte useIndexSourceStyles;


    private int indexScope;


    private byte relativeTabStopPosition;

    /**
     * Holds at most one template; a second index-title-template child replaces the first.
     */
    private IndexTitleTemplate indexTitleTemplate;

    private com.belvovio.parser.internal.chart.render.Collections.Generic.List<TocEntryTemplate> entryTemplates;


    private com.belvovio.parser.internal.chart.render.Collections.Generic.List<IndexSourceStyle> indexSourceStyles;

    private static final AttributeNames attributeNames = new AttributeNames(
        "text:outline-level", "text:use-outline-level", "text:use-index-marks", "text:use-index-source-styles",
        "text:index-scope", "text:relative-tab-stop-position", "index-title-template", "table-of-content-entry-template",
        "index-source-styles");

    public TocSource(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader)
    {
        super();
        applyDefaults();

        skipAttributes(reader, new AttributeHandler()
        {
            @Override
            public boolean handleAttribute(String localName, String value)
            {
                switch (attributeNames.indexOf(localName))
                {
                    case 0:
                        outlineLevel = parseUnsignedInt(value);
                        return true;
                    case 1:
                        useOutlineLevel = com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert.parseBoolean(value);
                        return true;
                    case 2:
                        useIndexMarks = parseBoolean(value);
                        return true;
                    case 3:
                        useIndexSourceStyles = parseBoolean(value);
                        return true;
                    case 4:
                        indexScope = IndexScopeParser.parse(value);
                        return true;
                    case 5:
                        relativeTabStopPosition = parseBoolean(value);
                        return true;
                    default:
                        return false;
                }
            }
        });

        skipElements(reader, new ChildHandler()
        {
            @Override
            public boolean accept(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader element)
            {
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    case 6:
                        indexTitleTemplate = new IndexTitleTemplate(reader);
                        return true;

                    case 7:
                        TocEntryTemplate entryTemplate = new TocEntryTemplate(reader);
                        entryTemplates.addItem(entryTemplate);
                        return true;

                    case 8:
                        IndexSourceStyle style = new IndexSourceStyle(reader);
                        indexSourceStyles.addItem(style);
                        return true;
                }
                // Reached for every child whose name is not at index 6, 7 or 8.
                return false;
            }
        });
    }

    public TocSource()
    {
        super();
        applyDefaults();
    }

    private void applyDefaults()
    {
        outlineLevel = 4294967295L;
        useOutlineLevel = true;
        // The three byte flags share -1 as their absent value, while indexScope starts at 0.
        useIndexMarks = -1;
        useIndexSourceStyles = -1;
        indexScope = 0;
        relativeTabStopPosition = -1;
        entryTemplates = new com.belvovio.parser.internal.chart.render.Collections.Generic.List<>();
        indexSourceStyles = new com.belvovio.parser.internal.chart.render.Collections.Generic.List<>();
    }
}
