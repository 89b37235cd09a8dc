/*
 * Consumes a run of consecutive whitespace characters and returns them as one whitespace token.
 * The loop stops at end of input, signalled by -1, or at the first non-whitespace character. For
 * example, "  \tx" yields a token for the three leading characters and leaves the stream at 'x'.
 */
package com.belvovio.parser.internal.c.a.pd.internal.tokenparsers;

import com.belvovio.parser.internal.c.a.pd.internal.chars.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssToken;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssTokenizer;
import com.belvovio.parser.internal.c.a.pd.internal.lexer.CharStream;
import com.belvovio.parser.internal.c.a.pd.internal.lexer.Token;
import com.belvovio.parser.internal.c.a.pd.internal.parsing.TokenParser;

public class SpacedValueParser extends TokenParser<Token> {
    public Token parse(CssTokenizer input) {
        CharStream tokenizer = input.getStream();
        // Unlike the numeric and name parsers, the start is the current position itself, not
        // position + 1.
        int start = tokenizer.getPosition();
        int line = tokenizer.getLine();
        int column = tokenizer.getColumn();

        for (; ; ) {
            int uc = tokenizer.peek();
            if (uc == -1 || !CharClassifier.isWhitespace(uc)) {
                break;
            }
            tokenizer.consume();
        }

        // If the first character is not whitespace, nothing is consumed and the token has empty
        // text.
        return CssToken.createWhitespace(
                tokenizer.substring(start, tokenizer.getPosition()),
                line,
                column,
                start, tokenizer.getPosition());
    }
}
