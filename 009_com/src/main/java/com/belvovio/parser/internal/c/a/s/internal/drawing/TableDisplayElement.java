/*
 * Reads a table row container: a boolean table:display attribute plus an ordered mix of
 * row-related children. Each child is wrapped in a NamedChoice that records its element name
 * alongside the parsed object. Children stay in document order, so the list keeps how row groups,
 * rows, header rows and soft page breaks interleave. A table-row-group child is parsed as another
 * TableDisplayElement, so groups nest to whatever depth the input has. display is true when the
 * attribute is absent.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.lib.runtime.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.lib.runtime.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.lib.runtime.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.lib.runtime.internal.util.AttributeNames;

public class TableDisplayElement extends XmlParserBase {
    private boolean display;
    private GenericList<NamedChoice> rows;

    /**
     * Index 0 is an attribute and indexes 1 to 5 are child element names. The child handler's case
     * numbers and its NamedChoice labels both depend on this order.
     */
    private static final AttributeNames attributeNames = new AttributeNames("table:display", "table-row-group", "table-rows", "table-row", "table-header-rows", "soft-page-break");

    public TableDisplayElement(XmlReader reader) {
        // Defaults must be set before parsing: the child handler adds to rows, and a missing
        // display attribute must leave the value true.
        resetDefaults();

        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String text) {
                switch (attributeNames.indexOf(name)) {
                    case 0:
                        display = XmlConvert.toBoolean(text);
                        return true;
                    default:
                        return false;
                }
            }
        });

        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 1:
                        // A row group reuses this class, so its own display attribute and children
                        // are parsed the same way, recursively.
                        TableDisplayElement tableRowGroup = new TableDisplayElement(reader);
                        rows.addItem(new NamedChoice("table-row-group", tableRowGroup));
                        return true;
                    case 2:
                        TableRowsElement tableRows = new TableRowsElement(reader);
                        rows.addItem(new NamedChoice("table-rows", tableRows));
                        return true;
                    case 3:
                        TableRow tableRow = new TableRow(reader);
                        rows.addItem(new NamedChoice("table-row", tableRow));
                        return true;
                    case 4:
                        TableHeaderRowsElement headerRows = new TableHeaderRowsElement(reader);
                        rows.addItem(new NamedChoice("table-header-rows", headerRows));
                        return true;
                    case 5:
                        SoftPageBreakElement pageBreak = new SoftPageBreakElement(reader);
                        rows.addItem(new NamedChoice("soft-page-break", pageBreak));
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public TableDisplayElement() {
        resetDefaults();
    }

    private void resetDefaults() {
        display = true;
        rows = new GenericList<>();
    }
}
