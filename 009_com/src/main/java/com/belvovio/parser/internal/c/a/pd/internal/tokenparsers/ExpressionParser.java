/*
 * Reads a CSS numeric token and decides its kind from the characters that follow the number. The
 * shared number reader returns a triple of parsed value, source text and flags. If the next three
 * characters can start an identifier, the token becomes a dimension with a unit. A following '%'
 * makes it a percentage. Otherwise it is a plain number. Line, column and start are captured
 * before anything is consumed, so the token's position refers to the first character of the
 * number.
 */
package com.belvovio.parser.internal.c.a.pd.internal.tokenparsers;

import com.belvovio.parser.internal.c.a.pd.internal.chars.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssToken;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssTokenizer;
import com.belvovio.parser.internal.c.a.pd.internal.lexer.CharStream;
import com.belvovio.parser.internal.c.a.pd.internal.lexer.Token;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NumberParser;
import com.belvovio.parser.internal.c.a.pd.internal.parsing.TokenParser;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Triple;

public class ExpressionParser extends TokenParser<Token> {
    public Token parse(CssTokenizer input) {
        CharStream tokenizer = input.getStream();
        // The stream position sits one character before the number, so the token's first character
        // is at position + 1.
        int start = tokenizer.getPosition() + 1;
        int line = tokenizer.getLine();
        int column = tokenizer.getColumn();

        Triple parsed = CssTokenizer.NUMBER.consumeNumber(input);

        // The three-character lookahead lets the unit check look at a sign or escape in front of a
        // name. For example, "12px" becomes a dimension because "px" starts an identifier.
        if (CharClassifier.startsIdentifier(tokenizer.peekAt(1), tokenizer.peekAt(2), tokenizer.peekAt(3))) {
            CssToken.CssDimensionToken dimension = CssToken.createDimension((String) parsed.getSecond(), line, column, start, tokenizer.getPosition());
            dimension.setItems(((NumberParser) parsed.getFirst()).getValue());
            dimension.setFlags((Byte) parsed.getThird());
            // The unit name is consumed only at this point, so the representation on the next line
            // covers both number and unit, "12px" in the example.
            dimension.setValue(CssTokenizer.NAME.consumeName(input));
            dimension.setRepresentation(tokenizer.substring(start, tokenizer.getPosition()));
            dimension.setEndPosition(tokenizer.getPosition());

            return dimension;
        } else if ('%' == tokenizer.peek()) {
            // The '%' is consumed before the substring is taken, so "50%" gives the text "50%" and
            // the numeric value 50. Unlike the other two branches, no flags are set.
            tokenizer.consume();
            CssToken.CssNumericToken percentage = CssToken.createPercentage(
                    tokenizer.substring(start, tokenizer.getPosition()),
                    line,
                    column,
                    start, tokenizer.getPosition());
            percentage.setItems(((NumberParser) parsed.getFirst()).getValue());

            return percentage;
        } else {
            CssToken.CssNumericToken number = CssToken.createNumber((String) parsed.getSecond(), line, column, start, tokenizer.getPosition());
            number.setItems(((NumberParser) parsed.getFirst()).getValue());
            number.setFlags((Byte) parsed.getThird());

            return number;
        }
    }
}
