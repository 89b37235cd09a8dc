/*
 * Wraps a keyword token by copying its type as a code and its text as the name. Formatting returns
 * the text unchanged and parsing throws a DomException. Two keywords are equal when their codes
 * match, even if their texts differ.
 */
package com.aspose.css.handlers.values;

import com.aspose.pf4dd765c.css.Token;
import com.aspose.html.css.dom.DomException;
import com.aspose.slides.internal.convert.BrushStyle;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class KeywordValue extends com.aspose.css.StyleValue {
    private short code;
    private String name;

    /**
     * Only the token's type and text are copied here, so the token object itself is not kept.
     */
    public KeywordValue(Token token) {
        super((short)3);
        this.code = token.getType();
        this.name = token.getText();
    }

    @Override
    public String format() {
        return name;
    }

    @Override
    public void parse(String value) {
        throw new DomException((byte) 9);
    }

    @Override
    protected boolean equalsKind(com.aspose.css.StyleValue obj) {
        KeywordValue p2 = ValueConverter.cast(obj, KeywordValue.class);
        if (NumberComparer.referenceEquals(null, p2)) {
            return false;
        } else {
            if (NumberComparer.referenceEquals(this, p2)) {
                return true;
            }else{
                // Example: two tokens of the same type but spelled differently count as equal
                // here, because the names are not compared.
                return BrushStyle.areEqual(code, p2.code);
            }
        }
    }
}
