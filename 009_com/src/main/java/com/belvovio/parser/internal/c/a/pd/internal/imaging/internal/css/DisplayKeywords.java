/*
 * Converts between the twenty-four display values and their CSS keywords. toKeyword switches on
 * the value's integer code and returns a literal string without reading the keyword table.
 * tryParse normalizes the name, looks up its index in the table and switches on that index to
 * choose a DisplayValue constant. The table and the two switches are kept separately, so adding a
 * keyword means editing all three. The overrides take the base-class parameter types, cast them
 * and pass them here, so generic callers reach the same mapping.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.types.DisplayValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.CssKeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.EnumValue;

class DisplayKeywords extends EnumConverter
{
    /**
     * Each entry's position is a case number in tryParse, from "inline" at 0 to "none" at 23. An
     * entry inserted in the middle shifts every later index, and so every later constant.
     */
    private static final CssKeywordTable keywords = new CssKeywordTable("inline", 
        "block", 
        "list-item", 
        "inline-block", 
        "run-in", 
        "compact", 
        "table", 
        "inline-table", 
        "table-row-group", 
        "table-header-group", 
        "table-footer-group", 
        "table-row", 
        "table-column-group", 
        "table-column", 
        "table-cell", 
        "table-caption", 
        "ruby", 
        "ruby-base", 
        "ruby-text", 
        "ruby-base-group", 
        "ruby-text-group", 
        "grid", 
        "inline-grid", 
        "none");

    /**
     * Converts value to keyword
     * 
     * @param value
     *            Value to convert.
     * @return Keyword value.
     */
    public String toKeyword(DisplayValue value)
    {
        // Code 14, for instance, matches case 14 and yields "table-cell". A null value throws
        // NullPointerException here, before any case is tried.
        switch (value.getValue())
        {
            case 0:
                return "inline";
            case 1:
                return "block";
            case 2:
                return "list-item";
            case 3:
                return "inline-block";
            case 4:
                return "run-in";
            case 5:
                return "compact";
            case 6:
                return "table";
            case 7:
                return "inline-table";
            case 8:
                return "table-row-group";
            case 9:
                return "table-header-group";
            case 10:
                return "table-footer-group";
            case 11:
                return "table-row";
            case 12:
                return "table-column-group";
            case 13:
                return "table-column";
            case 14:
                return "table-cell";
            case 15:
                return "table-caption";
            case 16:
                return "ruby";
            case 17:
                return "ruby-base";
            case 18:
                return "ruby-text";
            case 19:
                return "ruby-base-group";
            case 20:
                return "ruby-text-group";
            case 21:
                return "none";
            case 22:
                return "grid";
            case 23:
                return "inline-grid";
            // A code outside 0 to 23 throws ArgumentException; it never maps to null.
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * Tries to parse value from keyword.
     * 
     * @param name
     *            Keyword value.
     * @param value
     *            Output value.
     * @return {@code true} if value successfully parsed; otherwise, {@code false}.
     */
    public boolean tryParse(String name, DisplayValue[] value)
    {
        // For example, a name found at index 8 sets value[0] to TABLE_ROW_GROUP and returns true.
        // Only a matching case writes value[0], so the array needs a slot only when a match
        // occurs.
        switch (keywords.indexOf(Strings.normalize(name)))
        {
            case 0:
                value[0] = DisplayValue.INLINE;
                return true;
            case 1:
                value[0] = DisplayValue.BLOCK;
                return true;
            case 2:
                value[0] = DisplayValue.LIST_ITEM;
                return true;
            case 3:
                value[0] = DisplayValue.INLINE_BLOCK;
                return true;
            case 4:
                value[0] = DisplayValue.RUN_IN;
                return true;
            case 5:
                value[0] = DisplayValue.COMPACT;
                return true;
            case 6:
                value[0] = DisplayValue.TABLE;
                return true;
            case 7:
                value[0] = DisplayValue.INLINE_TABLE;
                return true;
            case 8:
                value[0] = DisplayValue.TABLE_ROW_GROUP;
                return true;
            case 9:
                value[0] = DisplayValue.TABLE_HEADER_GROUP;
                return true;
            case 10:
                value[0] = DisplayValue.TABLE_FOOTER_GROUP;
                return true;
            case 11:
                value[0] = DisplayValue.TABLE_ROW;
                return true;
            case 12:
                value[0] = DisplayValue.TABLE_COLUMN_GROUP;
                return true;
            case 13:
                value[0] = DisplayValue.TABLE_COLUMN;
                return true;
            case 14:
                value[0] = DisplayValue.TABLE_CELL;
                return true;
            case 15:
                value[0] = DisplayValue.TABLE_CAPTION;
                return true;
            case 16:
                value[0] = DisplayValue.RUBY;
                return true;
            case 17:
                value[0] = DisplayValue.RUBY_BASE;
                return true;
            case 18:
                value[0] = DisplayValue.RUBY_TEXT;
                return true;
            case 19:
                value[0] = DisplayValue.RUBY_BASE_GROUP;
                return true;
            case 20:
                value[0] = DisplayValue.RUBY_TEXT_GROUP;
                return true;
            case 21:
                value[0] = DisplayValue.GRID;
                return true;
            case 22:
                value[0] = DisplayValue.INLINE_GRID;
                return true;
            case 23:
                value[0] = DisplayValue.NONE;
                return true;
        }
        // When nothing matches, value[0] keeps whatever it held before, so callers must test the
        // boolean and not the slot.
        return false;
    }

    /**
     * The cast gives the argument the static type DisplayValue, so Java picks the typed overload
     * and this method does not recurse; any other EnumValue type throws ClassCastException.
     */
    @Override
    public String toKeyword(EnumValue value)
    {
        return toKeyword((DisplayValue) value);
    }

    /**
     * The array object is cast, not its element. The caller must pass a DisplayValue[] or a
     * subtype array; an Object[] of the same length throws ClassCastException before any lookup.
     */
    @Override
    public boolean tryParse(String name, Object[] value)
    {
        return tryParse(name, (DisplayValue[]) value);
    }

    /**
     * This forwards the same way as the EnumValue overload, for callers that hold the value as
     * Object; an argument that is not a DisplayValue throws ClassCastException.
     */
    @Override
    public String toKeyword(Object value)
    {
        return toKeyword((DisplayValue) value);
    }
}
