/*
 * Collects the table-column children of an element as TableColumn objects in a list that
 * initFields creates empty.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.office.spreadsheet.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.office.spreadsheet.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.office.spreadsheet.internal.util.AttributeNames;

public class TableColumnList extends XmlParserBase {

    /**
     * Both constructors create this list, so it is never null and stays empty when no table-column
     * child is present.
     */
    private GenericList<TableColumn> tableColumns;

    private final static AttributeNames attributeNames = new AttributeNames(
            "table-column"
    );

    public TableColumnList(final XmlReader reader) {
        initFields();

        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                // Only table-column is matched; any other child makes the handler return false and
                // is not added to the list.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        TableColumn tableColumn = new TableColumn(reader);
                        tableColumns.addItem(tableColumn);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public TableColumnList() {
        initFields();
    }

    private void initFields() {
        tableColumns = new GenericList<TableColumn>();
    }
}
