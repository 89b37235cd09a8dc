/*
 * Reads a CSS name and classifies it by the next character. A name equal to "url" in any letter
 * case and followed by '(' is handed to the URL parser. Any other name followed by '(' becomes a
 * function token, for example "rgb(". A name not followed by '(' becomes an identifier, for
 * example "red".
 */
package com.belvovio.parser.internal.c.a.pd.internal.tokenparsers;

import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssToken;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssTokenizer;
import com.belvovio.parser.internal.c.a.pd.internal.lexer.CharStream;
import com.belvovio.parser.internal.c.a.pd.internal.lexer.Token;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.parsing.TokenParser;

public class UrlOrFunctionParser extends TokenParser<Token> {
    public Token parse(CssTokenizer input) {
        CharStream tokenizer = input.getStream();
        int start = tokenizer.getPosition() + 1;
        int line = tokenizer.getLine();
        int column = tokenizer.getColumn();

        String name = CssTokenizer.NAME.consumeName(input);
        // comparison mode 5: ordinal, ignoring case
        if (name.length() == 3 &&
                StringUtils.equals("url", name, (short) 5) &&
                '(' == tokenizer.peekAt(1)) {
            // consume open parenthesis
            tokenizer.consume();
            // The URL parser starts after the parenthesis and produces the whole token, so no
            // position data from this method is used.
            return CssTokenizer.URL.parse(input);
        } else if ('(' == tokenizer.peekAt(1)) {
            // consume open parenthesis
            tokenizer.consume();

            // The function token's end position includes the consumed parenthesis, while its name
            // does not.
            return CssToken.createFunction(name, line, column, start, tokenizer.getPosition());
        }

        return CssToken.createIdent(name, line, column, start, tokenizer.getPosition());
    }
}
