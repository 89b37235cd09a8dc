/*
 * Gives identifier tokens a first chance against the subclass's getKeywordValues table, looked up
 * after Strings.normalize. On a hit, that value is returned. Any miss, and every non-identifier
 * token, goes to the parse inherited from BarcodeProduct.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.collections.KeyedCollection;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.ParsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.utils.Strings;

public abstract class NamedColorValue extends BarcodeProduct {

    protected abstract KeyedCollection<BaseToken> getKeywordValues();

    @Override
    public BaseToken parse(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            ParsingContext context) {
        // Unlike the other keyword lookups in this package, a miss does not throw here; the
        // inherited parse decides what happens to the identifier.
        if (token.getTokenType() == 35) {
            BaseToken value = (BaseToken)getKeywordValues().findByKey(Strings.normalize(token.getText()));
            if (value != null) {
                return value;
            }
        }

        return super.parse(token, context);
    }
}
