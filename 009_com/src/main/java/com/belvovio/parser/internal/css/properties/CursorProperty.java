/*
 * Describes the cursor property: its name, its id and a static table of seventeen keywords, from
 * auto through progress, each mapped to a shared keyword node. The table is filled once when the
 * class loads. It is handed to the inherited string-or-keyword handler through getValues, so all
 * instances see one table.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.StringOrKeywordHandler;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class CursorProperty extends StringOrKeywordHandler
{
    /**
     * The keys are the exact spellings accepted as cursor keywords. To add a keyword, add a put
     * here that maps it to a node in CssValues.Keywords.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    static {
        keywords.put("auto", CssValues.Keywords.keywordAuto);
        keywords.put("crosshair", CssValues.Keywords.keywordCrosshair);
        keywords.put("default", CssValues.Keywords.keywordDefault);
        keywords.put("pointer", CssValues.Keywords.keywordPointer);
        keywords.put("move", CssValues.Keywords.keywordMove);
        keywords.put("e-resize", CssValues.Keywords.keywordEResize);
        keywords.put("ne-resize", CssValues.Keywords.keywordNeResize);
        keywords.put("nw-resize", CssValues.Keywords.keywordNwResize);
        keywords.put("n-resize", CssValues.Keywords.keywordNResize);
        keywords.put("se-resize", CssValues.Keywords.keywordSeResize);
        keywords.put("sw-resize", CssValues.Keywords.keywordSwResize);
        keywords.put("s-resize", CssValues.Keywords.keywordSResize);
        keywords.put("w-resize", CssValues.Keywords.keywordWResize);
        keywords.put("text", CssValues.Keywords.keywordText);
        keywords.put("wait", CssValues.Keywords.keywordWait);
        keywords.put("help", CssValues.Keywords.keywordHelp);
        keywords.put("progress", CssValues.Keywords.keywordProgress);
    }
    public CursorProperty()
    {
    }

    @Override
    public String getName()
    {
        return "cursor";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.CURSOR;
    }

    @Override
    public StringDictionary<Node2> getValues()
    {
        return keywords;
    }
}
