/*
 * Parses a list style: the text:style-name and text:continue-numbering attributes, an optional
 * list-header child and any number of list-item children. The constructor reads the attributes
 * before the children, and the results are exposed through getters.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.office.spreadsheet.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.office.spreadsheet.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.office.spreadsheet.internal.util.AttributeNames;

public class ListStyleElement extends XmlParserBase {

    private String styleName;
    /**
     * Holds the result of XmlParserBase.parseBoolean; initFields sets it to -1, which remains when
     * the attribute is absent.
     */
    private byte continueNumbering;
    private ListLevelProperties listHeader;
    private GenericList<ListItem> listItems;

    /**
     * Indices 0 and 1 are attribute names and indices 2 and 3 are child names; the two switches
     * below depend on this split.
     */
    private final static AttributeNames attributeNames = new AttributeNames(
            "text:style-name",
            "text:continue-numbering",
            "list-header",
            "list-item"
    );

    public ListStyleElement(final XmlReader reader) {
        initFields();

        skipAttributes(reader, new XmlParserBase.AttributeHandler() {
            @Override
            public boolean handleAttribute(String localName, String value) {
                switch (attributeNames.indexOf(localName)) {
                    case 0:
                        styleName = value;
                        return true;
                    case 1:
                        continueNumbering = XmlParserBase.parseBoolean(value);
                        return true;
                    default:
                        return false;
                }
            }
        });

        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                // A second list-header replaces the first, while each list-item is added to
                // listItems, so every item is kept.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 2:
                        listHeader = new ListLevelProperties(reader);
                        break;
                    case 3:
                        ListItem listItem = new ListItem(reader);
                        listItems.addItem(listItem);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    public ListStyleElement() {
        initFields();
    }

    /**
     * Creates listItems up front so the reader handler can add to it and getListItems works on an
     * element with no items.
     */
    private void initFields() {
        continueNumbering = -1;
        listItems = new GenericList<ListItem>();
    }

    public final String getStyleName() {
        return styleName;
    }

    public final void setStyleName(String value) {
        styleName = value;
    }

    public final ListLevelProperties getListHeader() {
        return listHeader;
    }

    /**
     * Converts the list to a ListItem array through toArray; with no items the array is empty.
     */
    public final ListItem[] getListItems() {
        return listItems.toArray(new ListItem[0]);
    }

}
