/*
 * Maps the cursor property from a fixed table of 17 keywords, covering auto, the pointer shapes
 * and the eight resize directions, to shared CssKeywords values. Unlike the cue properties, it
 * reports itself as optional. The default is auto, and because "auto" is also in the table, an
 * explicit auto and the default resolve to the same object.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.ReferenceReader;
import com.aspose.css.system.KeywordMap;
import com.aspose.accessors.JavaToken;

public class CursorProperty extends ReferenceReader {
    /**
     * Static table shared by all instances and returned as-is by newReader; it is filled once when
     * the class is initialized.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();
    static
    {
        // Each entry maps a keyword to one CssKeywords constant; a word missing from this table
        // has no mapping here.
        keywords.put("auto", CssKeywords.autoValue);
        keywords.put("crosshair", CssKeywords.CROSSHAIR);
        keywords.put("default", CssKeywords.DEFAULT);
        keywords.put("pointer", CssKeywords.POINTER);
        keywords.put("move", CssKeywords.MOVE);
        keywords.put("e-resize", CssKeywords.E_RESIZE);
        keywords.put("ne-resize", CssKeywords.NE_RESIZE);
        keywords.put("nw-resize", CssKeywords.NW_RESIZE);
        keywords.put("n-resize", CssKeywords.N_RESIZE);
        keywords.put("se-resize", CssKeywords.SE_RESIZE);
        keywords.put("sw-resize", CssKeywords.SW_RESIZE);
        keywords.put("s-resize", CssKeywords.S_RESIZE);
        keywords.put("w-resize", CssKeywords.W_RESIZE);
        keywords.put("text", CssKeywords.TEXT);
        keywords.put("wait", CssKeywords.WAIT);
        keywords.put("help", CssKeywords.HELP);
        keywords.put("progress", CssKeywords.PROGRESS);
    }

    @Override
    public String getName() {
        return "cursor";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.CURSOR;
    }

    @Override
    public boolean isOptional() {
        // Returns true, whereas the cue readers in this package return false.
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.autoValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
