/*
 * Adapts a ParsedLine to IBarcodeLineProvider by returning its line field. It also carries a
 * public consumed flag that starts false and that nothing in this class changes. wrapAll wraps
 * each element in list order into a new ArrayList. The wrappers hold references to the same
 * ParsedLine objects, not copies.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.lib.imaging.barcode.internal.geometry.Rectangle3;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.parsing.ParsedLine;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.providers.IBarcodeLineProvider;

import java.util.ArrayList;
import java.util.List;

class ParsedLineWrapper implements IBarcodeLineProvider
{

    public ParsedLine source;
    public boolean consumed = false;

    public ParsedLineWrapper(ParsedLine source)
    {
        this.source = source;
    }

    @Override
    public Rectangle3 getLine()
    {
        return source.line;
    }

    public static List<ParsedLineWrapper> wrapAll(List<ParsedLine> parsedLines)
    {
        List<ParsedLineWrapper> result = new ArrayList<ParsedLineWrapper>();
        for (int i = 0; i < parsedLines.size(); ++i)
        {
            ParsedLineWrapper wrapper = new ParsedLineWrapper(parsedLines.get(i));
            result.add(wrapper);
        }

        return result;
    }

}
