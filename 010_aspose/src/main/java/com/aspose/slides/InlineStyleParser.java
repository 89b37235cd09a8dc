/*
 * Turns the style attribute of the top element of a shape-element stack into a StyleLookup.
 * getStyles reads the last stack entry's attributes and passes any style text to parseStyle. It
 * wraps the resulting case-insensitive table in a one-element lookup, and without the attribute it
 * uses an empty array.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.CaseInsensitiveComparer;
import com.aspose.slides.Collections.CaseInsensitiveHashCodeProvider;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;

class InlineStyleParser {
    /**
     * Shared empty array, so a missing style attribute yields a lookup whose getValue returns null
     * and whose containsKey returns false.
     */
    private static final IDictionary[] EMPTY_STYLES = new IDictionary[0];

    public StyleLookup getStyles(List<ShapeElement2> stack, ArrayList inheritedStyles) {
        // Requires a non-empty stack; only its last entry is read.
        String styleAttr = (String)stack.get_Item(stack.size() - 1).attributes.get_Item("style");
        if (styleAttr != null) {
            return new StyleLookup(new IDictionary[] { parseStyle(styleAttr) });
        }
        return new StyleLookup(EMPTY_STYLES);
    }

    // Splits "name: value; name: value" into a case-insensitive table of trimmed pairs.
    private static Hashtable parseStyle(String styleAttr) {
        Hashtable result = new Hashtable(CaseInsensitiveHashCodeProvider.getDefaultInvariant(),
                CaseInsensitiveComparer.getDefaultInvariant());
        String[] pairs = com.aspose.slides.p6a2feef8.convert.StringHelper.split(styleAttr, ';');
        for (String str : pairs) {
            String pair = com.aspose.slides.p6a2feef8.convert.StringHelper.trim(str);
            if (!com.aspose.slides.p6a2feef8.convert.StringHelper.isEmpty(pair)) {
                int colonIndex = com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(pair, ':');
                // Rejects pieces without a colon (-1) or starting with one (0, an empty name).
                // Only the first colon splits, so "a: b:c" maps a to "b:c".
                if (colonIndex > 0) {
                    // Names compare case-insensitively and a later pair overwrites an earlier one,
                    // so "Color: red; color: blue" keeps blue.
                    result.set_Item(
                            com.aspose.slides.p6a2feef8.convert.StringHelper.trim(
                                    com.aspose.slides.p6a2feef8.convert.StringHelper.substring(pair, 0, colonIndex)),
                            com.aspose.slides.p6a2feef8.convert.StringHelper
                                    .trim(com.aspose.slides.p6a2feef8.convert.StringHelper.substring(pair,
                                            colonIndex + 1)));
                }
            }
        }
        return result;
    }
}
