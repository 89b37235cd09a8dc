/*
 * Collects every data-pilot-member child of the current element, in document order, into a list of
 * TableInfo objects; no attributes are read.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.office.formats.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.office.formats.core.internal.util.AttributeNames;
import com.belvovio.parser.internal.office.formats.core.Collections.Generic.GenericList;

public class DataPilotMembersElement extends XmlParserBase {
    // Child elements
    private GenericList<TableInfo> members;

    private static final AttributeNames attributeNames = new AttributeNames(
        "data-pilot-member"
    );

    // Constructors

    public DataPilotMembersElement(final XmlReader reader)
    {
        initDefaults();

        // The list must already exist, because the handler appends to it; initDefaults creates it,
        // so an element with no matching children leaves an empty list rather than null.
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                // The handler returns false for any child name other than data-pilot-member, so
                // only position 0 of attributeNames produces a TableInfo.
                switch (attributeNames.parse(reader.getName())) {
                    case 0: {
                        // <data-pilot-member> (Data Pilot Member)

                        TableInfo table = new TableInfo(reader);

                        members.addItem(table);

                        return true;
                    }

                    default:
                        return false;
                }
            }
        });
    }

    public DataPilotMembersElement()
    {
        initDefaults();
    }

    private void initDefaults()
    {
        this.members = new GenericList<TableInfo>();
    }
}
