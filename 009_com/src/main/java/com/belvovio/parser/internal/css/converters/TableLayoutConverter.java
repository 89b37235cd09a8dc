/*
 * Maps table-layout keywords auto and fixed to TableLayout constants and back. tryParse reports
 * through a boolean and fills values[0], and toKeyword picks text by getIndex().
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.css.values.TableLayout;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException;

class TableLayoutConverter extends ArrayValueHandler<TableLayout> {
    private static final KeywordIndex keywords = new KeywordIndex("auto", "fixed");

    @Override
    public String toKeyword(TableLayout value) {
        // Index 1 yields "auto" and index 0 "fixed"; any other index reaches the
        // ArgumentException.
        switch (value.getIndex()) {
            case 1:
                return "auto";

            case 0:
                return "fixed";
        }

        throw new ArgumentException("value");
    }

    public boolean tryParse(String text, TableLayout[] values) {

        // Example: "fixed" selects case 1 and stores TableLayout.FIXED; an unlisted word returns
        // false.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                values[0] = TableLayout.AUTO;
                return true;

            case 1:
                values[0] = TableLayout.FIXED;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParseObjects(String text, Object[] values) {
        // The cast needs a TableLayout[] at runtime.
        return tryParse(text, (TableLayout[])values);
    }
}
