/*
 * Turns a parsed media-query token tree into a Condition. parseMediaQuery dispatches on the root
 * token type. parseMediaQueryList walks the children from left to right and joins each condition
 * to the previous ones with and(). parseMediaExpression builds a MediaFeature from a name child
 * plus zero, one or three value children, and parseMediaValue converts each value token into a
 * value node. The class keeps no state between calls.
 */
package com.belvovio.parser.internal.css.values2;

import com.belvovio.parser.internal.core.engine.imaging.impl.media.BaseCondition;
import com.belvovio.parser.internal.core.engine.imaging.impl.media.Condition;
import com.belvovio.parser.internal.core.engine.imaging.impl.media.MediaFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.media.RawCondition;
import com.belvovio.parser.internal.css.tokens.Token;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.value.CssIdentifier;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.value.CssResolution;
import com.belvovio.parser.internal.css.value.CssText;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;

/**
 * Parses the media queries from the tokens.
 */
class MediaParser {
    /**
     * Parses media query from the tokens.
     *
     * @param tokens the tokens.
     * @return the media query that have been read.
     */
    public Condition parseMediaQuery(Token tokens) {
        // A query list is combined from its children, and a single expression is parsed directly.
        // Any other type is rejected, with its numeric type in the message.
        if (tokens.getType() == 68) {
            return parseMediaQueryList(tokens);
        } else if (tokens.getType() == 40) {
            return parseMediaExpression(tokens);
        } else {
            throw new CssException(
                    StringHelper.formatWithArgs("Token type '{0}' is not valid.", new Object[]{tokens.getType()}));
        }
    }

    /**
     * Combines the media queries of the child tokens.
     *
     * @param token the token holding the queries.
     * @return the combined condition, or {@code null} when there is none.
     */
    public BaseCondition parseMediaQueryList(Token token) {
        // Starts as null so the first condition found becomes the seed, and each later one is
        // joined to it with and().
        BaseCondition condition = null;
        for (int i = 0; i < token.getChildCount(); i++) {
            Token current = token.getChild(i);
            // Children of type 45 become raw text conditions, with no further parsing.
            if (current.getType() == 45) {
                if (condition == null) {
                    condition = new RawCondition(current.getText());
                } else {
                    condition = condition.and(new RawCondition(current.getText()));
                }
            } else if (current.getType() == 6) {
                // Type 6 means the next child holds an expression. Advancing i here consumes that
                // child now, so the loop skips it. For children [45 'screen', 6, X] the result is
                // RawCondition('screen').and(expression of X), and the loop ends after X.
                i++;
                final Token filter = token.getChild(i);
                if (condition == null) {
                    condition = parseMediaExpression(filter);
                    // On this path a null expression is rejected, and the message quotes the
                    // child's full text.
                    if (condition == null) {
                        throw new CssException(StringHelper.formatWithArgs("Media query '{0}' is not valid.", new Object[]{filter.getFullText()}));
                    }
                } else {
                    BaseCondition subCondition = parseMediaExpression(filter);
                    if (subCondition == null) {
                        throw new CssException(StringHelper.formatWithArgs("Media query '{0}' is not valid.", new Object[]{filter.getFullText()}));
                    }
                    condition = condition.and(subCondition);
                }
            } else if (current.getType() == 40) {
                // On this path the expression result is passed on without a null check.
                if (condition == null) {
                    condition = parseMediaExpression(current);
                } else {
                    condition = condition.and(parseMediaExpression(current));
                }
            }
        }

        // Children of any other type are ignored. The result is null when no child produced a
        // condition.
        return condition;
    }

