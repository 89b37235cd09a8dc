/*
 * Expands the cue shorthand into its two longhands. The sibling tokens of the entry are detached
 * into a list that must hold one or two values, and these are written as cue-before and cue-after,
 * both carrying the same important flag.
 */
package com.aspose.css.properties;

import com.aspose.pf4dd765c.css.CssErrors;
import com.aspose.pf4dd765c.css.LexicalUnit;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.accessors.JavaToken;
import com.aspose.slides.Collections.Generic.IGenericList;

public class CueProperty extends PropertyWriter {
    @Override
    public String getName() {
        return "cue";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.CUE;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public void writeProperties(StyleResolver sr, StyleWriter writer, Token ent, boolean important) {
        // detachSiblings turns the value chain into a list; when it holds three or more entries,
        // the third one is reported in the invalid-value error.
        IGenericList<Token> values = LexicalUnit.detachSiblings(ent);
        if (values.size() > 2) {
            throw CssErrors.invalidPropertyValue((values.get_Item(2)).toString());
        }

        // a single value applies to both cue-before and cue-after
        if (values.size() == 1) {
            values.addItem(values.get_Item(0));
        }

        // For "cue: x" the list becomes [x, x], so both longhands get x; for "cue: x y",
        // cue-before gets x and cue-after gets y.
        writer.setProperty("cue-before", values.get_Item(0), important);
        writer.setProperty("cue-after", values.get_Item(1), important);
    }
}
