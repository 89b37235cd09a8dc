/*
 * Maps the display property from a static table of 16 keywords to shared CssKeywords values,
 * covering inline and block forms, list-item, run-in, the table part types and none. The default
 * is INLINE, which is also what "inline" maps to, so an explicit inline and the default are the
 * same object. The property is not optional.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.ReferenceReader;
import com.aspose.css.system.KeywordMap;
import com.aspose.accessors.JavaToken;

public class DisplayProperty extends ReferenceReader {
    /**
     * Shared static map that the block at the end fills at class initialization; newReader returns
     * it directly.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    @Override
    public String getName() {
        return "display";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.DISPLAY;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.INLINE;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
    static
    {
        keywords.put("inline", CssKeywords.INLINE);
        keywords.put("block", CssKeywords.BLOCK);
        keywords.put("list-item", CssKeywords.LIST_ITEM);
        keywords.put("run-in", CssKeywords.RUN_IN);
        keywords.put("inline-block", CssKeywords.INLINE_BLOCK);
        // The table-related keywords each map to their own constant, so for example table-row and
        // table-row-group remain different values.
        keywords.put("table", CssKeywords.TABLE);
        keywords.put("inline-table", CssKeywords.INLINE_TABLE);
        keywords.put("table-row-group", CssKeywords.TABLE_ROW_GROUP);
        keywords.put("table-header-group", CssKeywords.TABLE_HEADER_GROUP);
        keywords.put("table-footer-group", CssKeywords.TABLE_FOOTER_GROUP);
        keywords.put("table-row", CssKeywords.TABLE_ROW);
        keywords.put("table-column-group", CssKeywords.TABLE_COLUMN_GROUP);
        keywords.put("table-column", CssKeywords.TABLE_COLUMN);
        keywords.put("table-cell", CssKeywords.TABLE_CELL);
        keywords.put("table-caption", CssKeywords.TABLE_CAPTION);
        // "none" reuses the shared noneValue constant that the cue readers also map "none" to.
        keywords.put("none", CssKeywords.noneValue);
    }
}
