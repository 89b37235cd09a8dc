/*
 * Reads "filter-and" and "filter-condition" child elements into a list, keeping their document
 * order and tagging each parsed element with its name in a NamedChoice. Other children are left to
 * skipElements, because the handler returns false for them.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class FilterList extends XmlParserBase {
    private GenericList<NamedChoice> filterItems;

    public FilterList(XmlReader reader) {
        resetDefaults();

        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader child) {
                switch (filterKeys.indexOf(reader.getLocalName())) {
                    case 0:
                        FilterAndElement filterAnd = new FilterAndElement(reader);
                        filterItems.addItem(new NamedChoice("filter-and", filterAnd));
                        break;
                    case 1:
                        FilterConditionElement filterCondition = new FilterConditionElement(reader);
                        filterItems.addItem(new NamedChoice("filter-condition", filterCondition));
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    public FilterList() {
        resetDefaults();
    }

    /**
     * Both constructors call this before anything else, so the list is never null when the parsing
     * callback adds to it.
     */
    private void resetDefaults() {
        this.filterItems = new GenericList<NamedChoice>();
    }

    /**
     * Index order matters: the switch above maps 0 to filter-and and 1 to filter-condition.
     */
    private static final AttributeNames filterKeys
            = new AttributeNames("filter-and",
            "filter-condition");
}
