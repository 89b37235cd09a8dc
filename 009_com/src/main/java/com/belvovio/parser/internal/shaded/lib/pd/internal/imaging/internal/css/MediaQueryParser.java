/*
 * Builds media query objects from a syntax tree. parse sends a group token to parseGroup, which
 * walks its children left to right and joins every keyword, separated query and feature into one
 * expression with and(). parseMediaQuery picks a media type or a feature with one or three values
 * from the token's child count. It turns each value child into a token with parseComponent.
 * parseComponent reads the child into a Group through GroupReader, then maps the Group's code to a
 * color, number, keyword or angle token. The class keeps no state, and any invalid input raises
 * TiffRgbFrame with a formatted message.
 */
package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.css;

class MediaQueryParser {
    /**
     * Type code 68 goes to parseGroup and 40, a single feature, to parseMediaQuery. Any other type
     * is rejected with the numeric type in the message.
     */
    public com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.media.MediaQueryList parse(com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.syntax.Token token) {
        if (token.getType() == 68)
            return parseGroup(token);
        if (token.getType() == 40)
            return parseMediaQuery(token);

        throw new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.css.TiffRgbFrame(
                com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.text.Strings.format("Token type '{0}' is not valid.", token.getType()));
    }

    /**
     * Returns null when no child has type 45, 6 or 40, because children of any other type are
     * skipped. For children [45 "screen", 6, 40 feature], the result is
     * MediaKeyword("screen").and(parseMediaQuery(feature)). The first recognised child starts the
     * expression and each later one is joined onto it with and().
     */
    public com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.media.MediaQuery parseGroup(com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.syntax.Token token) {
        com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.media.MediaQuery expr = null;
        for (int i = 0; i < token.getChildCount(); i++) {
            com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.syntax.Token child = token.getChild(i);
            if (child.getType() == 45) {
                if (expr == null)
                    expr = new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.media.MediaKeyword(child.getText());
                else
                    expr = expr.and(new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.media.MediaKeyword(child.getText()));
            } else if (child.getType() == 6) {
                // The media query follows the separator token
                com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.syntax.Token child2 = token.getChild(++i);
                // Incrementing i here makes the loop step past the query child, so the next
                // iteration does not read that child again as a standalone feature.
                if (expr == null) {
                    expr = parseMediaQuery(child2);
                    // A null query after a separator becomes an error that quotes the child's
                    // source text, rather than leaving expr null for the next child.
                    if (expr == null)
                        throw new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.css.TiffRgbFrame(
                                com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.text.Strings.format("Media query '{0}' is not valid.", child2.getSource()));
                } else {
                    com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.media.MediaQuery other = parseMediaQuery(child2);
                    if (other == null)
                        throw new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.css.TiffRgbFrame(
                                com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.text.Strings.format("Media query '{0}' is not valid.", child2.getSource()));
                    expr = expr.and(other);
                }
            } else if (child.getType() == 40) {
                // Feature children found directly in the group are joined the same way as those
                // after a separator.
                if (expr == null)
                    expr = parseMediaQuery(child);
                else
                    expr = expr.and(parseMediaQuery(child));
            }
        }

        return expr;
    }

    /**
     * Only child counts 1, 2 and 4 are accepted, and child 0 always gives the name. One child
     * gives a media type from its text, and two give a feature with one value. Four give a feature
     * whose children 1 to 3 are converted and collected in order into a TokenList. Any other count
     * reaches the throw below.
     */
    com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.media.MediaQuery parseMediaQuery(com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.syntax.Token token) {
        if (token.getChildCount() == 1)
            return com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.media.MediaQueries.ofType(token.getChild(0).getText());
        if (token.getChildCount() == 2) {
            com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken value = parseComponent(token.getChild(1));
            return com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.media.MediaQueries.ofFeature(token.getChild(0).getText(), value);
        }

        if (token.getChildCount() == 4) {
            com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.TokenList list =
                    new com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.TokenList();
            // parseComponent may return null for an unsupported child; whatever it returns is
            // added as-is, so the list always holds three entries.
            list.add(parseComponent(token.getChild(1)));
            list.add(parseComponent(token.getChild(2)));
            list.add(parseComponent(token.getChild(3)));
            return com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.media.MediaQueries.ofFeature(token.getChild(0).getText(), list);
        }

        throw new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.css.TiffRgbFrame(
                com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.text.Strings.format("Token '{0}' is not valid.", token.getChild(2).getText()));
    }

    /**
     * Works in two steps. The token type chooses the GroupReader factory, and then the resulting
     * Group's code chooses the token class. An unlisted token type returns null before anything is
     * read, and an unlisted Group code returns null at the end. For example, a type 105 token is
     * read with the two-argument ofValue, and if its Group code is 15 the result is
     * NumberToken(getInt(), 3).
     */
    com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken parseComponent(com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.syntax.Token token) {
        Group value = null;

        switch (token.getType()) {
            case 31:
            case 79:
                // Types 31 and 79 are read from the whole node, while the other cases pass only
                // the token's text.
                value = GroupReader.ofNode(null, token);
                break;
            case 45:
                value = GroupReader.ofName(null, token.getText());
                break;
            case 103:
                // Type 103 uses the ofValue overload with an extra short of 4, and type 105 uses
                // the overload without it.
                value = GroupReader.ofValue(null, (short) 4, token.getText());
                break;
            case 105:
                value = GroupReader.ofValue(null, token.getText());
                break;
            default:
                return null;
        }

        // Convert the parsed value to a token according to its unit code
        switch (value.getCode()) {
            // Code 4 passes the whole Group to the token instead of pulling a number or name out
            // of it.
            case 4:
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.ColorToken(value);
            case 13:
                // Code 13 is the only numeric case read with getNumber; every other numeric code
                // uses getInt.
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.NumberToken(value.getNumber(), (short) 1);
            case 14:
                // The unit shorts do not follow the code order; for example, 18 maps to 8, 19 to 6
                // and 23 to 2. A code must therefore be checked against this table, not inferred
                // from its neighbours.
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.NumberToken(value.getInt(), (short) 1);
            case 15:
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.NumberToken(value.getInt(), (short) 3);
            case 16:
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.NumberToken(value.getInt(), (short) 4);
            case 17:
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.NumberToken(value.getInt(), (short) 5);
            case 18:
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.NumberToken(value.getInt(), (short) 8);
            case 19:
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.NumberToken(value.getInt(), (short) 6);
            case 20:
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.NumberToken(value.getInt(), (short) 7);
            case 21:
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.NumberToken(value.getInt(), (short) 9);
            case 22:
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.NumberToken(value.getInt(), (short) 10);
            case 23:
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.NumberToken(value.getInt(), (short) 2);
            case 28:
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.NumberToken(value.getInt(), (short) 11);
            case 29:
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.NumberToken(value.getInt(), (short) 13);
            case 30:
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.NumberToken(value.getInt(), (short) 12);
            case 35:
                // Codes 35 and 36 both build keyword tokens from the Group's name, but through
                // different factory methods.
                return com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.KeywordToken.ofKeyword(value.getName());
            case 36:
                return com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.KeywordToken.ofKeywordAlt(value.getName());
            case 44:
                // Codes 44 to 46 map to angle units 28 to 30 in the same order.
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.AngleToken(value.getInt(), (short) 28);
            case 45:
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.AngleToken(value.getInt(), (short) 29);
            case 46:
                return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.terms.AngleToken(value.getInt(), (short) 30);
        }
        return null;
    }
}
