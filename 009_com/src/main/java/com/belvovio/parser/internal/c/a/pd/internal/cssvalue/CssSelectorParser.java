/*
 * Reads one media query from a token stream into a MediaCondition. parse walks the tokens up to
 * the first comma: it turns identifiers into MediaType conditions, joins them on 'and', and skips
 * 'only', 'not' and whitespace. Parenthesised parts go to parseFunction, which reads a feature
 * name, a colon and its values. convertToken maps each value token through CssValue2 into an
 * identifier, string, length or resolution value for a MediaFeature. Tokens that no case takes are
 * skipped up to the next comma.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvalue;

import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.l30j.Token;
import com.belvovio.parser.internal.c.a.pd.internal.l30j.TokenBase;
import com.belvovio.parser.internal.c.a.pd.internal.l30j.TokenStream;
import com.belvovio.parser.internal.c.a.pd.internal.l33t.MediaCondition;
import com.belvovio.parser.internal.c.a.pd.internal.l33t.MediaFeature;
import com.belvovio.parser.internal.c.a.pd.internal.l33t.MediaQueryList;
import com.belvovio.parser.internal.c.a.pd.internal.l33t.MediaType;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.RawStringValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.ResolutionValue;
import com.belvovio.parser.internal.c.a.pd.internal.l89k.ContentOperatorSet;

public class CssSelectorParser {
    /**
     * parse switches on positions 0, 1 and 2 of this set.
     */
    private static final ContentOperatorSet logicalOperators = new ContentOperatorSet("and", "only", "not");

    public MediaQueryList parse(TokenStream tokens) {
        MediaCondition condition = null;

        Token token;
        // Only the first query is read: the loop ends at end of input or right after it consumes
        // the first comma, type 13, and returns whatever condition was built so far.
        while ((token = tokens.peek()) != TokenBase.EOF) {
            if (token.getType() == 14) {
                int index = logicalOperators.getIndexByName(token.getText());
                switch (index) {
                    case 0: { // and
                        tokens.next();

                        // parseOperand only peeks, so the operand token stays in the stream for
                        // the next pass. The two sides are joined only when both are non-null; if
                        // the peeked token is whitespace, for example, the condition is left as it
                        // was.
                        MediaCondition right = this.parseOperand(tokens);
                        if (condition != null && right != null) {
                            condition = condition.and(right);
                        }

                        break;
                    }
                    case 1: // only
                    case 2: { // not
                        // 'only' and 'not' are consumed and have no effect on the condition.
                        tokens.next();
                        break;
                    }
                    default: {
                        // Any other identifier replaces the condition with a MediaType of its
                        // text, dropping what was built before. The token is consumed here because
                        // parseOperand only peeks.
                        condition = this.parseOperand(tokens);
                        tokens.next();
                        break;
                    }
                }
            } else if (token.getType() == 7) {
                // This branch does not advance tokens itself; parseFunction reads from
                // tokens.fork().
                condition = parseFunction(tokens);
            } else if (token.getType() == 13) {
                tokens.next();
                break;
            } else if (token.getType() == 1) {
                tokens.next();
            } else {
                // skip everything up to the next comma
                while ((token = tokens.peek()) != TokenBase.EOF && token.getType() != 13) {
                    tokens.advance();
                }
            }
        }

        return condition;
    }

    /**
     * Peeks without consuming: an identifier becomes a MediaType, an open-paren token goes to
     * parseFunction, and anything else yields null.
     */
    private MediaCondition parseOperand(TokenStream tokens) {
        Token token = tokens.peek();

        if (token.getType() == 14) {
            return new MediaType(token.getText());
        }

        if (token.getType() == 7) {
            return this.parseFunction(tokens);
        }

        return null;
    }

    /**
     * Expects the sub-stream to hold a name, or a name, a colon (type 24) and values. A
     * non-identifier first token, or anything but a colon after the name, gives null. With no
     * values the result is a name-only feature, with one it is that single value, and with several
     * it is the whole CssValueList. For example, if only the token '600px' follows 'min-width:',
     * MediaFeature.of gets that one converted value.
     */
    private MediaCondition parseFunction(TokenStream tokens) {
        TokenStream sub = tokens.fork();

        Token token = sub.next();
        if (token.getType() != 14) {
            return null;
        }

        if (sub.peek() == TokenBase.EOF) {
            return MediaFeature.ofName(token.getText());
        }

        if (sub.peek().getType() != 24) {
            return null;
        }

        sub.next();

            CssValueList list = new CssValueList();

        Token item;
        while ((item = sub.next()) != TokenBase.EOF) {
            list.add(this.convertToken(item));
        }

        if (list.getLength() == 0) {
            return MediaFeature.ofName(token.getText());
        }

        if (list.getLength() == 1) {
            return MediaFeature.of(token.getText(), list.item(0));
        }

        return MediaFeature.of(token.getText(), list);
    }

    /**
     * Maps in two steps. The token first becomes a CssValue: a string, a '/' delimiter as a type 4
     * keyword, a number or dimension through CssValue2.parseToken, or an identifier. That value's
     * type then picks the CssValueBase, so '/' ends up as a RawStringValue. Token or value types
     * without a case return null, and each length and resolution case passes its own unit code.
     */
    private CssValueBase convertToken(Token token) {
        CssValue value = null;

        switch (token.getType()) {
            case 2: {
                value = CssValue2.newString(null, token.getText());
                break;
            }

            case 5: {
                // Only a delimiter whose text begins with '/' is kept; any other delimiter leaves
                // value null, so the method returns null.
                if (token.getText().charAt(0) == '/') {
                    value = CssValue2.newKeyword(null, (short) 4, token.getText());
                }
                break;
            }

            case 10:
            case 11: {
                value = CssValue2.parseToken(null, (CssToken) token);
                break;
            }

            case 14: {
                value = CssValue2.newIdent(null, token.getText());
                break;
            }
        }

            CssValueBase result = null;

        if (value != null) {
            switch (value.getType()) {
                case 4: {
                    result = new RawStringValue(value);
                    break;
                }
                case 13: {
                    // Type 13 reads getLength(), while every other length case reads getNumber().
                    result = new LengthValue(value.getLength(), 1);
                    break;
                }
                case 14: {
                    result = new LengthValue(value.getNumber(), 1);
                    break;
                }
                case 15: {
                    result = new LengthValue(value.getNumber(), 3);
                    break;
                }
                case 16: {
                    result = new LengthValue(value.getNumber(), 4);
                    break;
                }
                case 17: {
                    result = new LengthValue(value.getNumber(), 5);
                    break;
                }
                case 18: {
                    result = new LengthValue(value.getNumber(), 8);
                    break;
                }
                case 19: {
                    result = new LengthValue(value.getNumber(), 6);
                    break;
                }
                case 20: {
                    result = new LengthValue(value.getNumber(), 7);
                    break;
                }
                case 21: {
                    result = new LengthValue(value.getNumber(), 9);
                    break;
                }
                case 22: {
                    result = new LengthValue(value.getNumber(), 10);
                    break;
                }
                case 23: {
                    result = new LengthValue(value.getNumber(), 2);
                    break;
                }
                case 28: {
                    result = new LengthValue(value.getNumber(), 11);
                    break;
                }
                case 29: {
                    result = new LengthValue(value.getNumber(), 13);
                    break;
                }
                case 30: {
                    result = new LengthValue(value.getNumber(), 12);
                    break;
                }

                case 35: {
                    result = IdentifierValue.ofIdentifier(value.getName());
                    break;
                }
                case 36: {
                    result = IdentifierValue.ofCustomIdentifier(value.getName());
                    break;
                }

                case 44: {
                    result = new ResolutionValue(value.getNumber(), 28);
                    break;
                }
                case 45: {
                    result = new ResolutionValue(value.getNumber(), 29);
                    break;
                }
                case 46: {
                    result = new ResolutionValue(value.getNumber(), 30);
                    break;
                }
            }
        }
        return result;
    }
}
