/*
 * Reads a list of sldId child elements, building a SheetEntry for each in document order, and
 * returns them as an array.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.internal.util.AttributeNames;

/**
 * A list of sldId entries.
 *
 */
public class SheetList extends XmlParserBase {

    private GenericList<SheetEntry> sheets;
    private static final AttributeNames attrNames = new AttributeNames("sldId");

    public SheetList(final XmlReader reader) {
        // The list is created before children are read so the handler can append to it.
        this.initDefaults();

        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader node) {
                switch (attrNames.indexOf(reader.getLocalName())) {
                    case 0:
                        SheetEntry sheet = new SheetEntry(reader);
                        sheets.addItem(sheet);
                        return true;

                    default:
                        // Other children return false and add nothing.
                        return false;
                }
            }
        });
    }

    public SheetList() {
        this.initDefaults();
    }

    /**
     * Shared by both constructors, so the list is never null.
     */
    private void initDefaults() {
        sheets = new GenericList<SheetEntry>();
    }

    public final SheetEntry[] getSheets() {
        return sheets.toArray(new SheetEntry[0]);
    }
}
