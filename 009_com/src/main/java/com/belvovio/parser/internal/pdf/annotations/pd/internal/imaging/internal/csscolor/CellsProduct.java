/*
 * Base for properties that do not turn a single token into a value and instead write entries into
 * a PropertyTarget through apply. parse throws for every input, so callers must route these
 * properties to apply instead. Subclasses use setProperty for a single token and setProperties for
 * a token list; both store under a key along with the inheritable flag.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.List;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.ParsingContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.PropertyTarget;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken;

public abstract class CellsProduct extends LicenseProduct {

    public abstract void apply(ParsingContext context, PropertyTarget target, com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            boolean inheritable);

    @Override
    public BaseToken parse(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            ParsingContext context) {
        // This fails for every token, including types that the other parse methods in this package
        // accept.
        throw new UnsupportedFormatException("See individual properties.");
    }

    protected void setProperty(PropertyTarget target, String key,
            com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token, boolean inheritable) {
        target.put(key, token, inheritable);
    }

    protected void setProperties(PropertyTarget target, String key,
            List<com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken> token, boolean inheritable) {
        // An empty list writes nothing, leaving any existing entry for the key untouched. A
        // non-empty list is merged into one token through CompositeToken before it is stored.
        if (token.size() != 0) {
            target.put(key,
                    com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CompositeToken.fromTokens(token).toToken(),
                    inheritable);
        }
    }
}
