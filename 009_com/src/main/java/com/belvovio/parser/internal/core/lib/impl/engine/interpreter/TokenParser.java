/*
 * Turns PostScript source text into a list of objects, one for each token that TokenReader reads.
 * Each token is classified and built as a literal string, a number, a number read by
 * parseRadixNumber, a procedure array or a name. Procedure bodies are parsed recursively through
 * parsePostScript. The marked and flag settings chosen here are the ones OperandDispatcher tests
 * when deciding whether an object runs or is pushed.
 */
package com.belvovio.parser.internal.core.lib.impl.engine.interpreter;

import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsName;
import com.belvovio.parser.internal.postscript2.PsNumber;
import com.belvovio.parser.internal.postscript2.PsString;
import com.belvovio.parser.internal.c.a.i.t.tokens.TokenClassifier;
import com.belvovio.parser.internal.core.lib.impl.engine.tokens.TokenHelper;
import com.belvovio.parser.internal.c.a.i.t.tokens.TokenKind;
import com.belvovio.parser.internal.c.a.i.t.tokens.TokenReader;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.core.lib.impl.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.core.lib.impl.runtime.collections.Generic.ItemList;

/**
 * Dedicated class for postscript text parsing
 * <p/>
 */
public final class TokenParser {
    public static IEnumerable<Object> parsePostScript(String postScript) {
        if (StringHelper.isNullOrEmpty(postScript)) {
            throw new ArgumentException2("postScript");
        }
        TokenReader reader = new TokenReader(postScript);
        return TokenParser.parseTokens(reader);
    }

    private static IEnumerable<Object> parseTokens(TokenReader reader) {
        String[] token = new String[]{null};
        ItemList<Object> list = new ItemList<Object>();
        while (reader.readToken(token)) {
            list.addItem(TokenParser.parseToken(token[0]));
        }
        return list;
    }

    public static Object parseToken(String token) {
        if (StringHelper.isNullOrEmpty(token)) {
            throw new ArgumentException2("token");
        }
        // The case numbers are the classifier's token kinds. Any other kind falls through to the
        // NotSupportedException2 below, which formats the kind's name through EnumFormatter.
        switch (TokenClassifier.classify(token)) {
            case 0: {
                return new PsString(TokenHelper.parseLiteral(token));
            }
            case 1: {
                return TokenHelper.parseNumber(token);
            }
            case 2: {
                return TokenParser.parseNumber(token);
            }
            case 3: {
                return TokenParser.parseProcedure(token);
            }
            case 4: {
                return TokenParser.parseName(token);
            }
        }
        throw new NotSupportedException2(StringHelper.formatWithArgs("Token type {0} is not supported", new Object[]{EnumFormatter.toString(TokenKind.class, TokenClassifier.classify(token))}));
    }

    private static PsName parseName(String token) {
        boolean[] immediate = new boolean[]{false};
        boolean[] literal = new boolean[]{false};
        // parseComment returns the bare name and reports two flags. Immediate goes to the PsName
        // constructor, and literal becomes the marked bit, which makes OperandDispatcher look the
        // name up in the symbol table.
        String name = TokenHelper.parseComment(token, immediate, literal);
        boolean immediate1 = immediate[0];
        boolean literal1 = literal[0];
        PsName result = new PsName(name, immediate1);
        result.setMarked(literal1);
        return result;
    }

    private static PsNumber parseNumber(String token) {
        int[] value = new int[]{0};
        String[] num = new String[]{null};
        // Both outputs come back through one-element arrays: the integer value and the text that
        // is passed with it to PsNumber.
        TokenHelper.parseRadixNumber(token, (int[]) value, (String[]) num);
        return new PsNumber(value[0], num[0]);
    }

    private static PsArray parseProcedure(String token) {
        String payload = StringHelper.trimWhitespace(TokenHelper.stripDelimiters(token));
        // A body that is empty after stripping and trimming becomes an empty list here, because
        // parsePostScript throws on empty text.
        IEnumerable<Object> parsed = StringHelper.isNullOrEmpty(payload) ? new ItemList<Object>() : TokenParser.parsePostScript(payload);
        PsArray result = new PsArray(parsed);
        // Both bits are set, so OperandDispatcher treats the procedure as a marked array that runs
        // only when its safe flag is true and is pushed otherwise.
        result.setFlag(true);
        result.setMarked(true);
        return result;
    }
}
