/*
 * Describes the display property: its name, its id and a keyword table of sixteen entries. The
 * entries cover inline, block, list-item, run-in, inline-block, the table layout values and none.
 * The table is created and filled in the static block and is returned by getValues to the
 * inherited string-or-keyword handler, shared across all instances.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.StringOrKeywordHandler;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class DisplayProperty extends StringOrKeywordHandler
{
    /**
     * Assigned only in the static block below, which runs at class initialisation, so it is
     * non-null before any instance can call getValues.
     */
    private static StringDictionary<Node2> keywords;

    static
    {
        keywords = new StringDictionary<Node2>();
        keywords.put("inline", CssValues.Keywords.keywordInline);
        keywords.put("block", CssValues.Keywords.keywordBlock);
        keywords.put("list-item", CssValues.Keywords.keywordListItem);
        keywords.put("run-in", CssValues.Keywords.keywordRunIn);
        keywords.put("inline-block", CssValues.Keywords.keywordInlineBlock);
        keywords.put("table", CssValues.Keywords.keywordTable);
        keywords.put("inline-table", CssValues.Keywords.keywordInlineTable);
        keywords.put("table-row-group", CssValues.Keywords.keywordTableRowGroup);
        keywords.put("table-header-group", CssValues.Keywords.keywordTableHeaderGroup);
        keywords.put("table-footer-group", CssValues.Keywords.keywordTableFooterGroup);

        keywords.put("table-row", CssValues.Keywords.keywordTableRow);
        keywords.put("table-column-group", CssValues.Keywords.keywordTableColumnGroup);
        keywords.put("table-column", CssValues.Keywords.keywordTableColumn);
        keywords.put("table-cell", CssValues.Keywords.keywordTableCell);
        keywords.put("table-caption", CssValues.Keywords.keywordTableCaption);
        keywords.put("none", CssValues.Keywords.keywordNone);
    }

    public DisplayProperty()
    {
    }

    @Override
    public String getName()
    {
        return "display";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.DISPLAY;
    }

    @Override
    public StringDictionary<Node2> getValues()
    {
        return keywords;
    }
}
