/*
 * Parses a single numeric token into an SvgNumber. Types 17 and 24 are both parsed as floats with
 * the invariant culture, and any other type raises a DOM syntax error. No holder is involved; the
 * number is built directly.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pathparsing;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.AttributeValueParser;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgNumber;
import com.belvovio.parser.internal.c.a.pd.internal.lexer.TokenStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.tokenizer.TokenGroup;

public class SvgTextParser extends AttributeValueParser {
    @Override
    public NodeValueHolder<SvgNumber> createHolder(BrowsingContext context) {
        return null;
    }
    
    public SvgNumber parseDatatype(BrowsingContext context, TokenStream tokens) {
        TokenGroup item = tokens.readValue();
        // A group with no token, as when the value is empty, is a syntax error.
        if (item.getToken() == null) {
            throw DomExceptions.createSyntaxError();
        }
        switch (item.getToken().getType()) {
            // Both token types go through FloatFormatter, so an integer token such as 3 becomes
            // 3.0f.
            case 17:
            case 24: {
                return new SvgNumber(FloatFormatter.parse(item.getToken().getText(), CultureInfo.getInvariantCulture()));
            }
            default: {
                throw DomExceptions.createSyntaxError();
            }
        }
    }
    
    @Override
    public Object parseValue(BrowsingContext context, TokenStream tokens) {
        return parseDatatype(context, tokens);
    }
}
