/*
 * Supplies the keyword table for the position property: static, relative, absolute and fixed, each
 * mapped to its shared keyword node. The CalcValueParser base class does the parsing and reads the
 * table through getKeywords.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class PositionProperty extends CalcValueParser {
    /**
     * The table is built once when the class loads, and every instance returns this same table.
     */
    private static StringDictionary<Node2> keywords;

    static {
        PositionProperty.keywords = new StringDictionary<Node2>();
        PositionProperty.keywords.put("static", Keywords.keywordStatic);
        PositionProperty.keywords.put("relative", Keywords.keywordRelative);
        PositionProperty.keywords.put("absolute", Keywords.keywordAbsolute);
        PositionProperty.keywords.put("fixed", Keywords.keywordFixed);
    }

    @Override
    public String getName() {
        return "position";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.POSITION;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return PositionProperty.keywords;
    }
}