    /**
     * Parses media expression.
     *
     * @param token media expression token.
     * @return the media feature condition.
     */
    BaseCondition parseMediaExpression(Token token) {
        // The child count selects the shape: child 0 holds the feature name, and any following
        // children are values. Counts other than 1, 2 or 4 throw.
        if (token.getChildCount() == 1) {
            return MediaFeature.createFeature(token.getChild(0).getText());
        } else if (token.getChildCount() == 2) {
            Node2 res1 = parseMediaValue(token.getChild(1));
            return MediaFeature.createFeatureWithValue(
                    token.getChild(0).getText(), res1);
        } else if (token.getChildCount() == 4) {
            // The three values keep their child order 1, 2, 3 inside the list.
            NodeList2 values = new NodeList2();
            values.add(parseMediaValue(token.getChild(1)));
            values.add(parseMediaValue(token.getChild(2)));
            values.add(parseMediaValue(token.getChild(3)));
            return MediaFeature.createFeatureWithValue(token.getChild(0).getText(), values);
        } else {
            throw new CssException(StringHelper.formatWithArgs("Token '{0}' is not valid.", new Object[]{token.getChild(2).getText()}));
        }
    }

    /**
     * Converts a media feature value token to a value node.
     *
     * @param token the value token.
     * @return the value node, or {@code null} when the token is not supported.
     */
    Node2 parseMediaValue(Token token) {
        // Conversion runs in two steps: the token type picks a factory that builds a CssValue,
        // then the value's type picks the node class. A token type outside these cases leaves
        // value null, and the method returns null.
        CssValue value = null;
        switch (token.getType()) {
            case 31:
            case 79:
                // Types 31 and 79 both go through the generic token factory, which is given the
                // whole token.
                value = ValueNodeBase.createFromToken(null, token);
                break;
            case 45:
                value = ValueNodeBase.createIdentifier(null, token.getText());
                break;
            case 103:
                // The value type is forced to 4 here, which the second switch turns into a
                // CssIdentifier.
                value = ValueNodeBase.createWithType(null, (short) 4, token.getText());
                break;
            case 105:
                value = ValueNodeBase.createFromText(null, token.getText());
                break;
        }

        Node2 node = null;
        if (value != null) {
            // Value types not listed below leave node null. Each length case keeps the number and
            // attaches a fixed unit code; for example, value type 15 gives CssLength(float value,
            // 3).
            switch (value.getType()) {
                case 4:
                    node = new CssIdentifier(value);
                    break;
                case 13:
                    // Only value type 13 reads the integer value; every other numeric case reads
                    // the float value.
                    node = new CssLength(value.getIntValue(), (short) 1);
                    break;
                case 14:
                    node = new CssLength(value.getFloatValue(), (short) 1);
                    break;
                case 15:
                    node = new CssLength(value.getFloatValue(), (short) 3);
                    break;
                case 16:
                    node = new CssLength(value.getFloatValue(), (short) 4);
                    break;
                case 17:
                    node = new CssLength(value.getFloatValue(), (short) 5);
                    break;
                case 18:
                    node = new CssLength(value.getFloatValue(), (short) 8);
                    break;
                case 19:
                    node = new CssLength(value.getFloatValue(), (short) 6);
                    break;
                case 20:
                    node = new CssLength(value.getFloatValue(), (short) 7);
                    break;
                case 21:
                    node = new CssLength(value.getFloatValue(), (short) 9);
                    break;
                case 22:
                    node = new CssLength(value.getFloatValue(), (short) 10);
                    break;
                case 23:
                    node = new CssLength(value.getFloatValue(), (short) 2);
                    break;
                case 28:
                    node = new CssLength(value.getFloatValue(), (short) 11);
                    break;
                case 29:
                    node = new CssLength(value.getFloatValue(), (short) 13);
                    break;
                case 30:
                    node = new CssLength(value.getFloatValue(), (short) 12);
                    break;
                case 35:
                    // Types 35 and 36 rebuild a text node from the value's text, as an identifier
                    // or as a string.
                    node = CssText.createIdentifier(value.getText());
                    break;
                case 36:
                    node = CssText.createString(value.getText());
                    break;
                case 44:
                    // Types 44 to 46 become resolutions rather than lengths, each with its own
                    // unit code.
                    node = new CssResolution(value.getFloatValue(), (short) 28);
                    break;
                case 45:
                    node = new CssResolution(value.getFloatValue(), (short) 29);
                    break;
                case 46:
                    node = new CssResolution(value.getFloatValue(), (short) 30);
                    break;
            }
        }

        return node;
    }
}
